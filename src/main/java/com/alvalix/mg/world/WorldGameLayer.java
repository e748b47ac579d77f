/*
 * Runs the playing field of a checkers game on a scene2d layer. It builds one sprite per starting
 * piece from a Board, a header that marks whose turn it is, and an invisible touch area that turns
 * taps into piece selection and moves. The board model is the reference: when a move animation
 * ends, updatePieceSpriteAfterMove hides captured sprites and asks isHadAnotherJump whether the
 * same piece must keep jumping; otherwise it calls changeTurn. Undo and reset follow the same
 * pattern and restore sprites from the board's state. The flags isMoving, isThinking and
 * isUndoNotAllowed, the turn field and selectedPiece are shared by the touch handlers, the
 * animation callbacks and the methods called through GameListener.
 */
package com.alvalix.mg.world;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.alvalix.mg.Android;
import com.alvalix.mg.Board;
import com.alvalix.mg.BoardEight;
import com.alvalix.mg.CheckersGame;
import com.alvalix.mg.DialogType;
import com.alvalix.mg.Move;
import com.alvalix.mg.PieceSprite;
import com.alvalix.mg.PieceType;
import com.alvalix.mg.Settings;
import com.alvalix.mg.Turn;
import com.alvalix.mg.Utility;
import com.alvalix.mg.assets.Assets;
import com.alvalix.mg.interfaces.GameListener;
import com.alvalix.mg.managers.GameManager;
import com.alvalix.mg.models.PlayerTurn;
import com.moribitotech.mtx.scene2d.AbstractWorldScene2d;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.utils.UtilsOrigin;

import java.util.ArrayList;

public class WorldGameLayer extends AbstractWorldScene2d implements GameListener {
    private Board board;
    /**
     * Sprites still on the board; getPieceSprite searches only this list.
     */
    private ArrayList<PieceSprite> pieceSprites;
    /**
     * Captured sprites, hidden, kept so that undo can put them back and reset can revert them.
     */
    private ArrayList<PieceSprite> diedPieceSprites;

    /**
     * Sprite of the piece the human last picked. Its scale is set to getFromScale while it is
     * picked and back to getToScale when another piece is picked or a move ends. It is null until
     * the first selection.
     */
    private PieceSprite selectedPiece;
    /**
     * Side to move, read from Settings.playerFirst when the layer is built and again on reset.
     */
    private Turn turn = Settings.playerFirst ? Turn.PLAYER_1 : Turn.PLAYER_2;
    private boolean isGameStarted = false;
    /**
     * Set while a computer move or an undo animates, and cleared when the turn changes; it is
     * public so code outside the layer can read it.
     */
    public boolean isUndoNotAllowed = false;
    /**
     * True from the moment a move animation is queued until its end callback runs. While it is
     * set, touchDown ignores touches and undo returns false.
     */
    private boolean isMoving = false;
    private boolean isDialogShow = false;
    private boolean isGameOver = false;

    private PlayerTurn playerOne;
    private PlayerTurn playerTwo;

    /**
     * Set when an Android object is started for player two and cleared when cpuMove receives its
     * move; isThinking() reports it.
     */
    boolean isThinking = false;
    GameManager gameManager;
    /**
     * Invisible actor laid over the board; its listener handles every tap on the board.
     */
    Actor touchArea;

    /**
     * The board must exist before updateReady runs, because updateReady either computes the first
     * side's legal moves or, when the computer starts, schedules its first move.
     */
    public WorldGameLayer(GameManager gameManager, float x, float y, float width, float height) {
        super(x, y, width, height);

        this.gameManager = gameManager;
        setupBoard();
        setupHeader();

        updateReady(false);
    }

