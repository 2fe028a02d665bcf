/*
 * Native getter for an image-too-dark int and a setter for an int enable value.
 */
package com.lorratec.jni.iqa;

public class NativeImageQualityInput {
  public static native int getImageTooDark(int handle);
  public static native void setEnable(int handle, int value);
}
