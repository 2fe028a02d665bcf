/*
 * Draws the detected document outline over the camera preview as a closed four-corner path,
 * coloured by detection state. updateBox filters each quad and state by the drawing mode. It shows
 * the first quad at once and animates later ones from the previous target over 50 ms. Animator
 * updates invalidate the view, and onDraw rebuilds the path and paints fill, stroke or both.
 */
package app.scan.documentdetector;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.cdn.scantopay.R;

import com.sdk.stp.remiseCourrier.documentDetector.DocumentDetectorPoint;

/**
 * Draws transparent layer over camera preview showing detected document.
 * */
public class DocumentDetectorOverlay extends View implements ValueAnimator.AnimatorUpdateListener {
    /**
     * States passed to updateBox; onDraw colours the box by them and draws any other value in the
     * not-detected colour.
     */
    private static final int STATUS_DETECTED = 2;
    private static final int STATUS_DETECTED_BUT_NEED_TO_ZOOM = 1;
    private static final int STATUS_NOT_DETECTED = 0;
    // box drawing modes
    private static final int DRAWING_BOXMODE_NONE = 0;
    /**
     * Modes that filter updateBox: NONE drops every quad, DETECTED keeps only STATUS_DETECTED,
     * NOT_DETECTED keeps everything else, and ALWAYS or any unlisted value keeps all.
     */
    private static final int DRAWING_BOXMODE_DETECTED = 1;
    private static final int DRAWING_BOXMODE_NOT_DETECTED = 2;
    private static final int DRAWING_BOXMODE_ALWAYS = 3;
    // box drawing styles
    private static final int DRAWING_BOXSTYLE_FILL = 0;
    /**
     * Styles for onDraw: BOTH paints the fill first and the outline over it, and unlisted values
     * draw nothing.
     */
    private static final int DRAWING_BOXSTYLE_STROKE = 1;
    private static final int DRAWING_BOXSTYLE_BOTH = 2;
    public final Path boxPath = new Path();
    @ColorInt
    public int colorDetected;
    @ColorInt
    public int colorDetectedButNeedZoom;
    @ColorInt
    public int colorNotDetected;
    /**
     * Stored by updateBox even when the mode drops the quad, so the colour can change while the
     * shape stays where it was.
     */
    public int detectionState;
    public int drawingBoxMode;
    public int drawingBoxStyle;
    public int fillAlpha;
    public Paint paint;
    /**
     * Read by onDraw. After the first update it stays the same object, and the animators rewrite
     * its corner values in place.
     */
    public DetectedQuad drawnQuad;
    public DetectedQuad endQuad;
    /**
     * Previous target and start of the animation; it is null until the first accepted update,
     * which is therefore drawn without animation.
     */
    public DetectedQuad startQuad;
    public int strokeAlpha;
    public float strokeSize;

    /**
     * Code defaults are overridden from the ScanToPayCameraView attributes; a null attribute array
     * returns early, keeping the code defaults and leaving all three colours at zero.
     */
    public DocumentDetectorOverlay(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        detectionState = STATUS_NOT_DETECTED;
        drawingBoxMode = DRAWING_BOXMODE_ALWAYS;
        drawingBoxStyle = DRAWING_BOXSTYLE_BOTH;
        strokeSize = 3;
        strokeAlpha = 250;
        fillAlpha = 50;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.ROUND);

