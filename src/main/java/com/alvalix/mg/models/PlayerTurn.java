/*
 * Builds a fixed-size badge for one side that shows either an active or an inactive look. The
 * constructor builds two child groups up front, each a background stretched to the full size with
 * a centred player icon, and attaches exactly one of them. changeTurn later swaps which group is
 * attached. The icon depends on isPlayer and, for the other side, on Settings.gameType.
 */
package com.alvalix.mg.models;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.alvalix.mg.Settings;
import com.alvalix.mg.assets.Assets;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.utils.UtilsOrigin;

public class PlayerTurn extends Group {
    /**
     * Both groups live as long as this actor does; only which one is attached changes.
     */
    Group turnOn, turnOff;

    /**
     * width and height are design sizes scaled by the world size ratio. For example, a ratio of 2
     * with width 100 gives a width of 200.
     */
    public PlayerTurn(float width, float height, boolean isPlayer, boolean isOn) {
        float ratio = AppSettings.getWorldSizeRatio();
        float rw = width * ratio;
        float rh = height * ratio;

        this.setSize(rw, rh);

        Image backOff = new Image(Assets.player_back[0][0]);
        Image backOn = new Image(Assets.player_back[0][1]);

        backOff.setSize(rw, rh);
        backOn.setSize(rw, rh);

        Image frontOn = null, frontOff = null;

        // The player always uses column 0. The opponent uses column 1 in one-player games and
        // column 2 in every other game type.
        if (isPlayer) {
            frontOn = new Image(Assets.players[0][0]);
            frontOff = new Image(Assets.players[0][0]);
        } else {
            if (Settings.gameType == Settings.GameType.ONE_PLAYER) {
                frontOn = new Image(Assets.players[0][1]);
                frontOff = new Image(Assets.players[0][1]);
            } else if (Settings.gameType == Settings.GameType.TWO_PLAYER) {
                frontOn = new Image(Assets.players[0][2]);
                frontOff = new Image(Assets.players[0][2]);
            } else {
                frontOn = new Image(Assets.players[0][2]);
                frontOff = new Image(Assets.players[0][2]);
            }
        }

        // A centred origin makes the scale below grow each icon around its middle. The centring
        // done in setPosition uses the unscaled size, and the centred origin is what keeps it
        // correct after scaling.
        UtilsOrigin.setActorsOrigin(UtilsOrigin.Origin.CENTER, frontOn, frontOff);

        // The icon is scaled to 80% of the world ratio. With a ratio of 2 it is drawn at 1.6 times
        // its region size.
        frontOn.setScale(AppSettings.getWorldSizeRatio() * 0.8f);
        frontOff.setScale(AppSettings.getWorldSizeRatio() * 0.8f);

        turnOn = new Group();
        turnOn.setSize(rw, rh);
        turnOn.addActor(backOn);
        frontOn.setPosition((turnOn.getWidth() - frontOn.getWidth()) / 2, (turnOn.getHeight() - frontOn.getHeight()) / 2);
        turnOn.addActor(frontOn);

        turnOff = new Group();
        turnOff.setSize(rw, rh);
        turnOff.addActor(backOff);
        frontOff.setPosition((turnOff.getWidth() - frontOff.getWidth()) / 2, (turnOff.getHeight() - frontOff.getHeight()) / 2);
        turnOff.addActor(frontOff);

        if (isOn) {
            this.addActor(turnOn);
        } else {
            this.addActor(turnOff);
        }

    }

    public void changeTurn(boolean isOn){
        // Both groups are detached before one is attached again, so calling this with the same
        // value twice still leaves exactly one group shown.
        turnOn.remove();
        turnOff.remove();

        if (isOn) {
            this.addActor(turnOn);
        } else {
            this.addActor(turnOff);
        }
    }

}
