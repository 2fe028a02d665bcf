/*
 * Native accessor that returns an int result for the object at an int handle.
 */
package com.lorratec.jni;

public class NativeCharactersResult {
  public static native int getResult(int handle);
}
