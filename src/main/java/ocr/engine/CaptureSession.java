/*
 * Runs frame-by-frame document detection on an engine's native handle: initialize stores the frame
 * size and sets up native capture, capture turns each frame into a DocumentQuad, and release
 * cleans up.
 */
package ocr.engine;

import com.lorratec.jni.NativeStreamCapture;

public class CaptureSession {
    public int handle;
    public int width;
    public int height;
    public int depth;

    public CaptureSession(Engine engine) {
        this.handle = engine.getHandle();
    }

    public void release() {
        NativeStreamCapture.Clean(this.handle);
    }

    public void initialize(int width, int height, int depth) {
        this.height = height;
        this.width = width;
        this.depth = depth;
        NativeStreamCapture.Initialize(this.handle, width, height, depth);
    }

    /**
     * Call initialize first: a width still at 0 makes the DocumentQuad constructor divide by zero;
     * depth becomes the quad's referenceHeight.
     */
    public DocumentQuad capture(byte[] frame) {
        return new DocumentQuad(NativeStreamCapture.Capture(this.handle, frame), this.width, this.height, this.depth);
    }
}
