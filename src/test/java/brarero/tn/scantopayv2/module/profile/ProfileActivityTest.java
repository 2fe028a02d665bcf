package brarero.tn.scantopayv2.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.session.CustomerHolder;
import brarero.tn.scantopayv2.module.home.HomeActivity;
import brarero.tn.scantopayv2.module.welcome.WelcomeActivity;
import support.ServerTestCase;
import support.SignedIn;

public class ProfileActivityTest extends ServerTestCase {

    /** Side menu avatar → profile, as the home screen opens it. */
    public static ProfileActivity profile(String email) {
        HomeActivity home = SignedIn.home(email);
        home.binding.sideMenu.avatar.performClick();
        return next(home, ProfileActivity.class);
    }

    @Test
    public void savesNamesAndAnalyticsConsent() {
        ProfileActivity profile = profile("pat.profile@test.fr");
        assertEquals("Ada", profile.binding.lastNameEdit.getText().toString());
        profile.binding.lastNameEdit.setText("Grace");
        profile.binding.emailEdit.setText("Hopper");
        profile.binding.notificationsSwitch.setChecked(true);
        profile.binding.actionBarLayout.shareButton.performClick();
        waitFor(() -> "Hopper".equals(CustomerHolder.getInstance().getCustomer().getLastname()));
        assertEquals("Grace", CustomerHolder.getInstance().getCustomer().getFirstname());
        assertTrue(CustomerHolder.getInstance().getCustomer().getDataAnalytics());
    }

    @Test
    public void deletingTheCustomerGoesBackToTheStart() {
        ProfileActivity profile = profile("del.profile@test.fr");
        profile.binding.cancelButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(profile, WelcomeActivity.class);
    }
}
