package com.lorratec.jni;

import java.nio.ByteBuffer;

/**
 * MemoryImage() takes no handle; the buffer is handed to native code as a direct ByteBuffer.
 */
public class NativeMemoryImage {
  public static native int MemoryImage();
  public static native ByteBuffer getBuffer(int handle);
  public static native void setBuffer(int handle, ByteBuffer value);
}
