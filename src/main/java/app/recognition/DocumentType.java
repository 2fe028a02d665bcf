/*
 * Document kinds reported by the native layer; fromIndex maps a type number by ordinal position,
 * so 2 gives Custom.
 */
package app.recognition;

public enum DocumentType {
  NotDefined(0),
  Check(1),
  Custom(2),
  SingleField(3),
  Specific(4);

  public static final DocumentType[] VALUES = DocumentType.values();

  DocumentType(int code) {}

  public static DocumentType fromIndex(int i) {
    return VALUES[i];
  }
}
