/*
 * Reports either a decoded bitmap with its decode options or an image load error.
 */
package app.image.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public interface LoadCallback {

    void onBitmapReady(Bitmap bitmap, BitmapFactory.Options options);

    void onLoadError(ImageLoadError imageLoadError);
}
