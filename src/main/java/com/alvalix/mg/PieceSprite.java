/*
 * A scene2d actor that draws one checker, tracks the board square and piece type it currently
 * shows, and remembers the square, screen position and type it was built with. setPieceType swaps
 * the texture, using column 0 of the first texture row for normal pieces and column 1 for any
 * other type, with a short shrink from scale 1.2 to 1. revert restores the start square and type
 * and slides the actor back to its start position.
 */
package com.alvalix.mg;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.alvalix.mg.interfaces.GameListener;
import com.moribitotech.mtx.scene2d.AbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

public class PieceSprite extends AbstractActorLight{

    private int row, col;
    private PieceType default_pieceType,pieceType;
    private float default_posX, default_posY;
    private int default_row;
    private int default_col;
    private Actions move;
    private TextureRegion[][] textureRegions;
    private GameListener scene;
    private MoveAction action=MoveAction.MOVE;

    public PieceSprite(GameListener scene,int row, int col, float x, float y, PieceType pieceType,TextureRegion[][] textureRegions) {
        // The actor is 48 by 48 world units times the app's world size ratio, and it starts with
        // the normal-piece texture whatever pieceType is passed.
        super(textureRegions[0][0], true, x, y, AppSettings.getWorldSizeRatio()*48, AppSettings.getWorldSizeRatio()*48);
        this.textureRegions=textureRegions;
        this.pieceType=pieceType;
        this.row = row;
        this.col = col;
        this.default_row = row;
        this.default_col = col;
        this.default_posX = x;
        this.default_posY = y;
        this.default_pieceType=pieceType;

        this.scene = scene;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getRow() {
        return row;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public int getCol() {
        return col;
    }

    public void setPieceType(PieceType pieceType){
        // Calls with the current type or with EMPTY_SQUARE change nothing, so the sprite keeps its
        // look when its square is cleared.
        if(pieceType!=this.pieceType&&pieceType!=PieceType.EMPTY_SQUARE) {
            this.pieceType=pieceType;
            // Jumps to scale 1.2, then animates back to 1 over 0.3 seconds.
            setScale(getFromScale());
            addAction(Actions.scaleTo(getToScale(), getToScale(), 0.3f));

                if (pieceType == PieceType.PLAYER_1_NORMAL || pieceType == PieceType.PLAYER_2_NORMAL) {
                    setTextureRegion(textureRegions[0][0], true);
                } else {
                    setTextureRegion(textureRegions[0][1], true);
                }

        }
    }
    public PieceType getPieceType(){
        return pieceType;
    }
    public void revert() {
        // Duration is computed before row and col are reset, because it depends on how far the
        // piece is from its start square.
        float duration = Utility.getMotionDuration(row, default_row, col, default_col);
        row = default_row;
        col = default_col;
        pieceType=default_pieceType;

        if (pieceType == PieceType.PLAYER_1_NORMAL || pieceType == PieceType.PLAYER_2_NORMAL) {
            setTextureRegion(textureRegions[0][0], true);
        } else {
            setTextureRegion(textureRegions[0][1], true);
        }

        // Shows the actor again in case it was hidden while away from its start square.
        setVisible(true);

        // Moves over the computed duration with sine easing; row and col already hold the start
        // square while the animation plays.
        addAction(Actions.moveTo(default_posX, default_posY, duration, Interpolation.sineOut));
    }

    public float getFromScale(){
        return 1.2f;
    }
    public float getFromScaleCPU(){
        return 1.1f;
    }
    public float getToScale(){
        return 1f;
    }


}
