/*
 * Process-wide game options are kept in static fields, with defaults set in their initializers.
 * load replaces each persisted field with the stored preference. It falls back to the literal
 * default for booleans and to the current field value for enums. save writes the same keys back.
 * gameType is handled by neither method.
 */
package com.alvalix.mg;

import com.moribitotech.mtx.managers.SettingsManager;

public class Settings {
  public enum GameType {
    ONE_PLAYER, TWO_PLAYER
  }

  public enum Level {
    BEGINNER, INTERMEDIATE, EXPERT
  }

  public enum Mode {
    STANDARD, GIVEAWAY
  }

  /**
   * EIGHT is the only constant, so the last column in Move is always 7.
   */
  public enum BoardSize {
    EIGHT
  }

  public static GameType gameType = GameType.ONE_PLAYER;
  public static Level level = Level.INTERMEDIATE;
  public static Mode mode = Mode.STANDARD;
  public static BoardSize boardSize = BoardSize.EIGHT;
  public static boolean playerFirst = true;
  public static boolean soundEnabled = true;
  public static boolean forceJump = true;
  public static boolean longMove = true;
  public static boolean backwardMove = false;
  public static boolean isPolishCheckers=true;

  public static void load() {
    soundEnabled = SettingsManager.getBooleanPrefValue("soundenabled", true);
    forceJump = SettingsManager.getBooleanPrefValue("forcejump", true);
    longMove = SettingsManager.getBooleanPrefValue("longmove", true);
    // backwardMove is stored under the key backwardjump; save uses the same key.
    backwardMove = SettingsManager.getBooleanPrefValue("backwardjump", false);
    isPolishCheckers = SettingsManager.getBooleanPrefValue("polishcheckers", true);
    playerFirst = SettingsManager.getBooleanPrefValue("playerfirst", true);

    // Enum.valueOf throws IllegalArgumentException if the stored text is not a constant name, so
    // the stored values must be the names that save writes.
    level = Level.valueOf(SettingsManager.getStringPrefValue("level", level.toString()));
    mode = Mode.valueOf(SettingsManager.getStringPrefValue("mode", mode.toString()));
    boardSize =
        BoardSize.valueOf(SettingsManager.getStringPrefValue("boardsize", boardSize.toString()));
  }

  /**
   * Keys and value types must match the ones read in load, or load will not read these values
   * back.
   */
  public static void save() {
    SettingsManager.setBooleanPrefValue("soundenabled", soundEnabled);
    SettingsManager.setBooleanPrefValue("forcejump", forceJump);
    SettingsManager.setBooleanPrefValue("longmove", longMove);
    SettingsManager.setBooleanPrefValue("backwardjump", backwardMove);
    SettingsManager.setBooleanPrefValue("polishcheckers", isPolishCheckers);
    SettingsManager.setBooleanPrefValue("playerfirst", playerFirst);

    SettingsManager.setStringPrefValue("level", level.toString());
    SettingsManager.setStringPrefValue("mode", mode.toString());
    SettingsManager.setStringPrefValue("boardsize", boardSize.toString());
  }
}
