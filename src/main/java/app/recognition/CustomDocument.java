/*
 * Document wrapper fixing its type to Custom for an existing native handle.
 */
package app.recognition;

public class CustomDocument extends Document {
  public CustomDocument(int handle) {
    super(handle, DocumentType.Custom);
  }
}
