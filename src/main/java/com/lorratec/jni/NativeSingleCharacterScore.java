/*
 * Native no-argument method returning an int, plus getters for a recognized string and a long
 * score.
 */
package com.lorratec.jni;

public class NativeSingleCharacterScore {
  public static native String getReco(int handle);
  public static native long getScore(int handle);
  public static native int SingleCharacterScore();
}
