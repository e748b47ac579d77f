/*
 * Unit tests of Board's rules through BoardEight: legal move lists, forced and backward captures,
 * capture chains and their hop-by-hop undo, long king moves, game over, board copies, and the
 * computer's choice at each level. Settings are static and shared, so setUp resets the rule flags
 * before each test and builds a fresh board in its starting position; a test that needs another
 * flag changes it afterwards.
 */
package com.alvalix.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

public class BoardTest {

	private static final PieceType P1 = PieceType.PLAYER_1_NORMAL;
	private static final PieceType P2 = PieceType.PLAYER_2_NORMAL;

	private Board board;

	@Before
	public void setUp() {
		Settings.mode = Settings.Mode.STANDARD;
		Settings.forceJump = true;
		Settings.longMove = true;
		Settings.backwardMove = false;
		Settings.isPolishCheckers = true;
		board = new BoardEight();
	}

	/** Empties the board, then puts each piece given as row, col, type. */
	private void place(Object... rowColType) {
		// Every square is emptied first, so a layout holds only the pieces a test lists.
		for (PieceType[] row : board.pieces) {
			java.util.Arrays.fill(row, PieceType.EMPTY_SQUARE);
		}
		for (int i = 0; i < rowColType.length; i += 3) {
			// Arguments come in threes, e.g. place(2, 2, P1) puts a player 1 man on row 2, column
			// 2.
			board.pieces[(Integer) rowColType[i]][(Integer) rowColType[i + 1]] = (PieceType) rowColType[i + 2];
		}
	}

	private static boolean has(ArrayList<Move> moves, int fromRow, int fromCol, int toRow, int toCol) {
		for (Move m : moves) {
			if (m.fromRow == fromRow && m.fromCol == fromCol && m.toRow == toRow && m.toCol == toCol) return true;
		}
		return false;
	}

	@Test
	public void openingGivesPlayerOneSevenForwardMoves() {
		ArrayList<Move> moves = board.getLegalMoves(Turn.PLAYER_1);
		// Every opening move starts on column 2 and steps to column 3, the direction player 1
		// moves.
		assertEquals(7, moves.size());
		for (Move m : moves) {
			assertEquals(2, m.fromCol);
			assertEquals(3, m.toCol);
		}
	}

	@Test
	public void forcedJumpLeavesOnlyCaptures() {
		// The man on (2, 2) can jump (3, 3) to (4, 4); with forceJump on that capture is the only
		// legal move, so the man on (6, 2) cannot move.
		place(2, 2, P1, 3, 3, P2, 6, 2, P1);
		ArrayList<Move> forced = board.getLegalMoves(Turn.PLAYER_1);
		assertEquals(1, forced.size());
		assertTrue(has(forced, 2, 2, 4, 4));
		assertFalse(board.isMove(6, 2));

		Settings.forceJump = false;
		// With forceJump off the capture and the plain step are both listed, and getJumpMoves
		// picks out just the capture.
		ArrayList<Move> free = board.getLegalMoves(Turn.PLAYER_1);
		assertTrue(has(free, 2, 2, 4, 4));
		assertTrue(has(free, 6, 2, 7, 3));
		assertEquals(1, board.getJumpMoves().size());
	}

	@Test
	public void manCapturesBackwardOnlyWithBackwardMove() {
		// The enemy at (3, 3) sits behind the man at (4, 4), since player 1 moves towards higher
		// columns.
		place(4, 4, P1, 3, 3, P2);
		assertFalse(has(board.getLegalMoves(Turn.PLAYER_1), 4, 4, 2, 2));

		Settings.backwardMove = true;
		assertTrue(has(board.getLegalMoves(Turn.PLAYER_1), 4, 4, 2, 2));
	}

