/*
 * Specific-type results built by Output.getDocumentResults for that type.
 */
package app.recognition;

public class SpecificResults extends TypedDocument {
    public SpecificResults(int handle) {
        super(handle, DocumentType.Specific);
    }
}
