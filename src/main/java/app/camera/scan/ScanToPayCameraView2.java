/*
 * Hosts a camera preview that looks for a document in the live frames and hands a JPEG of it to
 * the host's callback. startCameraPreview checks the camera permission, which leads through
 * onPermissionsGranted and initEngine to onSetupEngine. That method hides the progress views,
 * shows the camera and overlay, starts the camera and enables frame processing, which
 * onCameraOpened enables again when auto detection is on. Each preview frame may start a
 * DocumentDetectorTask on a lazily created capture session, one task at a time, and each result
 * redraws the overlay box and counts consecutive ready full-screen results. After more than five
 * in a row, detection stops and the analysed frame is encoded and passed to onPictureTaken, which
 * rotates it when OrientationTracker reports 3.
 */
package app.camera.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ocr.engine.DocumentQuad;
import ocr.engine.DefaultEngine;
import ocr.engine.CaptureSession;
import com.cdn.scantopay.R;
import app.scan.documentdetector.DocumentDetectorListener;
import app.scan.documentdetector.DocumentDetectorOverlay;
import app.scan.documentdetector.DocumentDetectorTask;
import app.engine.EngineManager;
import app.engine.SetupCallback;
import app.scantopay.sdk.camera.orientation.ImageRotation;
import app.camera.orientation.OrientationTracker;
import app.camera.CameraListener;
import app.scantopay.sdk.camera.view.CameraOverlayLayout;
import app.camera.CameraView;

import com.sdk.stp.remiseCourrier.interfaces.ScanToPayCameraViewCallback;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import pub.devrel.easypermissions.AppSettingsDialog;

public class ScanToPayCameraView2 extends FrameLayout implements EasyPermissions.PermissionCallbacks, SetupCallback, CameraListener, DocumentDetectorListener {
    /**
     * Request code for the camera permission; only results carrying it reach initEngine, the
     * denial handling or the re-check in onActivityResult.
     */
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 1986;

    private LinearLayout progressContainer;
    private CameraOverlayLayout cameraOverlayLayout;
    private CameraView cameraView;
    private DocumentDetectorOverlay simulationView;
    private DefaultEngine engine;
    private ScanToPayCameraViewCallback scanToPayCameraViewCallback;
    private String permissionRationaleMessage;

    private DocumentDetectorTask mCaptureTask;

    private CaptureSession mDocumentDetector;
    /**
     * Latest detection result, kept so checkIfResultIsFullScreen can read its corners.
     */
    private DocumentQuad mCaptureResult;
    /**
     * Set just before a capture starts and cleared only in onPictureTaken, so a second capture is
     * ignored until the first is delivered.
     */
    private boolean mIsTakingPicture = false;
    private boolean detectorActivated;
    /**
     * Fraction of the frame width and height allowed between each document edge and the frame
     * edge. Values at or below 0, or at or above 1, make every result count as full screen.
     */
    private float edgesDistancePourcentageThreshold = 0.1f;
    private boolean isDocumentAutoDetector = true;
    private boolean isDocumentFullScreen;
    /**
     * Both start at 1 and are overwritten by each preview frame; corner mapping and JPEG encoding
     * use whichever size arrived last.
     */
    private int frameWidth = 1;
    private int frameHeight = 1;
    private boolean isFlashEnabled = false;
    /**
     * Number of consecutive results with box style 2; any other style resets it to 0.
     */
    private int stablize = 0;

    public ScanToPayCameraView2(Context context) {
        this(context, null);
    }

    public ScanToPayCameraView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanToPayCameraView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setKeepScreenOn(true);

