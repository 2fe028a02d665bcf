/*
 * Native setter that writes an int output format into the object at a handle.
 */
package com.lorratec.jni;

public class NativeOutputImageFormat {
  public static native void setOutputFormat(int handle, int value);
}
