/*
 * Static helpers choose an animation duration from how far a piece travels and convert between
 * long or int values and big-endian byte arrays with ByteBuffer.
 */
package com.alvalix.mg;

import java.nio.ByteBuffer;

public class Utility {

  /**
   * Uses the row distance, or the column distance when the rows match. A distance of 2 to 10 maps
   * to 0.5 to 1.4 seconds; any other value, including 0, 1 or more than 10, gives 0.4. Moving from
   * row 5 back to row 1 gives 4, so 0.8 seconds.
   */
  public static float getMotionDuration(int row, int default_row, int col, int default_col) {
    int dif = Math.abs(row - default_row);
    if (dif == 0) {
      dif = Math.abs(col - default_col);
    }
    switch (dif) {
      case 2:
        return 0.5f;
      case 3:
        return 0.7f;
      case 4:
        return 0.8f;
      case 5:
        return 0.9f;
      case 6:
        return 1.0f;
      case 7:
        return 1.1f;
      case 8:
        return 1.2f;
      case 9:
        return 1.3f;
      case 10:
        return 1.4f;
      default:
        return 0.4f;

    }

  }

  public static byte[] longToBytes(long x) {
    ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
    // An absolute put leaves the position at zero; the whole 8-byte backing array is returned,
    // most significant byte first.
    buffer.putLong(0, x);
    return buffer.array();
  }

  public static long bytesToLong(byte[] bytes) {
    ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
    // More than 8 input bytes throw BufferOverflowException here; fewer than 8 make getLong throw
    // BufferUnderflowException, since flip sets the limit to the bytes written.
    buffer.put(bytes, 0, bytes.length);
    buffer.flip();//need flip
    return buffer.getLong();
  }

  public static byte[] intToBytes(int x) {
    ByteBuffer buffer = ByteBuffer.allocate(Integer.BYTES);
    buffer.putInt(0, x);
    return buffer.array();
  }

  public static int bytesToInt(byte[] bytes) {
    ByteBuffer buffer = ByteBuffer.allocate(Integer.BYTES);
    // The same length rule applies with 4 bytes.
    buffer.put(bytes, 0, bytes.length);
    buffer.flip();//need flip
    return buffer.getInt();
  }

}
