/*
 * Callback that receives a detected document quad together with the frame bytes it was found in.
 */
package app.scan.documentdetector;

import ocr.engine.DocumentQuad;

public interface DocumentDetectorListener {
    void onDocumentDetectorTaskCaptureResult(DocumentQuad capture, byte[] imageData);
}
