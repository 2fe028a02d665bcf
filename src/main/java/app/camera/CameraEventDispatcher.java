/*
 * Forwards camera controller callbacks to every registered listener, handing each one the camera
 * view held through a weak reference, so the dispatcher does not keep the view alive. The listener
 * list, that reference and the layout flag are shared by all callbacks. Calling markLayoutPending
 * sets a flag that the next onCameraOpened consumes: it requests one layout before notifying
 * listeners.
 */
package app.camera;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CameraEventDispatcher implements CameraController.CameraCallback {

    /**
     * Iterated directly by every callback, so adding or clearing listeners from inside a listener
     * callback throws ConcurrentModificationException.
     */
    public final ArrayList<CameraListener> listeners = new ArrayList<>();

    public WeakReference<CameraView> cameraRef;

    public boolean layoutPending;

    public CameraEventDispatcher(CameraView cameraView) {
        cameraRef = new WeakReference<>(cameraView);
    }

    @Override
    public void onCameraClosed() {
        // Listeners receive null here if the view has already been garbage collected.
        for (CameraListener listener : listeners) {
            listener.onCameraClosed(cameraRef.get());
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, int orientation, int width, int height) {
        // Frames are dropped unless the view still exists, is opened and has preview enabled, so
        // listeners never get a null view for frames.
        if (cameraRef.get() != null && cameraRef.get().isCameraOpened() && cameraRef.get().isPreviewEnabled()) {
            for (CameraListener listener : listeners) {
                // Arguments are reordered: the callback's orientation, width, height become width,
                // height, orientation for listeners.
                listener.onPreviewFrame(cameraRef.get(), data, width, height, orientation);
            }
        }
    }

    @Override
    public void onCameraNotAvailable() {
        for (CameraListener listener : listeners) {
            listener.onCameraNotAvailable(cameraRef.get());
        }
    }

    @Override
    public void onCameraNotExist() {
        for (CameraListener listener : listeners) {
            listener.onCameraNotExist(cameraRef.get());
        }
    }

    @Override
    public void onCameraOpened() {
        // A layout requested before the camera opened is applied now
        if (layoutPending) {
            // Cleared before the null check, so a pending layout is dropped rather than retried if
            // the view is gone.
            layoutPending = false;
            if (cameraRef.get() != null) {
                cameraRef.get().requestLayout();
            }
        }
        for (CameraListener listener : listeners) {
            listener.onCameraOpened(cameraRef.get());
        }
    }

    @Override
    public void onPictureTaken(final byte[] data) {
        for (CameraListener listener : listeners) {
            listener.onPictureTaken(cameraRef.get(), data);
        }
    }

    /**
     * No duplicate check; a listener added twice is notified twice per event.
     */
    public void addListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void markLayoutPending() {
        layoutPending = true;
    }
}
