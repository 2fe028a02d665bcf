/*
 * Robolectric tests that open the web-view screen, either directly with a content type or through
 * the profile's personal-data link, then wait for the page the screen hands to its web view and
 * check its text.
 */
package brarero.tn.scantopayv2.module.webview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import brarero.tn.scantopayv2.module.profile.ProfileActivity;
import support.ServerTestCase;
import support.SignedIn;

public class WebViewActivityTest extends ServerTestCase {

    /**
     * Polls through waitFor, which idles the main looper and fails the test after ten seconds,
     * until the web view has been given data. Only the last load is read, so a later page would
     * hide an earlier one.
     */
    static String shown(WebViewActivity page) {
        waitFor(() -> shadowOf(page.binding.webView).getLastLoadData() != null);
        // The page is handed over base64-encoded, so '#' and '%' in it stay as they are.
        return new String(Base64.decode(shadowOf(page.binding.webView).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * Passes the content type as the "contentType" extra. setup() runs the activity through
     * create, start and resume, so its binding exists when this returns.
     */
    static WebViewActivity open(String contentType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("contentType", contentType);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** FAQ and terms come from the group loaded from the server. */
    @Test
    public void showsTheGroupsFaqAndTerms() {
        assertTrue(shown(open("FAQ")).contains("Questions fr\u00e9quentes"));
        assertTrue(shown(open("CGU")).contains("Conditions g\u00e9n\u00e9rales d'utilisation"));
    }

    /** The profile's personal-data link opens the group's personal-data help text. */
    @Test
    public void profileLinkShowsPersonalData() {
        ProfileActivity profile = SignedIn.profile("web.profile@test.fr");
        Spanned text = (Spanned) profile.binding.titleText.getText();
        // Clicks the first clickable span of the title, so this relies on the personal-data link
        // being the first link in that text.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(profile.binding.titleText);
        // next fails unless the activity the profile starts is WebViewActivity.
        assertTrue(shown(next(profile, WebViewActivity.class)).contains("Vos donn\u00e9es"));
    }
}
