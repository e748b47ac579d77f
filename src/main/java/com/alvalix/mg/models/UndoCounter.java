package com.alvalix.mg.models;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.alvalix.mg.assets.Assets;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * Background image with the undo count centred on top of it.
 */
public class UndoCounter extends Group {
    Label lblCount;


    public UndoCounter(float ww, float hh) {

        float ratio = AppSettings.getWorldSizeRatio();
        float rw = ww * ratio;
        float rh = hh * ratio;

        this.setSize(rw, rh);

        Image imageBack = new Image(Assets.mUndoCounterBack);
        imageBack.setSize(rw,rh);

        // Shows 3 until setLblCount is called.
        lblCount = new Label("3",Assets.skin);

        Table lblCurrencyTable = new Table();
        lblCurrencyTable.setFillParent(true);
        lblCurrencyTable.add(lblCount).center().fill();

        // The background is added first so the label table draws over it.
        this.addActor(imageBack);
        this.addActor(lblCurrencyTable);
    }

    public void setLblCount(int count){
        lblCount.setText(count+"");
    }
}
