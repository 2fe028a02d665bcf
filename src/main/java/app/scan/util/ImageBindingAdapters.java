/*
 * Data-binding adapters that set an ImageView from a status code or from an image URL. The status
 * adapter picks one of four fixed icons. The URL adapter hands loading to Glide, shows the given
 * placeholder while loading and on failure, and draws the loaded bitmap clipped to a circle.
 */
package app.scan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cdn.scantopay.R;

public class ImageBindingAdapters {
    /**
     * A status outside 0..3 leaves the view's current image unchanged, so a reused view keeps its
     * earlier icon.
     */
    @BindingAdapter("bind:icon")
    public static void setStatusIcon(ImageView imageView, int status) {
        // Status codes: 0 = success, 1 = error, 2 = warning, 3 = alert
        switch (status) {
            case 0:
                imageView.setImageResource(R.drawable.ic_check_result);
                break;
            case 1:
                imageView.setImageResource(R.drawable.ic_cross_error);
                break;
            case 2:
                imageView.setImageResource(R.drawable.ic_warning);
                break;
            case 3:
                imageView.setImageResource(R.drawable.ic_alert_result);
                break;
        }
    }

    /**
     * Both attributes belong to one adapter, so data binding applies it only when a layout sets
     * imageUrl and placeholder together.
     */
    @BindingAdapter({"bind:imageUrl", "bind:placeholder"})
    public static void setRoundedImageUrl(ImageView imageView, String avatarURL, Drawable placeholder) {
        Context context = imageView.getContext();

        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder);

        // asBitmap makes Glide deliver a Bitmap, which the custom target needs to build the
        // rounded drawable. Glide.with ties the request to the view's context.
        Glide.with(context)
                .asBitmap()
                .load(avatarURL)
                .apply(options)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overriding setResource replaces Glide's plain bitmap display, and
                        // setCircular clips the result to a circle.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }
}
