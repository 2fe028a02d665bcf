/*
 * Image formats whose int code OutputImageFormat.setFormat passes to native code, with NotDefined
 * as 0.
 */
package app.recognition;

public enum ImageFormat {
    NotDefined(0),
    TIFF(1),
    JPEG(2),
    PNG(3),
    Byte(4);

    public final int code;

    private ImageFormat(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
