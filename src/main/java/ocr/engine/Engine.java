/*
 * Owns one native recognition engine: the constructor loads the native library and initializes the
 * engine, processImage runs recognition on a DocumentInput, and the license and capture helpers
 * share the same handle. lastStatus keeps the latest int returned by getLicenseInfo or
 * processImage, and capture holds only the most recently created session.
 */
package ocr.engine;

import app.recognition.DocumentInput;
import app.recognition.DocumentOutput;
import app.recognition.LicenseInfo;
import app.recognition.StatusCode;

import com.lorratec.jni.NativeEngine;

public class Engine {
    public int handle;
    public int lastStatus;
    public String engineData;
    public CaptureSession capture = null;

    // engineData may carry a native library path after a '|' separator
    public Engine(String engineData, String libraryName) throws Exception {
        if (engineData != null && !engineData.isEmpty()) {
            int separatorIndex = engineData.indexOf("|");
            // Only a separator after the first character counts: for "cfg|lib.so" the engine gets
            // "cfg" and lib.so is loaded by path; otherwise the library is loaded by name.
            if (separatorIndex > 0) {
                String libraryPath = engineData.substring(separatorIndex + 1);
                engineData = engineData.substring(0, separatorIndex);
                System.load(libraryPath);
            } else {
                System.loadLibrary(libraryName);
            }

            this.engineData = engineData;
            this.handle = NativeEngine.InitializeEngine(engineData);
        } else {
            throw new RuntimeException("engineDat parameter is empty");
        }
    }

    /**
     * Unlike close, leaves the engine open, but also releases and forgets the capture session.
     */
    public void release() {
        NativeEngine.CloseRecognitionResults(this.handle);
        if (this.capture != null) {
            this.capture.release();
            this.capture = null;
        }

    }

    public void close() {
        NativeEngine.CloseRecognitionResults(this.handle);
        NativeEngine.CloseEngine(this.handle);
    }

    public CaptureSession createCapture() {
        this.capture = new CaptureSession(this);
        return this.capture;
    }

    public int getHandle() {
        return this.handle;
    }

    /**
     * The returned int is both stored in lastStatus and used as the LicenseInfo handle.
     */
    public LicenseInfo getLicenseInfo(String license) throws Exception {
        this.lastStatus = NativeEngine.GetLicenseInfo(this.handle, license);
        return new LicenseInfo(this.lastStatus);
    }

    public DocumentOutput processImage(DocumentInput input) {
        System.currentTimeMillis();
        DocumentOutput output;
        // Any Throwable from the native call becomes a freshly created native output with status
        // Unknown and the message as context, instead of being propagated.
        try {
            this.lastStatus = NativeEngine.ProcessImage(this.handle, input.getHandle(), 30000);
            output = new DocumentOutput(this.lastStatus);
        } catch (Throwable e) {
            output = new DocumentOutput();
            output.setStatus(StatusCode.Unknown);
            output.setStatusContext(e.getMessage());
        }

        System.currentTimeMillis();
        return output;
    }

    public void setLicense(String license) throws Exception {
        NativeEngine.SetLicense(this.handle, license);
    }
}
