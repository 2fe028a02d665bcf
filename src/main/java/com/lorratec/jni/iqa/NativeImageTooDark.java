/*
 * Native setter that writes one int enable value into the object at a handle.
 */
package com.lorratec.jni.iqa;

public class NativeImageTooDark {
  public static native void setEnable(int handle, int value);
}
