package brarero.tn.scantopayv2.module.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sdk.stp.data.ScanToPay;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import brarero.tn.scantopayv2.module.welcome.WelcomeActivity;
import support.ServerTestCase;

public class SplashActivityTest extends ServerTestCase {

    @Test
    public void launchReachesWelcomeWithTheGroupFromTheServer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ScanToPay.getInstance().getGroupModel() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        next(splash, WelcomeActivity.class);
        assertEquals(33333, ScanToPay.getInstance().getGroupModel().getCode());
    }
}
