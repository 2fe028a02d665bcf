/*
 * Checks the splash screen's two outcomes. When the server answers, the group is loaded and the
 * welcome title carries the group's name. When the server stays silent, the group can't be loaded
 * and ResultMessageActivity shows the group-loading error.
 */
package brarero.tn.scantopayv2.module.splash;

import static org.junit.Assert.assertEquals;

import com.cdn.scantopay.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import brarero.tn.scantopayv2.common.dialog.ResultMessageActivity;
import brarero.tn.scantopayv2.module.welcome.WelcomeActivity;
import support.ServerTestCase;

public class SplashActivityTest extends ServerTestCase {

    @Test
    public void launchReachesWelcomeWithTheGroupFromTheServer() {
        WelcomeActivity welcome = welcome(null);
        // The group name from the server, "Dépôt de chèques", is inserted into the
        // welcome_description format.
        assertEquals(welcome.getString(R.string.welcome_description, "Dépôt de chèques"), welcome.binding.titleText.getText().toString());
    }

    /** No server answering: the group can't be loaded and the result screen shows the error (request 1000). */
    @Test
    public void withNoServerAnsweringTheSplashShowsItsError() {
        // The silent flag makes the test server stop answering; the finally block turns it off
        // again so other tests get answers.
        server.silent = true;
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ResultMessageActivity error = next(splash, ResultMessageActivity.class);
            assertEquals(splash.getString(R.string.error_getting_groupe), error.binding.descriptionTextView.getText().toString());
            assertEquals(1000, error.getIntent().getIntExtra(ResultMessageActivity.EXTRA_REQUEST_CODE, 0));
        } finally {
            server.silent = false;
        }
    }
}
