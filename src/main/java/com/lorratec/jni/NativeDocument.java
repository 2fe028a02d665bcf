/*
 * Native getter that returns an int type for the object at a handle.
 */
package com.lorratec.jni;

public class NativeDocument {
  public static native int getType(int handle);
}
