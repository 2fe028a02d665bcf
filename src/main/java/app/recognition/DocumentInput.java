/*
 * Wraps a native recognition input, created on construction, to which a document and an image are
 * attached. Setters pass the child wrapper's handle to the native input. Getters read the attached
 * handle back, ask the native side for its type number and build the matching wrapper subclass.
 * The returned object is therefore a fresh wrapper around the same native object, not the instance
 * that was set.
 */
package app.recognition;

import app.recognition.quality.ImageQuality;

import com.lorratec.jni.NativeDocument;
import com.lorratec.jni.NativeImage;
import com.lorratec.jni.NativeInput;

public class DocumentInput extends Handle {
  public DocumentInput() {
    super(NativeInput.Input());
  }

  /**
   * Attaches a new check document, then reads it back from the input, so the cast depends on the
   * native side reporting type Check for it.
   */
  public CheckDocument getCheckDocument() {
    setDocument(new CheckDocument());
    return (CheckDocument)getDocument();
  }

  public MemoryImage getMemoryImage() {
    setImage(new MemoryImage());
    return (MemoryImage)getImage();
  }

  public Document getDocument() {
    int handle = NativeInput.getDocument(getHandle());
    int type = NativeDocument.getType(handle);
    // A type number outside the enum's range fails inside fromIndex before this switch is reached.
    switch(DocumentType.fromIndex(type)) {
      case Check:
        return new CheckDocument(handle);
      case Custom:
        return new CustomDocument(handle);
      case NotDefined:
        return new Document(handle, DocumentType.NotDefined);
      case SingleField:
        return new SingleFieldDocument(handle);
      case Specific:
        return new SpecificDocument(handle);
      default:
        throw new RuntimeException("Invalid handle in getDocument()");
    }
  }

  public Image getImage() {
    int handle = NativeInput.getImage(getHandle());
    int type = NativeImage.getType(handle);
    switch(ImageType.fromIndex(type)) {
      case File:
        return new FileImage(handle);
      case Memory:
        return new MemoryImage(handle);
      case NotDefined:
        return new Image(handle, ImageType.NotDefined);
      default:
        throw new RuntimeException("Invalid handle in getImage()");
    }
  }

  public ImageQuality getImageQuality() {
    return new ImageQuality(NativeInput.getImageQuality(getHandle()));
  }

  public VerboseDetails getVerboseDetails() {
    return new VerboseDetails(NativeInput.getVerboseDetails(getHandle()));
  }

  public void setDocument(Document document) {
    NativeInput.setDocument(getHandle(), document.getHandle());
  }

  public void setDocumentName(String documentName) {
    NativeInput.setDocumentName(getHandle(), documentName);
  }

  public void setImage(Image image) {
    NativeInput.setImage(getHandle(), image.getHandle());
  }

  public void setVerbose(TriState value) {
    NativeInput.setVerbose(getHandle(), value.getCode());
  }
}
