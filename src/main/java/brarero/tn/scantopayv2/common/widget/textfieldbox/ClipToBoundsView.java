/*
 * Clips this layout's own drawing to a rounded rectangle that matches the canvas clip bounds,
 * using the corner_radius dimension as both radii. init sets a software layer and reads the radius
 * before any draw, and onDraw rebuilds the clip path from reused objects each frame.
 */
package brarero.tn.scantopayv2.common.widget.textfieldbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cdn.scantopay.R;

public class ClipToBoundsView extends RelativeLayout {

    public Rect clipBounds = new Rect();
    public RectF clipRectF = new RectF();
    public Path clipPath = new Path();
    /**
     * Boxed and null until init runs; onDraw unboxes it, so init must come first.
     */
    public Float cornerRadius;
    public Context context;

    public ClipToBoundsView (Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void init () {
        // Software rendering is used so canvas.clipPath works on hardware pipelines that do not
        // support path clipping.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.cornerRadius = this.context.getResources().getDimension(R.dimen.corner_radius);
    }

    @Override
    public void onDraw (Canvas canvas) {
        // Clip to the canvas bounds with rounded corners
        canvas.getClipBounds(clipBounds);
        // The Rect, RectF and Path are reused across frames, so the path is reset before the new
        // rounded rectangle is added.
        clipRectF.set(clipBounds);
        clipPath.reset();
        clipPath.addRoundRect(clipRectF, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);

        super.onDraw(canvas);
    }
}
