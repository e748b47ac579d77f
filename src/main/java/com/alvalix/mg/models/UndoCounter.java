/*
 * Draws a counter badge: a background image stretched to the scaled size, with a label centred
 * over it. The label starts at 3 until setLblCount replaces its text.
 */
package com.alvalix.mg.models;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.alvalix.mg.assets.Assets;
import com.moribitotech.mtx.settings.AppSettings;

public class UndoCounter extends Group {
    Label lblCount;


    public UndoCounter(float width, float height) {

        float ratio = AppSettings.getWorldSizeRatio();
        float rw = width * ratio;
        float rh = height * ratio;

        this.setSize(rw, rh);

        Image imageBack = new Image(Assets.mUndoCounterBack);
        imageBack.setSize(rw,rh);

        lblCount = new Label("3",Assets.skin);

        Table lblCountTable = new Table();
        // The fill-parent table takes this group's size, which is what centres the label over the
        // background.
        lblCountTable.setFillParent(true);
        lblCountTable.add(lblCount).center().fill();

        this.addActor(imageBack);
        this.addActor(lblCountTable);
    }

    public void setLblCount(int count){
        // Any int is shown as its decimal text, for example 0 shows "0".
        lblCount.setText(count+"");
    }
}
