package app.scan.util;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

/**
 * Builds rounded background drawables with a drop shadow drawn by Paint.
 */
public class ShadowDrawableFactory {

    /**
     * Creates a rounded shadow drawable for {@code view} and switches the view to a software layer
     */
    public static Drawable createShadowDrawable(View view, @ColorRes int backgroundColorRes,
                                                @DimenRes int cornerRadiusRes, @ColorRes int shadowColorRes,
                                                @DimenRes int shadowInsetRes, int shadowVerticalGravity) {
        // The corner radius (i.e. bigger = more rounded)
        float cornerRadius = view.getContext().getResources().getDimension(cornerRadiusRes);
        // The inset of the actual view from the drawable bounds - allows for the shadow
        int shadowInset = (int) view.getContext().getResources().getDimension(shadowInsetRes);
        int shadowColor = ContextCompat.getColor(view.getContext(), shadowColorRes);
        int backgroundColor = ContextCompat.getColor(view.getContext(), backgroundColorRes);

        // Setup corner radii.
        final float[] roundedCornerRadius = new float[]{
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius
        };

        // Setup dummy mask paint.
        Paint maskPaint = new Paint();
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setShadowLayer(cornerRadius, 0, 0, 0);

        // Setup the shadow layer.
        Rect rect = new Rect();

        // inset the shadow so it doesn't start right at the left/right
        rect.left = shadowInset;
        // These values become the drawable's padding, which keeps content clear of the shadow.
        rect.right = shadowInset;

        // inset the vertical dimension to reveal the shadow
        int shadowOffsetY;
        // With an inset of 12 px, BOTTOM gives top and bottom padding of 12/24 and a shadow offset
        // of 4. TOP gives 24/12 and -4. Any gravity other than TOP or CENTER acts as BOTTOM.
        switch (shadowVerticalGravity) {
            case Gravity.TOP:
                rect.top = 2 * shadowInset;
                rect.bottom = shadowInset;
                // Integer division truncates toward zero, so an inset of 10 gives -3.
                shadowOffsetY = -1 * shadowInset / 3; // shift the shadow up
                break;
            case Gravity.BOTTOM:
            default:
                rect.top = shadowInset;
                rect.bottom = 2 * shadowInset;
                shadowOffsetY = shadowInset / 3; // shift the shadow down
                break;
            case Gravity.CENTER:
                rect.top = shadowInset;
                rect.bottom = shadowInset;
                shadowOffsetY = 0;
                break;
        }

        ShapeDrawable dr = new ShapeDrawable();
        dr.setPadding(rect);
        dr.getPaint().setColor(backgroundColor);
        // The blur radius is one third of the corner radius.
        dr.getPaint().setShadowLayer(cornerRadius / 3, 0, shadowOffsetY, shadowColor);
        // Older hardware rendering does not draw Paint shadow layers on shapes, so the view is
        // switched to software rendering.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, dr.getPaint());
        // No inset or inner radii, so the shape is a solid rounded rectangle.
        dr.setShape(new RoundRectShape(roundedCornerRadius, null, null));
        LayerDrawable ld = new LayerDrawable(new Drawable[]{dr});
        // The inset is the same for every gravity: 1 × inset at the sides and 2 × inset at the top
        // and bottom. For 12 px that is 12 and 24.
        ld.setLayerInset(0, shadowInset, shadowInset * 2, shadowInset, shadowInset * 2);
        return ld;
    }
}