	@Test
	public void doubleCaptureGoesOnHopByHopAndIsUndoneHopByHop() {
		// Two enemies on one diagonal, each with an empty square after it, give a chain from (2,
		// 2) through (4, 4) to (6, 6); the man on (0, 6) shows that another piece may not move
		// mid-chain.
		place(2, 2, P1, 3, 3, P2, 5, 5, P2, 0, 6, P1);
		board.getLegalMoves(Turn.PLAYER_1);
		board.selectPiece(2, 2);
		assertTrue(board.checkMove(4, 4));
		assertEquals(PieceType.EMPTY_SQUARE, board.pieceAt(3, 3));

		// Only the continuation is legal now, not another piece's move.
		ArrayList<Move> next = board.getLegalJumpsFrom(Turn.PLAYER_1, board.currentMove);
		assertEquals(1, next.size());
		board.selectPiece(0, 6);
		// Mid-chain, checkMove uses only the jumps from the last landing square, so this other
		// piece's step is refused.
		assertFalse(board.checkMove(1, 7));
		board.selectPiece(4, 4);
		assertTrue(board.checkMove(6, 6));
		assertNull(board.getLegalJumpsFrom(Turn.PLAYER_1, board.currentMove));

		// Player 1 is not to move, so its move is taken back only when player 2 is to move.
		assertFalse(board.undo(Turn.PLAYER_1));
		assertTrue(board.undo(Turn.PLAYER_2));
		// The second hop started where the first landed, so isUndoAgain asks for one more undo.
		assertTrue(board.isUndoAgain);
		assertTrue(board.undo(Turn.PLAYER_2));
		assertFalse(board.isUndoAgain);
		assertEquals(P1, board.pieceAt(2, 2));
		assertEquals(P2, board.pieceAt(3, 3));
		assertEquals(P2, board.pieceAt(5, 5));
		// With the history empty there is nothing left to undo.
		assertFalse(board.undo(Turn.PLAYER_2));
	}

	@Test
	public void longKingCaptureJumpsOnePieceAndLandsAnywhereBeyond() {
		// The king slides along the diagonal, jumps only the first piece met and lands on any
		// empty square before the second enemy, (4, 4) or (5, 5); forceJump keeps only these two
		// captures.
		place(0, 0, PieceType.PLAYER_1_KING, 3, 3, P2, 6, 6, P2);
		ArrayList<Move> moves = board.getLegalMoves(Turn.PLAYER_1);
		assertEquals(2, moves.size());
		assertTrue(has(moves, 0, 0, 4, 4));
		assertTrue(has(moves, 0, 0, 5, 5));

		// Landings are added nearest first, so index 1 is the capture landing on (5, 5).
		board.makeMove(moves.get(1), false);
		assertEquals(PieceType.EMPTY_SQUARE, board.pieceAt(3, 3));
		// Only the jumped piece is removed; the second enemy stays.
		assertEquals(P2, board.pieceAt(6, 6));

		// Without long moves the king steps one square and cannot reach the piece.
		Settings.longMove = false;
		place(0, 0, PieceType.PLAYER_1_KING, 3, 3, P2);
		moves = board.getLegalMoves(Turn.PLAYER_1);
		// Stepping one square, the king's only move is to (1, 1), with nothing in reach to
		// capture.
		assertEquals(1, moves.size());
		assertTrue(has(moves, 0, 0, 1, 1));
	}

	@Test
	public void sideWithoutMovesHasLost() {
		// Player 2 moves towards lower columns: from (0, 1) one forward square is off the board
		// and the other holds (1, 0), whose jump lands off the board too, and backward captures
		// are off.
		place(0, 1, P2, 1, 0, P1);
		assertNull(board.getLegalMoves(Turn.PLAYER_2));
		assertTrue(board.isGameOver(true));
		// Player 1's man on (1, 0) can still step to (2, 1), so that side has not lost.
		assertFalse(board.isGameOver(false));
	}

	@Test
	public void copyIsIndependent() {
		// copyBoard clones each row of pieces, so a move on the copy leaves the original's seven
		// opening moves intact.
		Board copy = board.copyBoard(board);
		copy.makeMove(copy.getLegalMoves(Turn.PLAYER_1).get(0), false);
		assertEquals(7, board.getLegalMoves(Turn.PLAYER_1).size());
		assertEquals(8, copy.ROWS);
	}

	@Test
	public void computerTakesAHangingPieceAtEachLevel() {
		Settings.forceJump = false;
		Settings.longMove = false;
		for (Settings.Level level : Settings.Level.values()) {
			Settings.level = level;
			// Player 2's man on (3, 5) can capture the player 1 man on (2, 4) by landing on (1,
			// 3); every level is expected to choose that capture.
			place(2, 4, P1, 6, 0, P1, 3, 5, P2, 7, 7, P2);
			// The search is given a copy, and its move is then checked against player 2's legal
			// moves on the board as placed.
			Move move = new AlfaBeta(board.copyBoard(board)).getMove(true);
			assertNotNull(level.toString(), move);
			assertTrue(level.toString(), has(board.getLegalMoves(Turn.PLAYER_2), move.fromRow, move.fromCol, move.toRow, move.toCol));
			assertEquals(level.toString(), 1, move.toRow);
			assertEquals(level.toString(), 3, move.toCol);
		}
	}
}
