/*
 * Native frame bridge. Initialize takes size and orientation ints, Capture maps image bytes to a
 * float array, and Clean takes only the handle.
 */
package com.lorratec.jni;

public class NativeStreamCapture {
  public static native float[] Capture(int handle, byte[] image);
  public static native void Clean(int handle);
  public static native void Initialize(int handle, int width, int heigth, int orientation);
}
