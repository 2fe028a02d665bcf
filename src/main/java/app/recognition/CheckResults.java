/*
 * Check-type results, as Output.getDocumentResults builds for a Check type; getCheck yields the
 * CheckOutput, and the no-argument constructor creates a new native results object.
 */
package app.recognition;

import com.lorratec.jni.NativeCheckDocumentResults;

public class CheckResults extends TypedDocument {
    public CheckResults() {
        super(NativeCheckDocumentResults.CheckDocumentResults(), DocumentType.Check);
    }

    public CheckOutput getCheck() {
        return new CheckOutput(NativeCheckDocumentResults.getCheck(this.getHandle()));
    }

    public CheckResults(int handle) {
        super(handle, DocumentType.Check);
    }
}
