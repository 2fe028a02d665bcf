/*
 * Opens the cheque image viewer from a details screen whose remittance has three cheques. The test
 * pages through the images with a ViewPager whose DocumentPagerAdapter fetches each bitmap from
 * the server. Midway it expires the session so that the third image's request has to be retried
 * with a renewed token.
 */
package brarero.tn.scantopayv2.module.remittance.details.remittanceimage;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import app.remittance.history.pager.DocumentPagerAdapter;
import app.scan.util.AmountFormatter;
import brarero.tn.scantopayv2.module.remittance.details.DetailsRemittanceActivity;
import support.Remittances;
import support.ServerTestCase;

public class ImagesRemittanceActivityTest extends ServerTestCase {

    @Test
    public void pagesThroughTheChequeImagesFetchedFromTheServer() {
        DetailsRemittanceActivity d = Remittances.details(12.5, 7.5, 30);
        d.binding.viewChecksText.performClick();
        ImagesRemittanceActivity images = next(d, ImagesRemittanceActivity.class);
        ViewPager pager = images.findViewById(com.cdn.scantopay.R.id.images_view_pager);
        DocumentPagerAdapter adapter = (DocumentPagerAdapter) pager.getAdapter();
        // One page per cheque amount passed at creation: 12.5, 7.5 and 30.
        assertEquals(3, adapter.getCount());
        // Only two bitmaps arrive at first, for the visible page and its neighbour, in line with
        // ViewPager's default of one offscreen page on each side.
        waitFor(() -> adapter.loadedBitmaps.size() == 2);
        TextView counter = images.getBinding().titleView;
        assertEquals("1/3", counter.getText().toString());
        // With the session expired, the third page's image answers 403: the loader renews the
        // token and loads it again.
        server.expireTokens(false);
        pager.setCurrentItem(2);
        // The count reaching 3 proves the retry after the 403 succeeded; the title counter then
        // follows the current page, "3/3".
        waitFor(() -> adapter.loadedBitmaps.size() == 3);
        assertEquals("3/3", counter.getText().toString());
        // The amount shown is the current cheque's amount, 30, not the remittance total of 50.
        assertEquals(AmountFormatter.format(images, 30), ((TextView) images.findViewById(com.cdn.scantopay.R.id.amout_textview)).getText().toString());
    }
}
