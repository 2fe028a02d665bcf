package brarero.tn.scantopayv2.module.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import brarero.tn.scantopayv2.common.dialog.ResultMessageActivity;
import brarero.tn.scantopayv2.module.welcome.WelcomeActivity;
import support.ServerTestCase;

public class SplashActivityTest extends ServerTestCase {

    @Test
    public void launchReachesWelcomeWithTheGroupFromTheServer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the clock on until the splash has loaded the group and waited its delay.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        next(splash, WelcomeActivity.class);
        assertEquals(33333, ScanToPay.getInstance().getGroupModel().getCode());
    }

    /** No server answering: the group can't be loaded and the result screen shows the error (request 1000). */
    @Test
    public void withNoServerAnsweringTheSplashShowsItsError() {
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
