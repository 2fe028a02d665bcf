/*
 * A no-argument native method that returns an int, plus an int getter keyed by handle.
 */
package com.lorratec.jni;

public class NativeCheckDocument {
  public static native int CheckDocument();
  public static native int getCheck(int handle);
}
