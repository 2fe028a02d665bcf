/*
 * Native getters for a character count and the int at index i.
 */
package com.lorratec.jni;

public class NativeDetailedCharacterResults {
  public static native int getCharacter(int handle, int i);
  public static native int getCharacterCount(int handle);
}
