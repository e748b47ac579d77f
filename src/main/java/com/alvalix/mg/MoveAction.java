/*
 * Four action kinds: MOVE, UNDO, SEIZED and NULL, with no attached behaviour.
 */
package com.alvalix.mg;

public enum MoveAction {
   MOVE, UNDO, SEIZED, NULL
}
