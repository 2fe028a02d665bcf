/*
 * Native getters for a codeline count and the int codeline at index i.
 */
package com.lorratec.jni;

public class NativeFieldsCharacterResults {
  public static native int getCodeline(int handle, int i);
  public static native int getCodelineCount(int handle);
}
