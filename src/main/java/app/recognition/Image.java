/*
 * Base wrapper for a native image, forwarding format and transport model settings to the native
 * layer as their enum codes.
 */
package app.recognition;

import com.lorratec.jni.NativeImage;

public class Image extends Handle {
  public Image(int handle, ImageType type) {
    super(handle);
  }

  public void setImageFormat(ImageFormat2 format) {
    NativeImage.setImageFormat(getHandle(), format.getCode());
  }

  public void setTransportModel(TransportModel model) {
    NativeImage.setTransportModel(getHandle(), model.getCode());
  }
}
