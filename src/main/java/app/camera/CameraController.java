/*
 * Owns at most one android.hardware.Camera, opened by start and released by stop, and reports
 * lifecycle, frame and picture events to the CameraCallback it was built with. The constructor
 * registers the controller on the SurfaceHolder, so surface creation and destruction toggle
 * surfaceReady, and attachSurface binds the display once both a camera and a ready surface exist.
 * The flash field outlasts stop, and the orientation and size computed in start travel with each
 * frame.
 */
package app.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Drives the back camera through android.hardware.Camera. Preview starts without waiting for the
 * surface; the surface is attached once it exists.
 */
public class CameraController implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface CameraCallback {
        void onCameraOpened();

        void onCameraClosed();

        void onCameraNotAvailable();

        void onCameraNotExist();

        void onPreviewFrame(byte[] data, int orientation, int width, int height);

        void onPictureTaken(byte[] data);
    }

    /**
     * Indexed by the flash values of setFlash: 0 off, 1 on, 2 torch, 3 auto, 4 red-eye.
     */
    private static final String[] FLASH_MODES = {Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_ON,
            Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_RED_EYE};

    private final CameraCallback callback;
    private final SurfaceHolder holder;
    private Camera camera;
    private boolean surfaceReady;
    private int flash;
    private int orientation;
    private int previewWidth;
    private int previewHeight;

    public CameraController(CameraCallback callback, SurfaceHolder holder) {
        this.callback = callback;
        this.holder = holder;
        holder.addCallback(this);
    }

    /**
     * Opens the first back-facing camera with NV21 preview frames. displayRotation is the
     * display's rotation in degrees.
     */
    public void start(int displayRotation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = -1;
        // The id < 0 condition ends the scan at the first back-facing camera: with camera 0 front
        // and cameras 1 and 2 back, id becomes 1.
        for (int i = 0, n = Camera.getNumberOfCameras(); i < n && id < 0; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) id = i;
        }
        // With no back camera, camera stays null, so stop, setFlash and isCameraOpened treat the
        // controller as closed.
        if (id < 0) {
            callback.onCameraNotExist();
            return;
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            callback.onCameraNotAvailable();
            return;
        }
        // Adding 360 keeps the modulo non-negative: sensor orientation 90 with display rotation
        // 270 gives (90 - 270 + 360) % 360 = 180.
        orientation = (info.orientation - displayRotation + 360) % 360;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewFormat(ImageFormat.NV21);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        // Read back after setParameters so the stored width and height match what the camera uses.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        camera.setDisplayOrientation(orientation);
        setFlash(flash);
        camera.setPreviewCallback(this);
        attachSurface();
        camera.startPreview();
        callback.onCameraOpened();
    }

    public void stop() {
        if (camera == null) return;
        // The preview callback is removed first so onPreviewFrame is not invoked while the camera
        // is torn down.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        // Clearing the field makes isCameraOpened false and turns setFlash and attachSurface into
        // no-ops until the next start.
        camera = null;
        callback.onCameraClosed();
    }

    public boolean isCameraOpened() {
        return camera != null;
    }

    /**
     * Kept for the next start when the camera is closed. A mode the camera does not support is
     * ignored.
     */
    public void setFlash(int flash) {
        this.flash = flash;
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(FLASH_MODES[flash])) {
            parameters.setFlashMode(FLASH_MODES[flash]);
            camera.setParameters(parameters);
        }
    }

    /**
     * The JPEG goes to onPictureTaken, then the preview, which takePicture stops, runs again.
     */
    public void takePicture() {
        camera.takePicture(null, null, (data, taken) -> {
            callback.onPictureTaken(data);
            // stop may run before the JPEG arrives, so the preview restarts only on a camera that
            // is still open.
            if (camera != null) camera.startPreview();
        });
    }

    private void attachSurface() {
        if (camera == null || !surfaceReady) return;
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // The failure is reported, but the camera stays open and start still starts the
            // preview.
            callback.onCameraNotAvailable();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The camera argument is ignored; orientation and size are the values stored in start.
        callback.onPreviewFrame(data, orientation, previewWidth, previewHeight);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        attachSurface();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera keeps running and is not detached from the holder
        // here.
        surfaceReady = false;
    }
}
