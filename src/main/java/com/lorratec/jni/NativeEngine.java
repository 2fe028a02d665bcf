/*
 * Native engine bridge. InitializeEngine takes a configuration file string and returns an int, and
 * every other method takes an int handle as its first argument.
 */
package com.lorratec.jni;

public class NativeEngine {
  public static native void CloseEngine(int handle);
  public static native void CloseRecognitionResults(int handle);
  public static native int GetLicenseInfo(int handle, String licenseCode);
  public static native int InitializeEngine(String configurationFile);
  public static native int ProcessImage(int handle, int image, int input);
  public static native void SetLicense(int handle, String sdkLicense);
}
