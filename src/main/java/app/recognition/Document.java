/*
 * Base wrapper for a native document; subclasses pass their fixed DocumentType.
 */
package app.recognition;

public class Document extends Handle {
  public Document(int handle, DocumentType type) {
    super(handle);
  }
}
