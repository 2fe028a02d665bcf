package support;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import brarero.tn.scantopayv2.module.home.HomeActivity;
import brarero.tn.scantopayv2.module.splash.SplashActivity;
import brarero.tn.scantopayv2.module.welcome.WelcomeActivity;
import stubs.BankServer;

/**
 * Base of the tests that run the app against the replacement bank server on the port that the
 * app's base_url setting names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    protected static BankServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = BankServer.start(18080);
        }
    }

    /** Runs the main looper until the condition holds; the server answers on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity that the given one starts, and starts it as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        if (!started[0].getComponent().getClassName().equals(type.getName())) {
            fail("started " + started[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Waits for the home screen that the given one starts, and for its account load, so that no reply of it lands in the next test. */
    public static HomeActivity home(Activity from) {
        HomeActivity home = next(from, HomeActivity.class);
        waitFor(() -> home.getViewModel().accountsUpdate.getValue() != null);
        return home;
    }

    /** The program's start: the splash (launch: its intent, null as the launcher starts it) runs its clock until it opens the welcome screen. */
    public static WelcomeActivity welcome(Intent launch) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        return next(splash, WelcomeActivity.class);
    }

    /** The latest dialog (the app's are AppCompat alert dialogs). */
    public static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks a button of the latest dialog (DialogInterface.BUTTON_...) and runs the looper. */
    public static void answer(int button) {
        dialog().getButton(button).performClick();
        waitFor(() -> true);
    }

    /** Lays the list out (1080 by 5000 px) so that its rows have views. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
