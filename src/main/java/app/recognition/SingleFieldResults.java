/*
 * SingleField results built by Output.getDocumentResults for that type.
 */
package app.recognition;

public class SingleFieldResults extends TypedDocument {
    public SingleFieldResults(int handle) {
        super(handle, DocumentType.SingleField);
    }
}
