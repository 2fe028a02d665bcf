/*
 * Shared holder for one byte array, created on the first getInstance call. The array reference is
 * stored as given and stays null until set.
 */
package app.session;

public class ByteArrayHolder {
    public static ByteArrayHolder instance = null;
    public byte[] bytes;

    public static ByteArrayHolder getInstance() {
        if (ByteArrayHolder.instance == null) {
            ByteArrayHolder.instance = new ByteArrayHolder();
        }
        return ByteArrayHolder.instance;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

}
