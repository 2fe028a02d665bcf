/*
 * Exercises the help tab and the side menu's legal link. Rows of the help list start either the
 * tutorial or a web view carrying a topic's HTML, and the legal fragment's web view receives the
 * group's terms. Robolectric shadows record started activities and web view loads, and the tests
 * read those instead of rendering anything.
 */
package app.help.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.widget.ListView;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import brarero.tn.scantopayv2.module.home.HomeActivity;
import brarero.tn.scantopayv2.module.tutorial.TutorialActivity;
import brarero.tn.scantopayv2.module.webview.WebViewActivity;
import support.ServerTestCase;
import support.SignedIn;

public class HelpFragmentTest extends ServerTestCase {

    /** Menu → help: the tutorial row opens the tutorial from help, a topic opens its text. */
    @Test
    public void helpRowsOpenTheTutorialAndTheTopics() {
        HomeActivity home = SignedIn.home("help@test.fr");
        HelpFragment help = SignedIn.tab(home, 3, HelpFragment.class);
        waitFor(() -> help.adapter != null);
        ListView list = help.binding.menuList;
        assertEquals(4, help.adapter.getCount());
        // Row 0 is the tutorial; performItemClick needs only a position and an id, so no row view
        // is passed.
        list.performItemClick(null, 0, 0);
        Intent tutorial = shadowOf(home).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        // Only the presence of the coming_from extra is checked, not its value.
        assertTrue(tutorial.hasExtra("coming_from"));
        list.performItemClick(null, 3, 3);
        Intent topic = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), topic.getComponent().getClassName());
        // The topic's content type is the adapter item at the clicked position 3.
        assertEquals(help.adapter.getItem(3), topic.getStringExtra("contentType"));
        assertTrue(topic.getStringExtra("content").startsWith("<h1>"));
    }

    /** The side menu's legal link shows the group's terms in the banner fragment. */
    @Test
    public void legalLinkShowsTheGroupsTerms() {
        HomeActivity home = SignedIn.home("legal@test.fr");
        home.binding.sideMenu.subtitleText.performClick();
        HelpBannerFragment legal = (HelpBannerFragment) home.currentFragment;
        // Waits until both the binding and the web view's loaded data exist, because the terms
        // load asynchronously.
        waitFor(() -> legal.binding != null && shadowOf(legal.binding.webView).getLastLoadData() != null);
        // The loaded data is Base64 text, so it is decoded and read as UTF-8 before looking for
        // the accented title.
        String html = new String(Base64.decode(shadowOf(legal.binding.webView).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(html.contains("Conditions g\u00e9n\u00e9rales d'utilisation"));
    }
}
