/*
 * Native setter that writes one int enable value into the object at a handle.
 */
package com.lorratec.jni;

public class NativeCheckField {
  public static native void setEnable(int handle, int value);
}
