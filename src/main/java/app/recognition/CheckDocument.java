/*
 * Check-type document: the no-argument constructor creates a new native check document, the int
 * one wraps an existing handle, and getCheckInput exposes its settings.
 */
package app.recognition;

import com.lorratec.jni.NativeCheckDocument;

public class CheckDocument extends Document {
    public CheckDocument() {
        super(NativeCheckDocument.CheckDocument(), DocumentType.Check);
    }

    public CheckInput getCheckInput() {
        return new CheckInput(NativeCheckDocument.getCheck(this.getHandle()));
    }

    public CheckDocument(int handle) {
        super(handle, DocumentType.Check);
    }
}
