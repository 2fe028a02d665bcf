/*
 * Native getters for two image-format ints and setters that write two int image values, keyed by
 * handle.
 */
package com.lorratec.jni;

public class NativeVerboseDetails {
  public static native int getLocatedDocumentImageFormat(int handle);
  public static native int getPreprocessedImageFormat(int handle);
  public static native void setLocatedDocumentImage(int handle, int value);
  public static native void setPreprocessedImage(int handle, int value);
}
