/*
 * Native bridge for an input object. Input() takes no arguments and returns an int. Getters return
 * ints for the document, image, image quality and verbose parts, and setters write int or string
 * values, all keyed by handle.
 */
package com.lorratec.jni;

public class NativeInput {
  public static native int Input();
  public static native int getDocument(int handle);
  public static native int getImage(int handle);
  public static native int getImageQuality(int handle);
  public static native int getVerboseDetails(int handle);
  public static native void setDocument(int handle, int value);
  public static native void setDocumentName(int handle, String value);
  public static native void setImage(int handle, int value);
  public static native void setVerbose(int handle, int value);
}