    /**
     * Builds a one-row table: red piece, player-one turn marker, the word vs, player-two marker,
     * green piece. Sizes are multiplied by the world size ratio, so with a ratio of 1.5 the
     * markers are 120 by 120 and the piece icons 60 by 60.
     */
    private void setupHeader() {
        Table table = new Table();

        playerOne = new PlayerTurn(80, 80, true, Settings.playerFirst);
        playerTwo = new PlayerTurn(80, 80, false, !Settings.playerFirst);

        Image imgPieceOne = new Image(Assets.piece_red[0][0]);
        Image imgPieceTwo = new Image(Assets.piece_green[0][0]);

        Label label = new Label("vs", Assets.skin);

        UtilsOrigin.setActorsOrigin(UtilsOrigin.Origin.CENTER, imgPieceOne, imgPieceTwo, label);

        table.add(imgPieceOne).size(40 * AppSettings.getWorldSizeRatio(), 40 * AppSettings.getWorldSizeRatio()).center();
        table.add(playerOne).size(80 * AppSettings.getWorldSizeRatio(), 80 * AppSettings.getWorldSizeRatio()).center();
        table.add(label).align(Align.center).pad(5 * AppSettings.getWorldSizeRatio());
        table.add(playerTwo).size(80 * AppSettings.getWorldSizeRatio(), 80 * AppSettings.getWorldSizeRatio()).center();
        table.add(imgPieceTwo).size(40 * AppSettings.getWorldSizeRatio(), 40 * AppSettings.getWorldSizeRatio()).center();

        // Centres the table horizontally and places it 100 scaled units below the top of the
        // screen.
        table.setPosition(AppSettings.SCREEN_W / 2.0f, AppSettings.SCREEN_H - 100 * AppSettings.getWorldSizeRatio());

        addActor(table);
    }

    /**
     * Does nothing if no visible sprite sits on the square, so the previous selection stays in
     * place.
     */
    private void setSelectedPiece(int row, int col) {
        PieceSprite pieceSprite = getPieceSprite(row, col);
        if (pieceSprite != null) {
            selectedPiece = pieceSprite;
            selectedPiece.setScale(selectedPiece.getFromScale());
        }
    }

    /**
     * Linear search over the active sprites that skips hidden ones; null means the square has no
     * sprite.
     */
    private PieceSprite getPieceSprite(int row, int col) {
        for (int i = 0; i < pieceSprites.size(); i++) {
            PieceSprite pieceSprite = pieceSprites.get(i);

            if (pieceSprite.isVisible() && pieceSprite.getRow() == row && pieceSprite.getCol() == col) {
                return pieceSprite;
            }
        }
        return null;
    }

    /**
     * Returns the first captured sprite of exactly this type, or null. Sprites of one type are
     * interchangeable, so undo can reuse any of them.
     */
    private PieceSprite getDiedPieceSprite(PieceType type) {
        for (int i = 0; i < diedPieceSprites.size(); i++) {
            PieceSprite pieceSprite = diedPieceSprites.get(i);

            if (pieceSprite.getPieceType() == type) {
                return pieceSprite;
            }
        }
        return null;
    }

