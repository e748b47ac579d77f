/*
 * Callbacks between game logic and the manager: sprite updates after a move, capture, undo or
 * reset, plus undo requests, dialogs, animations, the thinking query and CPU moves.
 */
package com.alvalix.mg.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.alvalix.mg.DialogType;
import com.alvalix.mg.Move;
import com.alvalix.mg.PieceSprite;

public interface GameListener {

	void updatePieceSpriteAfterMove(PieceSprite piece, int row, int col);

	void updatePieceSpriteAfterSeized(PieceSprite piece, int row, int col);

	void updatePieceSpriteAfterUndo(PieceSprite piece, int row, int col);

	void updatePieceSpriteAfterReset();

	boolean undo();

	void showDialog(DialogType type);

	void addAnimation(Image animation);

	boolean isThinking();

	void cpuMove(Move cpuMove);

}
