/*
 * Output that Engine.processImage returns, wrapping a native handle or, without arguments, newly
 * created natively.
 */
package app.recognition;

public class DocumentOutput extends Output {
    public DocumentOutput(int handle) {
        super(handle);
    }

    public DocumentOutput() {
    }
}
