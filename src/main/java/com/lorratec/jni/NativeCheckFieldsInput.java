/*
 * Native bridge for a fields-input object. Three getters return int values and three setters write
 * int options, all keyed by an int handle.
 */
package com.lorratec.jni;

public class NativeCheckFieldsInput {
  public static native int getCodeline(int handle);
  public static native int getRLMC(int handle);
  public static native int getLegalAmount(int handle);
  public static native void setCARLARDifference(int handle, int value);
  public static native void setCodelineAmount(int handle, int value);
  public static native void setCodelineSpaceDetection(int handle, int value);
}
