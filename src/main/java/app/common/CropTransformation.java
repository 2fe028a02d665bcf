/*
 * Crops a bitmap to a fixed size by scaling it until it covers the target, placing it according to
 * cropType and drawing it onto a pooled bitmap. transform picks one scale factor, asks
 * calculateOffsetX and calculateOffsetY where the scaled image goes, and draws it there. equals,
 * hashCode and updateDiskCacheKey all depend on width, height and cropType.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import jp.wasabeef.glide.transformations.BitmapTransformation;

import java.security.MessageDigest;

public class CropTransformation extends BitmapTransformation {

    /**
     * A width or height of 0 means use the source bitmap's size; transform overwrites the field
     * with it, so later calls, equals and the cache key see that size.
     */
    public int width;
    public int height;
    public CropType cropType = CropType.CENTER;

    public enum CropType {
        TOP, CENTER, BOTTOM, START, END
    }

    public CropTransformation(int width, int height, CropType cropType) {
        this.width = width;
        this.height = height;
        this.cropType = cropType;
    }

    /**
     * Only CENTER and END shift horizontally. With width 100 and scaledWidth 200, CENTER gives
     * -50, trimming both sides equally, and END gives -100, trimming only the left.
     */
    public final float calculateOffsetX(float scaledWidth) {
        float offsetX = 0;
        switch (cropType) {
            case TOP:
                offsetX = 0;
                break;
            case CENTER:
                offsetX = (width - scaledWidth) / 2;
                break;
            case BOTTOM:
                offsetX = 0;
                break;
            case START:
                offsetX = 0;
                break;
            case END:
                offsetX = width - scaledWidth;
                break;
        }
        return offsetX;
    }

    /**
     * Only CENTER and BOTTOM shift vertically. With height 100 and scaledHeight 300, CENTER gives
     * -100 and BOTTOM -200, keeping the lowest 100 rows.
     */
    public final float calculateOffsetY(float scaledHeight) {
        float offsetY = 0;
        switch (cropType) {
            case TOP:
                offsetY = 0;
                break;
            case CENTER:
                offsetY = (height - scaledHeight) / 2;
                break;
            case BOTTOM:
                offsetY = height - scaledHeight;
                break;
            case START:
                offsetY = 0;
                break;
            case END:
                offsetY = 0;
                break;
        }
        return offsetY;
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                            @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (width == 0) {
            width = toTransform.getWidth();
        }
        if (height == 0) {
            height = toTransform.getHeight();
        }

        // Sources that report no config fall back to ARGB_8888.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig()
                : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.get(width, height, config);
        bitmap.setHasAlpha(true);

        // The larger ratio makes the scaled image at least as large as the target both ways, so it
        // covers it. A 200x100 source into 100x100 gives max(0.5, 1.0) = 1, a 200x100 image,
        // placed by CENTER at (-50, 0).
        float scale = Math.max((float) width / toTransform.getWidth(),
                (float) height / toTransform.getHeight());
        float scaledWidth = scale * toTransform.getWidth();
        float scaledHeight = scale * toTransform.getHeight();
        float offsetX = calculateOffsetX(scaledWidth);
        float offsetY = calculateOffsetY(scaledHeight);

        // Whatever lies outside the canvas is clipped, which performs the crop; the null source
        // rect draws the whole bitmap.
        RectF targetRect = new RectF(offsetX, offsetY, offsetX + scaledWidth, offsetY + scaledHeight);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(toTransform, null, targetRect, null);

        return bitmap;
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("jp.wasabeef.glide.transformations.CropTransformation.1" + width + height
                + cropType).getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CropTransformation) {
            CropTransformation other = (CropTransformation) o;
            return other.width == width && other.height == height && other.cropType == cropType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -1462327117 + width * 100000 + height * 1000 + cropType.ordinal() * 10;
    }

    @Override
    public String toString() {
        return "CropTransformation(width=" + width + ", height=" + height + ", cropType=" + cropType
                + ")";
    }
}
