/*
 * SingleField-type document wrapping an existing native handle.
 */
package app.recognition;

public class SingleFieldDocument extends Document {
    public SingleFieldDocument(int handle) {
        super(handle, DocumentType.SingleField);
    }
}
