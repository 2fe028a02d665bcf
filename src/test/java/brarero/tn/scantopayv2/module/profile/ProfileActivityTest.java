/*
 * Covers the profile screen in three cases: saving edited names and the analytics consent,
 * deleting the customer, and opening with no customer held. The save test taps fields with real
 * touch events in touch mode, so focus moves as it would under a finger. It then reads the result
 * from the customer held in memory once the server's answer arrives. The last test clears the held
 * customer before the screen is created and checks that the user is sent back to the splash.
 */
package brarero.tn.scantopayv2.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.session.CustomerHolder;
import brarero.tn.scantopayv2.module.splash.SplashActivity;
import brarero.tn.scantopayv2.module.welcome.WelcomeActivity;
import support.Customers;
import support.ServerTestCase;
import support.SignedIn;

public class ProfileActivityTest extends ServerTestCase {

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone, whose screen shows the whole form
    public void savesNamesAndAnalyticsConsentThenLeaves() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // as a finger uses the screen
        ProfileActivity profile = SignedIn.profile("pat.profile@test.fr");
        // lastNameEdit shows the first name. The asserts below read its text back as the first
        // name and emailEdit's text as the last name.
        assertEquals("Ada", profile.binding.lastNameEdit.getText().toString());
        tap(profile.binding.lastNameEdit);
        profile.binding.lastNameEdit.setText("Grace");
        tap(profile.binding.emailEdit);
        profile.binding.emailEdit.setText("Hopper");
        // The switch sets data analytics; the CGU and personal-data flags must still be true after
        // the save.
        profile.binding.notificationsSwitch.setChecked(true);
        profile.binding.actionBarLayout.shareButton.performClick();
        waitFor(() -> "Hopper".equals(CustomerHolder.getInstance().getCustomer().getLastname()));
        assertEquals("Grace", CustomerHolder.getInstance().getCustomer().getFirstname());
        assertTrue(CustomerHolder.getInstance().getCustomer().getDataAnalytics());
        assertTrue(CustomerHolder.getInstance().getCustomer().isCguValidated());
        assertTrue(CustomerHolder.getInstance().getCustomer().getPersonalDatas());
        // Back is shown after saving, and going back leads to the home screen.
        assertEquals(View.VISIBLE, profile.binding.actionBarLayout.backLayout.getVisibility());
        profile.onBackPressed();
        home(profile);
    }

    /**
     * Sends a down event, then an up event 50 ms later, at point (5, 5) inside the view, so focus
     * comes as it would from a finger tap. The assert checks that the field really took focus.
     */
    private static void tap(View field) {
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(field.hasFocus());
    }

    @Test
    public void deletingTheCustomerGoesBackToTheStart() {
        ProfileActivity profile = SignedIn.profile("del.profile@test.fr");
        // cancelButton starts the deletion behind a confirmation; the positive answer deletes the
        // customer and the welcome screen opens.
        profile.binding.cancelButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        next(profile, WelcomeActivity.class);
    }

    /** No customer held (e.g. the process came back without one): the profile goes back to the splash. */
    @Test
    public void withoutACustomerTheProfileGoesBackToTheSplash() {
        Customers.loadGroup();
        // loadGroup runs first, so only the customer is missing. create() alone is enough for the
        // screen to finish and start the splash.
        CustomerHolder.getInstance().setCustomer(null);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).create().get();
        assertTrue(profile.isFinishing());
        next(profile, SplashActivity.class);
    }
}
