/*
 * Native getter for an image type, plus two int setters keyed by handle.
 */
package com.lorratec.jni;

public class NativeImage {
  public static native int getType(int handle);
  public static native void setImageFormat(int handle, int value);
  public static native void setTransportModel(int handle, int value);
}
