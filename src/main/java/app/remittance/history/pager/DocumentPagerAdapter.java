/*
 * Pager whose pages each show one document image of a remittance, fetched by the remittance id and
 * the id of the document at that position through ScanToPay.getRemittanceImage. Each page inflates
 * a layout with an image view and a progress bar; the callback hides the progress bar and shows
 * either the bitmap or a placeholder. Bitmaps that are shown are recorded in loadedBitmaps, and
 * destroyItem removes one again when its page's image view still holds it. The inflated root view
 * is itself the page key that isViewFromObject compares.
 */
package app.remittance.history.pager;

import app.logging.Logger;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.remittance.RemittanceImageCallback;
import com.sdk.stp.data.models.DocumentModel;

import java.util.ArrayList;
import java.util.List;

public class DocumentPagerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    public String remittanceId;
    public List<DocumentModel> documents;
    /**
     * Holds the same Bitmap objects the image views display, so destroyItem can find one from a
     * page's drawable.
     */
    public List<Bitmap> loadedBitmaps = new ArrayList<>();

    public DocumentPagerAdapter(Context context, String remittanceId, List<DocumentModel> documents) {
        this.context = context;
        this.remittanceId = remittanceId;
        this.documents = documents;
        inflater = (LayoutInflater.from(context));
    }

    @Override
    public int getCount() {
        // The document list must not be null; its size is the page count.
        return documents.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object image) {
        // instantiateItem returns the page's own root view as the key, so a page matches only its
        // own view.
        return view.equals(image);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.item_image_pager, view, false);
        ImageView imageView = imageLayout.findViewById(R.id.imageView_details_deposit);
        ProgressBar progressBar = imageLayout.findViewById(R.id.progress_bar);
        // The callback captures this page's image view and progress bar, so a result always lands
        // on the page that asked for it.
        ScanToPay.getRemittanceImage(remittanceId, documents.get(position).getId(), new RemittanceImageCallback() {
            @Override
            public void OnRemittanceImageError(int errorCode) {
                Logger.debug("Loading picture ErrorCode : %s", errorCode);
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                // On any error code the spinner goes and the placeholder icon takes the image's
                // place.
                setPlaceholder(imageView);
            }

            @Override
            public void OnRemittanceImageSuccess(Bitmap bitmap) {
                Logger.debug("success image");
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                if (bitmap != null) {
                    if (imageView != null)
                        imageView.setImageBitmap(bitmap);
                    // Every successfully loaded bitmap is kept here until its page is
                    // destroyed.
                    loadedBitmaps.add(bitmap);
                } else {
                    setPlaceholder(imageView);
                }
            }
        });
        // The page is attached at once with its progress bar showing; the image arrives later
        // through the callback.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    /**
     * Shows the ic_no_check icon tinted white; setPadding takes raw pixels, so the 150 on each
     * side is not scaled by screen density.
     */
    public final void setPlaceholder(ImageView imageView) {
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_no_check));
        imageView.setColorFilter(ContextCompat.getColor(context, R.color.white_100));
        imageView.setPadding(150, 150, 150, 150);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view and its kept bitmap are removed. A request still in flight can later update this detached view.
        ImageView imageView = ((View) object).findViewById(R.id.imageView_details_deposit);
        // Only a page still showing a loaded BitmapDrawable removes an entry; a page that never
        // loaded, or shows another drawable type, removes nothing.
        if (imageView != null && imageView.getDrawable() instanceof BitmapDrawable)
            loadedBitmaps.remove(((BitmapDrawable) imageView.getDrawable()).getBitmap());
        container.removeView((View) object);
    }
}
