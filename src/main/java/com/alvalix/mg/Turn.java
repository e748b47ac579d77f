/*
 * The two players whose turn it can be.
 */
package com.alvalix.mg;

public enum Turn {
  PLAYER_1, PLAYER_2
}
