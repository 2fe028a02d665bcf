/*
 * Runs the capture session's detection on one camera frame off the UI thread. When a quad comes
 * back, it hands the quad and that same frame to the listener. Caught detection errors end the
 * task with no callback.
 */
package app.scan.documentdetector;

import android.os.AsyncTask;

import ocr.engine.CaptureSession;
import ocr.engine.DocumentQuad;

/**
 * Runs document detection on a camera frame in the background and passes the
 * result together with the frame to the listener.
 * */
public class DocumentDetectorTask extends AsyncTask<byte[], Integer, DocumentQuad> {
    /**
     * Kept from doInBackground so onPostExecute can pass on the exact frame the quad was found in.
     */
    public byte[] imageData;
    public boolean cancelled;
    public final CaptureSession detector;
    public DocumentDetectorListener listener;

    public DocumentDetectorTask(CaptureSession documentDetector, DocumentDetectorListener eventsListener) {
        super();
        cancelled = false;
        detector = documentDetector;
        listener = eventsListener;
    }

    @Override
    public DocumentQuad doInBackground(byte[]... byteBuffers) {
        // A task already flagged as cancelled skips detection and yields null.
        if (cancelled) {
            return null;
        }

        imageData = byteBuffers[0];

        DocumentQuad quad = null;

        try {
            // Only the first buffer passed to execute is used.
            quad = detector.capture(byteBuffers[0]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return quad;
    }

    @Override
    public void onProgressUpdate(Integer... objects) {

    }

    @Override
    public void onPostExecute(DocumentQuad quad) {
        // A null result, whether from a caught exception or from the cancelled check, produces no
        // callback.
        if (quad != null) {
            if (listener != null)
                listener.onDocumentDetectorTaskCaptureResult(quad, imageData);
        }
    }

    @Override
    public void onCancelled() {
        cancelled = true;
    }
}
