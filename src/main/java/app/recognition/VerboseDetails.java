/*
 * Wraps the native verbose-output settings of an input. The setters control the located-document
 * image and the preprocessed image through a TriState code. The getters wrap the native
 * output-format handle for each of those images.
 */
package app.recognition;

import com.lorratec.jni.NativeVerboseDetails;

public class VerboseDetails extends Handle {
  public VerboseDetails(int handle) {
    super(handle);
  }

  public OutputImageFormat getLocatedDocumentImage() {
    return new OutputImageFormat(
        NativeVerboseDetails.getLocatedDocumentImageFormat(getHandle()));
  }

  public OutputImageFormat getPreprocessedImage() {
    return new OutputImageFormat(
        NativeVerboseDetails.getPreprocessedImageFormat(getHandle()));
  }

  public void setLocatedDocumentImage(TriState state) {
    NativeVerboseDetails.setLocatedDocumentImage(getHandle(), state.getCode());
  }

  public void setPreprocessedImage(TriState state) {
    NativeVerboseDetails.setPreprocessedImage(getHandle(), state.getCode());
  }
}
