package app.scantopay.sdk.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stacks the camera preview and the detector overlay drawn over it.
 */
public class CameraOverlayLayout extends FrameLayout {

    public CameraOverlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
