/*
 * Native getters that return three int values from the object at a handle.
 */
package com.lorratec.jni;

public class NativeCheckOutput {
  public static native int getCharacterResults(int handle);
  public static native int getCodeline(int handle);
  public static native int getResult(int handle);
}
