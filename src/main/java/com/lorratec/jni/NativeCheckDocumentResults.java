/*
 * A no-argument native method that returns an int, plus an int getter keyed by handle.
 */
package com.lorratec.jni;

public class NativeCheckDocumentResults {
  public static native int CheckDocumentResults();
  public static native int getCheck(int handle);
}