    void setupBoard() {
        if (Settings.boardSize == Settings.BoardSize.EIGHT) {
            board = new BoardEight();
        }

        pieceSprites = new ArrayList<PieceSprite>();
        diedPieceSprites = new ArrayList<PieceSprite>();

        // Creates one sprite for each square that holds a normal piece of either side, red for
        // player one and green for player two; every other square type gets no sprite.
        for (int row = 0; row < board.ROWS; row++) {
            for (int col = 0; col < board.COLS; col++) {
                PieceType type = board.pieceAt(row, col);
                switch (type) {
                    case PLAYER_1_NORMAL:
                        // The row feeds getX and the column feeds getY, so rows run along the
                        // horizontal axis; the touch handlers use the same mapping.
                        PieceSprite pieceRed = new PieceSprite(this, row, col, board.getX(row), board.getY(col), type, Assets.piece_red);

                        UtilsOrigin.setActorOrigin(pieceRed, UtilsOrigin.Origin.CENTER);

                        pieceRed.setRow(row);
                        pieceRed.setCol(col);
                        addActor(pieceRed);
                        pieceSprites.add(pieceRed);
                        break;
                    case PLAYER_2_NORMAL:
                        PieceSprite pieceGreen = new PieceSprite(this, row, col, board.getX(row), board.getY(col), type, Assets.piece_green);

                        UtilsOrigin.setActorOrigin(pieceGreen, UtilsOrigin.Origin.CENTER);

                        pieceGreen.setRow(row);
                        pieceGreen.setCol(col);
                        addActor(pieceGreen);
                        pieceSprites.add(pieceGreen);
                        break;
                    default:
                        break;
                }
            }
        }

        touchArea = new Actor();
        // The touch area covers the board's full size scaled by the world ratio and starts at the
        // board's left and bottom margins.
        touchArea.setSize(board.BOARD_SIZE_X * AppSettings.getWorldSizeRatio(), board.BOARD_SIZE_Y * AppSettings.getWorldSizeRatio());
        touchArea.setPosition(board.MARGIN_X_LEFT, board.MARGIN_Y_BOTTOM);
        touchArea.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Touches are ignored while a piece is animating, and on the computer's turn.
                if (isMoving || (turn == Turn.PLAYER_2 && Settings.gameType != Settings.GameType.TWO_PLAYER)) {
                    return false;
                }

                // Touch coordinates are local to the touch area: x gives the row and y the column,
                // matching getX(row) and getY(col).
                int row = board.getRowCol(x);
                int col = board.getRowCol(y);

                PieceType t = board.pieceAt(row, col);
                // Returning true for an empty square keeps this touch, so scene2d delivers its
                // touchUp, where the move to that square is tried.
                if (t == PieceType.EMPTY_SQUARE || t == PieceType.NULL) {
                    return true;
                }

                if (isMoving) {
                    return false;
                }

                // While the selected piece still owes a jump in a chain, no other piece may be
                // picked, and the piece is shaken instead. Each shake moves 5 right, 10 left and 5
                // right (scaled) over 0.3 seconds, so after two repeats the piece ends where it
                // started.
                if (!isJumpCompleted()) {
                    selectedPiece.setScale(selectedPiece.getFromScale());
                    selectedPiece.addAction(Actions.repeat(2,
                            Actions.sequence(Actions.moveBy(5 * AppSettings.getWorldSizeRatio(), 0, 0.1f), Actions.moveBy(-10 * AppSettings.getWorldSizeRatio(), 0, 0.1f),
                                    Actions.moveBy(5 * AppSettings.getWorldSizeRatio(), 0, 0.1f))));

                    // Toasts go through the Android listener, so they are shown only on that
                    // platform.
                    if (Gdx.app.getType() == Application.ApplicationType.Android) {
                        ((CheckersGame) gameManager.getScreen().getGame()).getAndroidListener().makeToast("You must complete the jump !", 0);
                    }
                    return true;
                }

                // A tapped piece that board.isMove accepts becomes the selection. The old
                // selection gets its normal scale back, then the board selection and the sprite
                // selection are updated together.
                if (board.isMove(row, col)) {
                    if (selectedPiece != null) {
                        selectedPiece.setScale(selectedPiece.getToScale());
                    }
                    board.selectPiece(row, col);
                    setSelectedPiece(row, col);
                    return true;
                } else {
                    // Otherwise, with forced jumps on, every piece that has a capture is shaken to
                    // show what must be played.
                    ArrayList<Move> listOfJump = board.getJumpMoves();
                    if (Settings.forceJump) {
                        if (!listOfJump.isEmpty() && Gdx.app.getType() == Application.ApplicationType.Android) {
                            ((CheckersGame) gameManager.getScreen().getGame()).getAndroidListener().makeToast("Force Jump is enabled! You must capture.", 0);
                        }

                        // Shake every piece that can capture
                        for (int i = 0; i < listOfJump.size(); i++) {
                            Move move = listOfJump.get(i);

                            PieceSprite pieceSprite = getPieceSprite(move.fromRow, move.fromCol);
                            if (pieceSprite != null) {
                                pieceSprite.addAction(Actions.repeat(2,
                                        Actions.sequence(Actions.moveBy(5 * AppSettings.getWorldSizeRatio(), 0, 0.1f), Actions.moveBy(-10 * AppSettings.getWorldSizeRatio(), 0, 0.1f),
                                                Actions.moveBy(5 * AppSettings.getWorldSizeRatio(), 0, 0.1f))));
                            }
                        }
                    }
                }

                // Returning false ends the handling of this touch, so no touchUp follows.
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Reached only after touchDown returned true. A move is tried only when the touch
                // ends on an empty square and the board has a piece selected.
                super.touchUp(event, x, y, pointer, button);

                final int row = board.getRowCol(x);
                final int col = board.getRowCol(y);

                if (board.pieceAt(row, col) == PieceType.EMPTY_SQUARE && board.hasPieceSelected) {
                    // checkMove decides whether the move is legal. The code after it reads
                    // board.currentMove, so a true result must leave that move set.
                    if (board.checkMove(row, col)) {
                        if (!isGameStarted) {
                            isGameStarted =  true;
                        }

                        // For the slide, the moving piece is raised above the others and scaled
                        // with getFromScaleCPU.
                        selectedPiece.setZIndex(500);
                        selectedPiece.setScale(selectedPiece.getFromScaleCPU());

                        // The slide time comes from the distance between the from and to squares.
                        float duration = Utility.getMotionDuration(board.currentMove.fromRow, board.currentMove.toRow, board.currentMove.fromCol, board.currentMove.toCol);

                        selectedPiece.addAction(Actions.sequence(Actions.moveTo(board.getX(row), board.getY(col), duration, Interpolation.sineOut),
                                new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        // Runs once the slide ends, and returning true removes it.
                                        // The sprite's row and column are updated only here, so
                                        // until it arrives it is still found at its start square.
                                        isMoving = false;
                                        selectedPiece.setZIndex(0);
                                        selectedPiece.setScale(selectedPiece.getToScale());

                                        selectedPiece.setRow(row);
                                        selectedPiece.setCol(col);

                                        // Hides captured sprites and decides between a further
                                        // jump and a turn change.
                                        updatePieceSpriteAfterMove(selectedPiece, row, col);

                                        gameManager.getScreen().getGame().getMusicManager().getAudioManager().playSound(Assets.moveFx, 1);
                                        return true;
                                    }
                                }));
                        // Set after the action is queued and cleared by the callback; until then
                        // touchDown rejects all touches.
                        isMoving = true;
                    } else {
                        if (Gdx.app.getType() == Application.ApplicationType.Android) {
                            ((CheckersGame) gameManager.getScreen().getGame()).getAndroidListener().makeToast("Opps! illegal move!", 0);
                        }
                    }
                }
            }
        });
        touchArea.setZIndex(1000);
        addActor(touchArea);
    }

    /**
     * Animates a move already decided for player two. The sprite's row and column are set before
     * the slide, unlike in touchUp, so lookups find it at its target during the animation. If no
     * visible sprite stands on the start square, nothing is animated and no flag other than
     * isThinking changes.
     */
    @Override
    public void cpuMove(final Move move) {
        isThinking = false;

        final PieceSprite pieceSprite = getPieceSprite(move.fromRow, move.fromCol);
        if (pieceSprite != null) {
            // Undo stays blocked until updatePieceSpriteAfterMove ends the turn.
            isUndoNotAllowed = true;

            pieceSprite.setRow(move.toRow);
            pieceSprite.setCol(move.toCol);

            pieceSprite.setZIndex(500);
            pieceSprite.setScale(pieceSprite.getFromScaleCPU());

            float duration = Utility.getMotionDuration(move.fromRow, move.toRow, move.fromCol, move.toCol);
            // Actions.after waits for the sprite's other actions, here the slide, before the end
            // callback runs.
            pieceSprite.addAction(Actions.sequence(Actions.moveTo(board.getX(move.toRow), board.getY(move.toCol), duration, Interpolation.sineOut),
                    Actions.after(new Action() {
                        @Override
                        public boolean act(float delta) {
                            isMoving = false;
                            pieceSprite.setScale(pieceSprite.getToScale());
                            updatePieceSpriteAfterMove(pieceSprite, move.toRow, move.toCol);
                            gameManager.getScreen().getGame().getMusicManager().getAudioManager().playSound(Assets.moveFx, 1);
                            return true;
                        }
                    })));
            isMoving = true;
        }
    }

    /**
     * Flips the side to move and prepares it. In one-player games a new Android object is started
     * when player two comes up; otherwise the board's legal moves are computed for the new side.
     * The header markers follow the new turn, and currentMove is cleared so that isHadAnotherJump
     * sees no jump in progress.
     */
    private void changeTurn() {
        if (turn == Turn.PLAYER_1) {
            turn = Turn.PLAYER_2;
            if (Settings.gameType == Settings.GameType.ONE_PLAYER) {
                isThinking = true;
                new Android(this, board).start();
                if (!isGameStarted) {
                    isGameStarted = true;
                }
            } else if (Settings.gameType == Settings.GameType.TWO_PLAYER) {
                board.getLegalMoves(turn);
            } else {
                board.getLegalMoves(turn);
            }
        } else {
            turn = Turn.PLAYER_1;
            if (Settings.gameType == Settings.GameType.ONE_PLAYER) {
                board.getLegalMoves(turn);
            } else if (Settings.gameType == Settings.GameType.TWO_PLAYER) {
                board.getLegalMoves(turn);
            }
        }

        playerOne.changeTurn(turn == Turn.PLAYER_1);
        playerTwo.changeTurn(turn != Turn.PLAYER_1);

        board.currentMove = null;

        // No legal moves left for the side to move: game over
        if (board.getLegalMoves(turn) == null) {
            // The game-over step runs 0.3 seconds later on a Timer task. At that point turn names
            // the side that cannot move, which updateGameOver relies on.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    isGameOver = true;
                    updateGameOver();
                }
            }, 0.3f);
        }
    }

    /**
     * Brings the sprites in line with the board after a move ends. Captures are found by scanning
     * the board: a visible sprite on a square the board now reports empty is hidden and moved to
     * the captured list. For a jump from (2,1) to (4,3), the board empties (3,2), so that sprite
     * is removed; the mover stays, because its row and column already hold (4,3).
     */
    @Override
    public void updatePieceSpriteAfterMove(PieceSprite pieceSprite, int row, int col) {
        // Picks up a type change from the board, such as a crowning.
        pieceSprite.setPieceType(board.pieceAt(row, col));

        for (int i = 0; i < board.ROWS; i++) {
            for (int j = 0; j < board.COLS; j++) {
                if (board.pieceAt(i, j) == PieceType.EMPTY_SQUARE) {
                    PieceSprite diedPiece = getPieceSprite(i, j);
                    if (diedPiece != null) {
                        diedPiece.setVisible(false);
                        pieceSprites.remove(diedPiece);
                        diedPieceSprites.add(diedPiece);
                    }
                }
            }
        }

        // A player-two piece counts as the computer's only outside two-player games.
        boolean isCpuMove = (pieceSprite.getPieceType() == PieceType.PLAYER_2_NORMAL || pieceSprite.getPieceType() == PieceType.PLAYER_2_KING) && Settings.gameType != Settings.GameType.TWO_PLAYER;

        isMoving = false;

        // If the same piece must jump again, the turn stays. Otherwise, under Polish rules, the
        // type is read again, because crowning there happens inside isHadAnotherJump, after the
        // first read.
        if (!isHadAnotherJump(row, col, isCpuMove)) {
            if (Settings.isPolishCheckers && pieceSprite != null) {
                pieceSprite.setPieceType(board.pieceAt(row, col));
            }
            changeTurn();
            isUndoNotAllowed = false;
        }
    }

    /**
     * Returns true when the piece that just jumped has another jump, and sets up that jump. Only a
     * real jump counts: one that just crowned the piece or an undo step does not. For the human,
     * the board selection moves to the jumping piece and the player must tap on; for the computer
     * in one-player games, the next hop is played after 0.2 seconds.
     */
    private boolean isHadAnotherJump(int row, int col, boolean isCpuMove) {
        if (board.currentMove != null && board.currentMove.isJump && !board.currentMove.isJustKing && !board.currentMove.isUndo) {
            final ArrayList<Move> moves = board.getLegalJumpsFrom(turn, board.currentMove);
            if (moves == null) {
                // Polish rules: a piece is crowned only once its jump sequence has ended
                if (Settings.isPolishCheckers) {
                    // Player two is crowned on column 0 and player one on the last column, which
                    // is 7 on the eight board and 9 otherwise. The board array is changed directly
                    // and the move is marked as just crowned.
                    if (col == 0 && board.pieces[row][col] == PieceType.PLAYER_2_NORMAL) {
                        board.pieces[row][col] = PieceType.PLAYER_2_KING;
                        board.currentMove.isJustKing = true;

                    } else if (col == (Settings.boardSize == Settings.BoardSize.EIGHT ? 7 : 9) && board.pieces[row][col] == PieceType.PLAYER_1_NORMAL) {
                        board.pieces[row][col] = PieceType.PLAYER_1_KING;
                        board.currentMove.isJustKing = true;
                    }
                }
                return false;
            } else {
                if (!isCpuMove) {
                    // The first listed jump gives the square that the board selects.
                    Move m = moves.get(0);

                    board.selectPiece(m.fromRow, m.fromCol);
                    setSelectedPiece(row, col);
                } else {
                    if (Settings.gameType == Settings.GameType.ONE_PLAYER) {
                        // With no stored chain, the first legal jump is played. Otherwise the next
                        // hop is taken from the chain held in currentMove, and the rest of the
                        // chain is handed to that hop so the following call continues it. A first
                        // hop carrying two more hops passes on one, and that one passes on none.
                        if (board.currentMove.listOfJump.isEmpty()) {
                            addAction(Actions.sequence(Actions.delay(0.2f), Actions.after(new Action() {
                                @Override
                                public boolean act(float delta) {
                                    Move m = moves.get(0);

                                    // The board is updated before cpuMove animates the sprite.
                                    board.makeMove(m, false);
                                    cpuMove(m);
                                    return true;
                                }
                            })));
                        } else {
                            addAction(Actions.sequence(Actions.delay(0.2f), Actions.after(new Action() {
                                @Override
                                public boolean act(float delta) {
                                    Move m = board.currentMove.listOfJump.remove(0);
                                    m.listOfJump = board.currentMove.listOfJump;

                                    board.makeMove(m, false);
                                    cpuMove(m);
                                    return true;
                                }
                            })));
                        }
                    }
                }
                // True keeps the turn with the jumping side.
                return true;
            }
        }
        return false;
    }

    /**
     * Starts play for the side that moves first. A human start or a two-player game needs only the
     * legal moves; a computer start waits 0.5 seconds and then starts an Android object for player
     * two.
     */
    private void updateReady(boolean addDelay) {
        if (Settings.playerFirst || Settings.gameType == Settings.GameType.TWO_PLAYER) {
            board.getLegalMoves(turn);
        } else {
            addAction(Actions.sequence(Actions.delay(0.5f), Actions.after(new Action() {
                @Override
                public boolean act(float delta) {
                    isThinking = true;

                    new Android(WorldGameLayer.this, board).start();
                    if (!isGameStarted) {
                        isGameStarted = true;
                    }
                    return true;
                }
            })));
        }
    }

    @Override
    public void updatePieceSpriteAfterSeized(PieceSprite pieceSprite, int row, int col) {

    }

    /**
     * Runs when an undo slide ends. Every occupied board square with no visible sprite gets a
     * captured sprite of the same type back, placed on that square. For example, an undone jump
     * that restores a player-two normal piece at (3,2) reuses any hidden sprite of that type. If
     * the board reports isUndoAgain, another undo follows after 0.2 seconds.
     */
    @Override
    public void updatePieceSpriteAfterUndo(PieceSprite pieceSprite, int row, int col) {
        pieceSprite.setPieceType(board.pieceAt(row, col));

        for (int i = 0; i < board.ROWS; i++) {
            for (int j = 0; j < board.COLS; j++) {
                PieceType t = board.pieceAt(i, j);
                if (t != PieceType.EMPTY_SQUARE && t != PieceType.NULL && getPieceSprite(i, j) == null) {
                    PieceSprite diedPiece = getDiedPieceSprite(t);
                    if (diedPiece != null) {
                        diedPiece.setRow(i);
                        diedPiece.setCol(j);
                        diedPiece.setPosition(board.getX(i), board.getY(j));
                        diedPiece.setVisible(true);

                        diedPieceSprites.remove(diedPiece);
                        pieceSprites.add(diedPiece);
                    }
                }
            }
        }

        if (board.isUndoAgain) {
            addAction(Actions.sequence(Actions.delay(0.2f), Actions.after(new Action() {
                @Override
                public boolean act(float delta) {
                    undo();
                    return true;
                }
            })));
        } else {
            // In one-player games, an undo started on player one's turn is followed 0.2 seconds
            // later by an undo with turn set to player two. If that second undo fails, turn is set
            // back to player one and changeTurn then flips it.
            if (Settings.gameType == Settings.GameType.ONE_PLAYER) {
                if (turn == Turn.PLAYER_1) {
                    turn = Turn.PLAYER_2;

                    addAction(Actions.sequence(Actions.delay(0.2f), Actions.after(new Action() {
                        @Override
                        public boolean act(float delta) {
                            if (!undo()) {
                                turn = Turn.PLAYER_1;
                                changeTurn();
                                isUndoNotAllowed = false;
                                isMoving = false;
                            }
                            return true;
                        }
                    })));
                } else {
                    // In the remaining cases changeTurn flips the turn, and the flags are cleared
                    // so that input and undo work again.
                    changeTurn();
                    isUndoNotAllowed = false;
                    isMoving = false;
                }
            } else {
                changeTurn();
                isUndoNotAllowed = false;
                isMoving = false;
            }
        }
    }

    /**
     * Returns the game to its starting position. The flags are cleared, the board is rebuilt, and
     * every sprite, active or captured, is reverted and put back in the active list. The turn and
     * the header markers follow Settings.playerFirst, and updateReady runs after one second.
     */
    @Override
    public void updatePieceSpriteAfterReset() {
        isThinking = false;
        isGameOver = false;
        isMoving = false;
        isGameStarted = false;

        board.currentMove = null;
        board.legalMoves = null;
        board.createBoard();
        // Pending moves, hops and undo steps belong to the game that is reset.
        clearActions();

        // The selected sprite may have been raised and scaled in the middle of a move.
        if (selectedPiece != null) {
            selectedPiece.setZIndex(0);
            selectedPiece.setScale(selectedPiece.getToScale());
        }

        for (int i = 0; i < pieceSprites.size(); i++) {
            PieceSprite ps = pieceSprites.get(i);
            ps.clearActions();
            ps.revert();
        }

        for (int i = 0; i < diedPieceSprites.size(); i++) {
            PieceSprite dps = diedPieceSprites.get(i);
            dps.revert();
            // Captured sprites rejoin the active list so that getPieceSprite finds them again.
            pieceSprites.add(dps);
        }
        diedPieceSprites.clear();

        if (Settings.playerFirst) {
            turn = Turn.PLAYER_1;
        } else {
            turn = Turn.PLAYER_2;
        }

        playerOne.changeTurn(Settings.playerFirst);
        playerTwo.changeTurn(!Settings.playerFirst);

        addAction(Actions.sequence(Actions.delay(1), Actions.after(new Action() {
            @Override
            public boolean act(float delta) {
                updateReady(true);
                return true;
            }
        })));
    }

    /**
     * Steps back one move and is refused while any animation runs. board.undo(turn) changes the
     * model and sets currentUndoMove. The sprite on that move's target square then slides back to
     * its start, and updatePieceSpriteAfterUndo restores captured sprites and may chain another
     * undo. Returns true whenever the board undid a move and set currentUndoMove, even if no
     * sprite was found there.
     */
    @Override
    public boolean undo() {
        if (isMoving) {
            return false;
        }

        if (board.undo(turn)) {
            if (board.currentUndoMove != null) {
                final PieceSprite pieceSprite = getPieceSprite(board.currentUndoMove.toRow, board.currentUndoMove.toCol);
                if (pieceSprite != null) {
                    final float duration = Utility.getMotionDuration(board.currentUndoMove.fromRow, board.currentUndoMove.toRow, board.currentUndoMove.fromCol, board.currentUndoMove.toCol);

                    // Row and column change before the slide, so lookups already find the sprite
                    // at its old square.
                    pieceSprite.setRow(board.currentUndoMove.fromRow);
                    pieceSprite.setCol(board.currentUndoMove.fromCol);

                    pieceSprite.addAction(Actions.sequence(
                            Actions.moveTo(board.getX(board.currentUndoMove.fromRow), board.getY(board.currentUndoMove.fromCol), duration, Interpolation.sineOut),
                            Actions.after(new Action() {
                                @Override
                                public boolean act(float delta) {
                                    isMoving = false;
                                    // currentUndoMove is read when the slide ends, not when it
                                    // starts.
                                    updatePieceSpriteAfterUndo(pieceSprite, board.currentUndoMove.fromRow, board.currentUndoMove.fromCol);
                                    return true;
                                }
                            })));

                    isUndoNotAllowed = true;
                    isMoving = true;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * turn holds the side left without legal moves. In standard mode that side loses, and in any
     * other mode it wins. For example, player one stuck in a one-player standard game gives
     * YOU_LOSE.
     */
    private void updateGameOver() {
        if (turn == Turn.PLAYER_1) {
            if (Settings.gameType == Settings.GameType.ONE_PLAYER) {
                if (Settings.mode == Settings.Mode.STANDARD) {
                    showDialog(DialogType.YOU_LOSE);
                } else {
                    showDialog(DialogType.YOU_WIN);
                }
            } else {
                if (Settings.mode == Settings.Mode.STANDARD) {
                    showDialog(DialogType.PLAYER2_WIN);
                } else {
                    showDialog(DialogType.PLAYER1_WIN);
                }
            }
        } else {
            if (Settings.gameType == Settings.GameType.ONE_PLAYER) {
                if (Settings.mode == Settings.Mode.STANDARD) {
                    showDialog(DialogType.YOU_WIN);
                } else {
                    showDialog(DialogType.YOU_LOSE);
                }
            } else {
                if (Settings.mode == Settings.Mode.STANDARD) {
                    showDialog(DialogType.PLAYER1_WIN);
                } else {
                    showDialog(DialogType.PLAYER2_WIN);
                }
            }
        }
    }

    @Override
    public void showDialog(DialogType type) {
        // The game manager shows the dialog.
        gameManager.showDialog(type);
    }

    @Override
    public boolean isThinking() {
        return isThinking;
    }

    @Override
    public void addAnimation(Image image) {
        addActor(image);
    }

    /**
     * True when nothing is selected or the selected piece has no pending jump. When a jump is
     * pending, the call to isHadAnotherJump also re-selects that piece, both on the board and as
     * the selected sprite.
     */
    private boolean isJumpCompleted() {
        return selectedPiece == null || !isHadAnotherJump(selectedPiece.getRow(), selectedPiece.getCol(), false);
    }
}
