/*
 * Native bridge for an output object. OutputBase() returns an int, getters read ints, and setters
 * write an int status and a string status context.
 */
package com.lorratec.jni;

public class NativeOutputBase {
  public static native int OutputBase();
  public static native int getDocumentResults(int handle);
  public static native int getLocatedDocumentImage(int handle);
  public static native int getStatus(int handle);
  public static native void setStatus(int handle, int value);
  public static native void setStatusContext(int handle, String value);
}
