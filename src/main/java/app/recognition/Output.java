/*
 * Base wrapper for a recognition result: it turns native handles into typed Java objects and reads
 * or sets the status. getDocumentResults and getImage each ask native code for the type of the
 * returned handle and pick the matching subclass around that same handle, while status travels as
 * StatusCode codes.
 */
package app.recognition;

import com.lorratec.jni.NativeDocumentResults;
import com.lorratec.jni.NativeImage;
import com.lorratec.jni.NativeOutputBase;

public class Output extends Handle {
    public Output(int handle) {
        super(handle);
    }

    public Output() {
        super(NativeOutputBase.OutputBase());
    }

    /**
     * Example: a native type mapping to Check yields a CheckResults around the same handle; a
     * mapped type with no case here throws RuntimeException instead of returning null.
     */
    public TypedDocument getDocumentResults() {
        int documentResults = NativeOutputBase.getDocumentResults(this.getHandle());
        DocumentType type = DocumentType.fromIndex(NativeDocumentResults.getType(documentResults));
        switch (type) {
            case Check:
                return new CheckResults(documentResults);
            case Custom:
                return new CustomTypedDocument(documentResults);
            case SingleField:
                return new SingleFieldResults(documentResults);
            case Specific:
                return new SpecificResults(documentResults);
            case NotDefined:
                return new TypedDocument(documentResults, DocumentType.NotDefined);
            default:
                throw new RuntimeException("Invalid handle in getDocumentResults()");
        }
    }

    /**
     * Chooses a plain Image, MemoryImage or FileImage by the native image type, in the same way as
     * getDocumentResults.
     */
    public Image getImage() {
        int locatedDocumentImage = NativeOutputBase.getLocatedDocumentImage(this.getHandle());
        ImageType type = ImageType.fromIndex(NativeImage.getType(locatedDocumentImage));
        switch (type) {
            case NotDefined:
                return new Image(locatedDocumentImage, ImageType.NotDefined);
            case Memory:
                return new MemoryImage(locatedDocumentImage);
            case File:
                return new FileImage(locatedDocumentImage);
            default:
                throw new RuntimeException("Invalid handle in getImage()");
        }
    }

    /**
     * Relies on StatusCode.fromCode, so a native code outside 0 to 110 throws
     * ArrayIndexOutOfBoundsException.
     */
    public StatusCode getStatus() {
        return StatusCode.fromCode(NativeOutputBase.getStatus(this.getHandle()));
    }

    public void setStatus(StatusCode status) {
        NativeOutputBase.setStatus(this.getHandle(), status.getCode());
    }

    /**
     * Engine.processImage stores a caught exception's message here after setting status Unknown.
     */
    public void setStatusContext(String context) {
        NativeOutputBase.setStatusContext(this.getHandle(), context);
    }
}
