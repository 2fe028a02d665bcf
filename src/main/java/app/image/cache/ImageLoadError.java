package app.image.cache;

/**
 * Why an image could not be loaded: 1 missing file, 2 file over the size limit, 3 out of memory,
 * 4 unreadable image, 5 network failure, 6 refused by the server, 8 session token expired.
 */
public class ImageLoadError extends Exception {

    private final int code;

    public ImageLoadError(int code) {
        super("Image load error " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
