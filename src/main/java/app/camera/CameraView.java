/*
 * Hosts the preview in a SurfaceView that fills the frame and routes the controller's events
 * through a dispatcher that knows this view. Rotation is turned into degrees before start; the
 * other methods delegate to the controller or hold the frame-processing flag.
 */
package app.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Camera preview on a SurfaceView. Events reach the listeners through a CameraEventDispatcher;
 * preview frames only while frame processing is enabled.
 */
public class CameraView extends FrameLayout {

    private final CameraEventDispatcher dispatcher;
    private final CameraController controller;
    private boolean previewEnabled;

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceView surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dispatcher = new CameraEventDispatcher(this);
        // The dispatcher must exist first because the controller takes it as its callback.
        controller = new CameraController(dispatcher, surfaceView.getHolder());
    }

    public void addListener(CameraListener listener) {
        dispatcher.addListener(listener);
    }

    public void start() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // getRotation returns 0 to 3 for quarter turns, so ROTATION_270 (3) becomes 270 degrees.
        controller.start(windowManager.getDefaultDisplay().getRotation() * 90);
    }

    public void stop() {
        controller.stop();
    }

    public boolean isStarted() {
        return controller.isCameraOpened();
    }

    public boolean isCameraOpened() {
        return controller.isCameraOpened();
    }

    public void setPreviewFrameProsessorEnabled(boolean enabled) {
        // Only the flag changes; the controller keeps its preview callback set either way.
        previewEnabled = enabled;
    }

    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    public void capture() {
        controller.takePicture();
    }

    /**
     * 0 off, 1 on, 2 torch, 3 auto, 4 red-eye.
     */
    public void setFlash(int flash) {
        controller.setFlash(flash);
    }
}
