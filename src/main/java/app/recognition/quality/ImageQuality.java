/*
 * Wraps the native image quality settings of an input. It enables them through a TriState code and
 * exposes the too-dark check as its own wrapper.
 */
package app.recognition.quality;

import app.recognition.Handle;
import app.recognition.TriState;

import com.lorratec.jni.iqa.NativeImageQualityInput;

public class ImageQuality extends  Handle {
  public ImageQuality(int handle) {
    super(handle);
  }

  public ImageTooDark getImageTooDark() {
    return new ImageTooDark(NativeImageQualityInput.getImageTooDark(getHandle()));
  }

  public void setEnable(TriState enable) {
    NativeImageQualityInput.setEnable(getHandle(), enable.getCode());
  }
}
