/*
 * Specific-type document wrapping an existing native handle.
 */
package app.recognition;

public class SpecificDocument extends Document {
    public SpecificDocument(int handle) {
        super(handle, DocumentType.Specific);
    }
}
