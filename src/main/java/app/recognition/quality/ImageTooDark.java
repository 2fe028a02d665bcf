/*
 * Wraps the native too-dark image check, whose only setting here is enabling it through a TriState
 * code.
 */
package app.recognition.quality;

import app.recognition.Handle;
import app.recognition.TriState;

import com.lorratec.jni.iqa.NativeImageTooDark;

public class ImageTooDark extends Handle {
  public ImageTooDark(int handle) {
    super(handle);
  }

  public void setEnable(TriState enable) {
    NativeImageTooDark.setEnable(getHandle(), enable.getCode());
  }
}
