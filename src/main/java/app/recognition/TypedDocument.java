/*
 * Base wrapper holding a native document handle for typed-document subclasses.
 */
package app.recognition;

public class TypedDocument extends Handle {
  public TypedDocument(int handle, DocumentType type) {
    super(handle);
  }
}
