/*
 * Rotates JPEG bytes by 180 degrees by decoding them to a bitmap, drawing it through a rotation
 * matrix and compressing the result again.
 */
package app.scantopay.sdk.camera.orientation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

public class ImageRotation {

    /**
     * Turns a JPEG upside down (180 degrees) and encodes it again at quality 100.
     */
    public static byte[] rotate(byte[] jpeg) {
        Bitmap source = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        Matrix matrix = new Matrix();
        matrix.postRotate(180);
        // Uses the full width and height with filtering on, so the whole picture is kept.
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // Both bitmaps are freed only after compress has written the output bytes.
        source.recycle();
        rotated.recycle();
        return out.toByteArray();
    }
}
