/*
 * Native bridge for a check-input object. getFieldsInput and getInvalidityDetails return int
 * values, and seven setters each write one int option. Every method is static and names its target
 * object by the int handle passed as the first argument.
 */
package com.lorratec.jni;

public class NativeCheckInput {
  public static native int getFieldsInput(int handle);
  public static native int getInvalidityDetails(int handle);
  public static native void setAmountRecognition(int handle, int value);
  public static native void setCountry(int handle, int value);
  public static native void setCurrency(int handle, int value);
  public static native void setInvalidityDetection(int handle, int value);
  public static native void setLegalAmountPolicy(int handle, int value);
  public static native void setPrintedLegalAmountPolicy(int handle, int value);
  public static native void setRearInvalidityDetection(int handle, int value);
}
