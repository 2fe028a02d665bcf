/*
 * Eight static native setters, each writing one int value into a separate option of the object at
 * the int handle. There are no getters, so values cannot be read back through this class.
 */
package com.lorratec.jni;

public class NativeCheckInvalidityDetails {
  public static native void setCAR(int handle, int value);
  public static native void setCodeline(int handle, int value);
  public static native void setDate(int handle, int value);
  public static native void setLAR(int handle, int value);
  public static native void setPayeeEndorsement(int handle, int value);
  public static native void setPayeeName(int handle, int value);
  public static native void setPayorsNameAndAddress(int handle, int value);
  public static native void setSignature(int handle, int value);
}
