/*
 * Native accessors that read a long amount and a long score from the object at an int handle.
 */
package com.lorratec.jni;

public class NativeAmountScore {
  public static native long getAmount(int handle);
  public static native long getScore(int handle);
}
