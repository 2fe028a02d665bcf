/*
 * Typed-document wrapper fixing its type to Custom for an existing native handle.
 */
package app.recognition;

public class CustomTypedDocument extends TypedDocument {
  public CustomTypedDocument(int handle) {
    super(handle, DocumentType.Custom);
  }
}
