/*
 * Image kinds reported natively; fromIndex picks by ordinal position, so 1 gives File and 2 gives
 * Memory.
 */
package app.recognition;

public enum ImageType {
    NotDefined(0),
    File(1),
    Memory(2);
    
    public static final ImageType[] VALUES = ImageType.values();

    ImageType(int code) {}

    public static ImageType fromIndex(int i) {
        return VALUES[i];
    }
}