        TypedArray attributes = null;
        try {
            attributes = context.obtainStyledAttributes(attrs, R.styleable.ScanToPayCameraView, defStyleAttr, 0);

            if (attributes == null) {
                return;
            }

            // Alpha attributes are fractions scaled to 0..255: the 0.2 default gives (int)(255 *
            // 0.2) = 51, which replaces both code defaults of 50 and 250.
            fillAlpha = (int) (255 * attributes.getFloat(R.styleable.ScanToPayCameraView_boxFillAlpha, 0.2f));
            colorDetectedButNeedZoom = attributes.getColor(R.styleable.ScanToPayCameraView_boxFoundButNeedZoomColor, 0xFF0000FF);
            colorDetected = attributes.getColor(R.styleable.ScanToPayCameraView_boxFoundColor, 0xFF00FF00);
            colorNotDetected = attributes.getColor(R.styleable.ScanToPayCameraView_boxNotFoundColor, 0xFFFF0000);
            strokeAlpha = (int) (255 * attributes.getFloat(R.styleable.ScanToPayCameraView_boxStrokeAlpha, 0.2f));
            strokeSize = attributes.getDimension(R.styleable.ScanToPayCameraView_boxStrokeSize, strokeSize);
            drawingBoxMode = attributes.getInt(R.styleable.ScanToPayCameraView_drawingBoxMode, drawingBoxMode);
            drawingBoxStyle = attributes.getInt(R.styleable.ScanToPayCameraView_drawingBoxStyle, drawingBoxStyle);
        } finally {
            if (attributes != null) {
                attributes.recycle();
            }
        }
    }

    /**
     * Builds x and y animators for each corner, moving drawnQuad's points from startQuad's values
     * to endQuad's through the points' x and y setters. All eight run together for 50 ms. Only the
     * last corner's y animator is listened to, giving one invalidate per frame rather than eight.
     */
    public final void animateToNewQuad() {
        AnimatorSet a = new AnimatorSet();
        for (int i = 0; i < 4; i++) {
            ObjectAnimator ox = ObjectAnimator.ofFloat(drawnQuad.points[i], "x", startQuad.points[i].positionX, endQuad.points[i].positionX);
            ObjectAnimator oy = ObjectAnimator.ofFloat(drawnQuad.points[i], "y", startQuad.points[i].positionY, endQuad.points[i].positionY);
            if (i == 3) {
                oy.addUpdateListener(this);
            }
            a.playTogether(ox, oy);
        }

        a.setDuration(50);
        a.start();
    }

    /**
     * Sixteen zeros collapse every corner onto the view origin under the current state. The mode
     * filter still applies, so DETECTED mode with a non-detected state keeps the old box.
     */
    public void clearBox() {
        float[] corners = new float[]{
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0
        };
        updateBox(corners, detectionState);
    }

    /**
     * Input is sixteen floats, four per corner with x and y first. After each accepted update
     * startQuad becomes the new target, so rapid updates chain from target to target.
     */
    public void updateBox(float[] points, int state) {
        detectionState = state;

        if (drawingBoxMode == DRAWING_BOXMODE_NONE) {
            return;
        }

        if (drawingBoxMode == DRAWING_BOXMODE_DETECTED && state != STATUS_DETECTED) {
            return;
        }

        if (drawingBoxMode == DRAWING_BOXMODE_NOT_DETECTED && state == STATUS_DETECTED) {
            return;
        }

        endQuad = new DetectedQuad(points);

        if (startQuad != null) {
            animateToNewQuad();
        } else {
            drawnQuad = endQuad;
            invalidate();
        }

        startQuad = endQuad;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (drawnQuad == null || drawnQuad.points.length == 0) {
            return;
        }

        if (drawingBoxMode == DRAWING_BOXMODE_NONE) {
            return;
        }

        // The path runs through corners 0, 1, 2 and 3, and close() joins back to 0, so corners
        // must arrive in perimeter order or the box crosses itself.
        boxPath.reset();
        boxPath.moveTo(drawnQuad.points[0].positionX, drawnQuad.points[0].positionY);

        for (int i = 1; i < drawnQuad.points.length; ++i) {
            boxPath.lineTo(drawnQuad.points[i].positionX, drawnQuad.points[i].positionY);
        }

        boxPath.close();

        // Colour is set before alpha because setColor also replaces the paint's alpha; setAlpha
        // then applies fillAlpha or strokeAlpha.
        switch (detectionState) {
            case STATUS_NOT_DETECTED:
                paint.setColor(colorNotDetected);
                break;
            case STATUS_DETECTED_BUT_NEED_TO_ZOOM:
                paint.setColor(colorDetectedButNeedZoom);
                break;
            case STATUS_DETECTED:
                paint.setColor(colorDetected);
                break;
            default:
                paint.setColor(colorNotDetected);
                break;
        }

        if (drawingBoxStyle == DRAWING_BOXSTYLE_FILL || drawingBoxStyle == DRAWING_BOXSTYLE_BOTH) {
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(strokeSize);
            paint.setAlpha(fillAlpha);
            canvas.drawPath(boxPath, paint);
        }

        if (drawingBoxStyle == DRAWING_BOXSTYLE_STROKE || drawingBoxStyle == DRAWING_BOXSTYLE_BOTH) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeSize);
            paint.setAlpha(strokeAlpha);
            canvas.drawPath(boxPath, paint);
        }
    }

    /**
     * Setters only store the value and invalidate; the quad and any running animation are left
     * untouched.
     */
    public void setColorDetected(@ColorInt int value) {
        colorDetected = value;
        invalidate();
    }

    public void setColorDetectedButNeedZoom(@ColorInt int value) {
        colorDetectedButNeedZoom = value;
        invalidate();
    }

    public void setColorNotDetected(@ColorInt int value) {
        colorNotDetected = value;
        invalidate();
    }

    public void setDrawingBoxMode(int value) {
        drawingBoxMode = value;
        invalidate();
    }

    public void setDrawingBoxStyle(int value) {
        drawingBoxStyle = value;
        invalidate();
    }

    public void setFillAlpha(int value) {
        fillAlpha = value;
        invalidate();
    }

    public void setStrokeAlpha(int value) {
        strokeAlpha = value;
        invalidate();
    }

    public void setStrokeSize(int value) {
        strokeSize = value;
        invalidate();
    }
}
