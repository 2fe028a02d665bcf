package app.camera;

/**
 * Camera events as CameraEventDispatcher forwards them, each with the view they came from.
 */
public interface CameraListener {

    void onCameraOpened(CameraView cameraView);

    void onCameraClosed(CameraView cameraView);

    void onCameraNotAvailable(CameraView cameraView);

    void onCameraNotExist(CameraView cameraView);

    /**
     * data is an NV21 preview frame of width x height; orientation is the rotation in degrees
     * applied to the preview display.
     */
    void onPreviewFrame(CameraView cameraView, byte[] data, int width, int height, int orientation);

    void onPictureTaken(CameraView cameraView, byte[] data);
}