        initLayouts(context, attrs, defStyleAttr);
    }
    /**
     * Compresses the whole NV21 frame at JPEG quality 100. Width and height must describe the
     * buffer, since the crop rectangle spans the full size.
     */
    public static byte[] NV21toJPEG(byte[] nv21, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        YuvImage yuv = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        yuv.compressToJpeg(new Rect(0, 0, width, height), 100, out);
        return out.toByteArray();
    }
    private void initLayouts(Context context, AttributeSet attrs, int defStyleAttr) {
        // get attr context data
        TypedArray ta = null;
        int loadingTextColor;
        String loadingText;
        float loadingTextSize;
        int loadingProgressColor;
        try {
            // When defStyleAttr is 0, the widget's default style supplies any attribute the layout
            // leaves out.
            ta = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.ScanToPayCameraView,
                    defStyleAttr,
                    defStyleAttr == 0 ? R.style.Widget_ScanToPayCameraView : defStyleAttr
            );

            // The fallback branch sets only the loading look; the permission message, auto
            // detection, threshold and flash keep their field defaults.
            if (ta != null) {
                loadingTextColor = ta.getColor(R.styleable.ScanToPayCameraView_loadingTextColor, Color.BLACK);
                loadingText = ta.getString(R.styleable.ScanToPayCameraView_loadingText);
                loadingTextSize = ta.getDimension(R.styleable.ScanToPayCameraView_loadingTextSize,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.getResources().getDisplayMetrics()));

                loadingProgressColor = ta.getColor(R.styleable.ScanToPayCameraView_loadingProgressColor, Color.WHITE);

                permissionRationaleMessage = ta.getString(R.styleable.ScanToPayCameraView_cameraPermissionRationaleMessage);

                isDocumentAutoDetector = ta.getBoolean(R.styleable.ScanToPayCameraView_autoDetector, isDocumentAutoDetector);

                edgesDistancePourcentageThreshold = ta.getFloat(R.styleable.ScanToPayCameraView_edgesDistanceThreshold, edgesDistancePourcentageThreshold);

                isFlashEnabled = ta.getBoolean(R.styleable.ScanToPayCameraView_enableFlash, isFlashEnabled);
            } else {
                loadingTextColor = Color.BLACK;
                loadingText = "loading...";
                loadingTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.getResources().getDisplayMetrics());
                loadingProgressColor = Color.WHITE;
            }

        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }

        // permissions
        if (TextUtils.isEmpty(permissionRationaleMessage)) {
            // A missing or empty attribute falls back to the rationale string resource, so the
            // permission request always has a message.
            permissionRationaleMessage = context.getString(R.string.rationale_camera);
        }


        // layout progress container
        LayoutParams wrapContentParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        );
        LayoutParams matchParentParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.CENTER
        );

        progressContainer = new LinearLayout(getContext(), attrs, defStyleAttr);
        progressContainer.setId(R.id.S2PCameraContainerProgress);
        progressContainer.setGravity(Gravity.CENTER);
        progressContainer.setOrientation(LinearLayout.VERTICAL);
        progressContainer.setLayoutParams(wrapContentParams);


        ProgressBar bar = new ProgressBar(getContext(), attrs, android.R.attr.progressBarStyle);
        bar.setId(R.id.S2PCameraProgressProgressBar);
        bar.setIndeterminate(true);
        // The tint is applied only for a non-white colour, so white leaves the bar's drawable
        // unchanged.
        if (loadingProgressColor != Color.WHITE) {
            bar.getIndeterminateDrawable().setColorFilter(loadingProgressColor, PorterDuff.Mode.SRC_IN);
        }

        LinearLayout.LayoutParams progressLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                17f
        );
        progressContainer.addView(
                bar,
                progressLayoutParams
        );

        TextView progressCaption = new TextView(getContext(), attrs, defStyleAttr);
        progressCaption.setId(R.id.S2PCameraProgressTextView);
        progressCaption.setText(loadingText);
        progressCaption.setTextColor(loadingTextColor);
        progressCaption.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadingTextSize);
        progressContainer.addView(
                progressCaption,
                progressLayoutParams
        );

        // The progress container is added first and the camera overlay after it, so the overlay
        // draws on top. The overlay, camera and detector views stay GONE until onSetupEngine.
        addView(progressContainer, wrapContentParams);

        // layout camera container
        cameraOverlayLayout = new CameraOverlayLayout(getContext(), attrs, defStyleAttr);
        cameraOverlayLayout.setId(R.id.S2PCameraCameraOverlay);
        cameraOverlayLayout.setVisibility(GONE);

        // camera view
        cameraView = new CameraView(context, attrs, defStyleAttr);
        cameraView.setId(R.id.S2PCameraCameraView);
        cameraView.setVisibility(GONE);
        cameraOverlayLayout.addView(
                cameraView,
                matchParentParams
        );

        // document detector simulation
        simulationView = new DocumentDetectorOverlay(context, attrs, defStyleAttr);
        simulationView.setId(R.id.S2PCameraCameraDocumentDetector);
        simulationView.setVisibility(GONE);
        cameraOverlayLayout.addView(
                simulationView,
                wrapContentParams
        );

        addView(
                cameraOverlayLayout,
                matchParentParams
        );

        // Registers this view for the camera callbacks it implements, including onCameraOpened,
        // onPreviewFrame and onPictureTaken.
        if (cameraView != null) {
            cameraView.addListener(this);
        }
    }

    /********************
     *
     * Callback listeners
     *
     ********************/

    private void checkCameraPermission() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        // When the permission is already held, onPermissionsGranted is called directly, so both
        // paths start the engine the same way. With a non-Activity context and no permission,
        // nothing is requested.
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            onPermissionsGranted(REQUEST_CODE_PERMISSION_CAMERA, Arrays.asList(permissions));
        } else {
            if (getContext() instanceof Activity) {
                EasyPermissions.requestPermissions((Activity) getContext(), permissionRationaleMessage, REQUEST_CODE_PERMISSION_CAMERA, permissions);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the camera request code starts engine setup; other codes are ignored.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_CAMERA:
                initEngine();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_CAMERA:

                // With an Activity, the app settings dialog appears only when the permission is
                // permanently denied. The host callback hears of a denial only when the context is
                // not an Activity.
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
                        new AppSettingsDialog
                                .Builder(activity)
                                .build()
                                .show();
                    }
                } else {
                    if (scanToPayCameraViewCallback != null) {
                        scanToPayCameraViewCallback.onCameraViewPermissionDenied(perms);
                    }
                }
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A result carrying the camera request code re-runs the permission check, which starts
            // the engine if the permission is now granted.
            case REQUEST_CODE_PERMISSION_CAMERA:
                checkCameraPermission();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The host must forward permission results here; EasyPermissions then routes them to
        // onPermissionsGranted or onPermissionsDenied on this view.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSetupEngine(DefaultEngine engine) {
        // A null engine reports error 1 and stops here only when a callback is set. Without a
        // callback, the views are still shown and detectorActivated stays false.
        if (engine == null) {
            if (scanToPayCameraViewCallback != null) {
                scanToPayCameraViewCallback.onCameraViewError(1);
                return;
            }
        }

        this.engine = engine;

        // Swaps the progress indicator for the camera, overlay and detector views.
        progressContainer.setVisibility(GONE);
        cameraOverlayLayout.setVisibility(VISIBLE);
        cameraView.setVisibility(VISIBLE);
        simulationView.setVisibility(VISIBLE);

        if (cameraView != null) {
            if (!cameraView.isStarted()) {
                Log.e("TAG", "cameraView.start()");
                cameraView.start();
            }
        }

        // Frame processing is enabled only when an engine exists and auto detection is on.
        detectorActivated = this.engine != null;
        cameraView.setPreviewFrameProsessorEnabled(detectorActivated && isDocumentAutoDetector);
    }

    @Override
    public void onCameraNotAvailable(CameraView cameraView) {
        if (scanToPayCameraViewCallback != null) {
            scanToPayCameraViewCallback.onCameraViewError(3);
        }
    }

    @Override
    public void onCameraNotExist(CameraView cameraView) {
        if (scanToPayCameraViewCallback != null) {
            scanToPayCameraViewCallback.onCameraViewError(5);
        }
    }

    @Override
    public void onCameraOpened(CameraView cameraView) {
        Log.e("TAG", "onCameraOpened");
        // Applies the recorded flash choice, passing 2 when enabled and 0 otherwise, the same
        // values updateFlashMode uses.
        this.cameraView.setFlash(isFlashEnabled ? 2 : 0);
        if (isDocumentAutoDetector) {
            // start camera auto detection
            startDetection();
        }

        // clear old drawing
        if (simulationView != null) {
            simulationView.clearBox();
        }
    }

    @Override
    public void onCameraClosed(CameraView cameraView) {
        Log.e("TAG", "onCameraClosed");
    }

    @Override
    public void onPreviewFrame(CameraView cameraView, byte[] data, int width, int height, int ScreenOrientation) {
        // Stored before the detection check, so the size stays current even for frames that are
        // not analysed.
        frameWidth = width;
        frameHeight = height;
        if (detectorActivated && engine != null && isDocumentAutoDetector) {
            // The session is created on the first analysed frame and sized from it. If creation
            // fails, detection stops, error 4 is reported and the frame is dropped. After
            // stopDetection releases the session, the next analysed frame creates a new one.
            if (mDocumentDetector == null) {
                try {
                    // create capture task
                    mDocumentDetector = engine.createCapture();

                    // initialize with the frame resolution
                    mDocumentDetector.initialize(width, height, 256);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    stopDetection(false);
                    if (scanToPayCameraViewCallback != null) {
                        scanToPayCameraViewCallback.onCameraViewError(4);
                    }
                    return;
                }
            }

            // Only one task runs at a time. A frame arriving while the last task is pending or
            // running is skipped, so the shared session never gets two frames at once.
            if (mCaptureTask == null || mCaptureTask.getStatus() == android.os.AsyncTask.Status.FINISHED) {
                // execute capture task (asynchronous work with result available on finished)
                mCaptureTask = new DocumentDetectorTask(mDocumentDetector, this);
                mCaptureTask.execute(new byte[][]{data});
            }
        }
    }

    /********************
     *
     * Camera preview functions
     *
     ********************/

    @Override
    public void onDetachedFromWindow() {
        // Undoes the keep-screen-on flag set in the constructor.
        setKeepScreenOn(false);
        super.onDetachedFromWindow();
    }

    public void onPause() {
        // Stops orientation updates, detection and the capture session; the camera itself is
        // stopped only while the permission is held.
        Log.e("TAG", "BaseCamera :: onPause");
        OrientationTracker.getInstance().stopListening();
        stopDetection(false);
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            if (cameraView != null) {
                if (cameraView.isStarted()) {
                    Log.e("TAG", "cameraView.stop()");
                    cameraView.stop();
                }
            }
        }
    }

    public void onResume() {
        Log.e("TAG", "BaseCamera :: onResume");
        // Orientation updates run only between onResume and onPause, so the code read in
        // onPictureTaken is the last one seen in that span.
        OrientationTracker.getInstance().startListening(getContext());
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        // Only the camera is restarted here, and only with permission; engine setup and the view
        // switch in onSetupEngine are not repeated.
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            if (cameraView != null) {
                if (!cameraView.isStarted()) {
                    Log.e("TAG", "cameraView.start()");
                    cameraView.start();
                }
            }
        }
    }

    /**
     * Start camera view
     */
    public void startCameraPreview() {
        // Entry point for the host: starts the permission check that leads to engine setup and the
        // camera start.
        Log.e("TAG", "startCameraPreview");
        checkCameraPermission();
    }

    public void startDetection() {
        // Sets isDocumentAutoDetector even when no engine exists yet, so a later onSetupEngine
        // turns processing on.
        detectorActivated = engine != null;
        isDocumentAutoDetector = true;
        cameraView.setPreviewFrameProsessorEnabled(detectorActivated);
    }

    public void stopDetection() {
        stopDetection(false);
    }

    public void stopDetection(boolean value) {
        // Processing and detectorActivated are turned off first, so onPreviewFrame starts no new
        // task while a running one is handled.
        if (cameraView != null) {
            cameraView.setPreviewFrameProsessorEnabled(false);
        }
        detectorActivated = false;
        // A running task is waited for, then cancelled so its result is not delivered.
        if (mCaptureTask != null && mCaptureTask.getStatus() == android.os.AsyncTask.Status.RUNNING) {
            try {
                mCaptureTask.get();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mCaptureTask.cancel(false);
            mCaptureTask = null;
        }
        // The session is released only after any running task has finished with it, which is why
        // that task is waited for first.
        if (mDocumentDetector != null) {
            mDocumentDetector.release();
            mDocumentDetector = null;
        }
        // Passing true also clears the overlay box.
        if (value) {
            simulationView.clearBox();
        }
    }

    /********************
     *
     * Document detection functions
     *
     ********************/

    @Override
    public void onDocumentDetectorTaskCaptureResult(DocumentQuad result, byte[] data) {
        // keep reference on capture result
        mCaptureResult = result;

        // invalidate canvas display
        invalidate();

        // check if result is full screen
        checkIfResultIsFullScreen();

        // box style: 2 ready and full screen, 1 ready but not full screen, 0 otherwise
        int styleBox = 0;
        if (isDocumentFullScreen && result.isReady()) {
            styleBox = 2;
        }
        if (!isDocumentFullScreen && result.isReady()) {
            styleBox = 1;
        }
        simulationView.updateBox(result.mapCorners(frameWidth, frameHeight), styleBox);
        // Example: six results in a row with style 2 raise the count through 1 to 6, and 6 > 5
        // triggers the capture. A single style 0 or 1 result in between resets the count to 0.
        stablize++;
        if (styleBox != 2) {
            stablize = 0;
        }
        // capture only after more than 5 consecutive ready full screen results
        if (scanToPayCameraViewCallback != null && isDocumentFullScreen && result.isReady() && stablize > 5) {
            try {
                // mIsTakingPicture blocks a capture from a later result, and stopDetection keeps
                // further tasks from starting.
                if (!mIsTakingPicture) {
                    // stop detection and take picture
                    stopDetection(false);

                    // deliver the current preview frame as JPEG
                    mIsTakingPicture = true;
                    if (cameraView != null) {
                    // The JPEG is built from the very frame the task analysed, using the size last
                    // recorded in onPreviewFrame, and goes straight to onPictureTaken without a
                    // new camera capture.
                    onPictureTaken(cameraView, NV21toJPEG(data, frameWidth, frameHeight));
                    }

                }

            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure while stopping detection or encoding the frame is reported as error
                // 2.
                scanToPayCameraViewCallback.onCameraViewError(2);
            }
        }



    }


    /**
     * Take a picture with current settings
     */
    public void takePicture() {
        // Manual capture: detection stops and cameraView.capture() is asked for a picture.
        // mIsTakingPicture stays true until onPictureTaken runs, so repeated calls before then do
        // nothing.
        try {
            if (!mIsTakingPicture) {
                // stop detection and take picture
                stopDetection(false);

                mIsTakingPicture = true;
                if (cameraView != null) {
                    cameraView.capture();
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            scanToPayCameraViewCallback.onCameraViewError(2);
        }

    }

    @Override
    public void onPictureTaken(CameraView camera, byte[] image) {
        // Clearing the flag first allows the next capture, whichever path called this method.
        mIsTakingPicture = false;
        byte[] finalImage = image;

        // When the orientation tracker reports 3, ImageRotation.rotate is applied before delivery;
        // images under any other code pass unchanged.
        if (OrientationTracker.getInstance().getScreenOrientation() == 3) {
            finalImage = ImageRotation.rotate(finalImage);
        }

            // The callback is called here without a check, so it must be set before any capture is
            // delivered.
            scanToPayCameraViewCallback.onCameraViewDocumentCaptured(finalImage);
    }

    public void updateFlashMode(boolean isFlashEnabled) {
        // The camera flash is set here on a change, and from the recorded state when the camera
        // opens.
        if (this.isFlashEnabled == isFlashEnabled) {
            // An unchanged value returns early, so the camera flash is not set again.
            return;
        }
        this.isFlashEnabled = isFlashEnabled;

        cameraView.setFlash(isFlashEnabled ? 2 : 0);
    }


    /**
     * Check if document detection matches full screen condition as constraint
     */
    private void checkIfResultIsFullScreen() {
        // A threshold outside the open range 0 to 1 turns the check off and counts every result as
        // full screen.
        if (edgesDistancePourcentageThreshold <= 0 || edgesDistancePourcentageThreshold >= 1) {
            isDocumentFullScreen = true;
            return;
        }

        isDocumentFullScreen = false;

        // check if every edge of the result corners is within the threshold of the frame edge
        float[] zoomCorners = mCaptureResult.mapCorners(frameWidth, frameHeight);
        float minX = min(zoomCorners[0], zoomCorners[2], zoomCorners[4], zoomCorners[6]);
        float minY = min(zoomCorners[1], zoomCorners[3], zoomCorners[5], zoomCorners[7]);
        float maxX = max(zoomCorners[0], zoomCorners[2], zoomCorners[4], zoomCorners[6]);
        float maxY = max(zoomCorners[1], zoomCorners[3], zoomCorners[5], zoomCorners[7]);

        if (minX < frameWidth * edgesDistancePourcentageThreshold && frameWidth - maxX < frameWidth * edgesDistancePourcentageThreshold
                && minY < frameHeight * edgesDistancePourcentageThreshold && frameHeight - maxY < frameHeight * edgesDistancePourcentageThreshold) {
            isDocumentFullScreen = true;
        }
    }

    private float max(float a, float b, float c, float d) {
        return Math.max(Math.max(Math.max(a, b), c), d);
    }

    private float min(float a, float b, float c, float d) {
        return Math.min(Math.min(Math.min(a, b), c), d);
    }


    private synchronized void initEngine() {
        try {
            Log.e("TAG", "initEngine");
            // An engine EngineManager already holds is reused at once. Otherwise setup runs from
            // assets with "FR", with this view as the SetupCallback, and its result arrives in
            // onSetupEngine.
            DefaultEngine engine = EngineManager.getInstance().getEngineOrNull();
            if (engine != null) {
                // already exist
                Log.e("TAG", "onSetupEngine");
                onSetupEngine(engine);
            } else {
                // call engine setup
                Log.e("TAG", "setupEngine");
                EngineManager.getInstance().setupFromAssets(getContext(), "FR", this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception during setup is reported as error 1, the same code onSetupEngine uses
            // for a null engine.
            if (scanToPayCameraViewCallback != null) {
                scanToPayCameraViewCallback.onCameraViewError(1);
            }
        }
    }

    /********************
     *
     * Getter and setter
     *
     ********************/

    public void setScanToPayCameraViewCallback(ScanToPayCameraViewCallback scanToPayCameraViewCallback) {
        // The callback is optional on most paths, but onPictureTaken and the error branch in
        // takePicture call it without a null check, so it must be set before a capture.
        this.scanToPayCameraViewCallback = scanToPayCameraViewCallback;
    }

    public boolean isFlashEnabled() {
        return isFlashEnabled;
    }

    public boolean isDocumentAutoDetector() {
        return isDocumentAutoDetector;
    }
}
