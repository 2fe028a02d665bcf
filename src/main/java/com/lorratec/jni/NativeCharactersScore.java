/*
 * Native accessors that read a recognized string and a long score from an int handle.
 */
package com.lorratec.jni;

public class NativeCharactersScore {
  public static native String getReco(int handle);
  public static native long getScore(int handle);
}
