/*
 * Native getter that reads a long days-remaining value from the object at a handle.
 */
package com.lorratec.jni;

public class NativeLicenseInfo {
  public static native long getDaysRemaining(int handle);
}
