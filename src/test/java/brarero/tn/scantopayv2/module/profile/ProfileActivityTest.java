package brarero.tn.scantopayv2.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Test;

import app.session.CustomerHolder;
import brarero.tn.scantopayv2.module.welcome.WelcomeActivity;
import support.ServerTestCase;
import support.SignedIn;

public class ProfileActivityTest extends ServerTestCase {

    @Test
    public void savesNamesAndAnalyticsConsent() {
        ProfileActivity profile = SignedIn.profile("pat.profile@test.fr");
        assertEquals("Ada", profile.binding.lastNameEdit.getText().toString());
        profile.binding.lastNameEdit.setText("Grace");
        profile.binding.emailEdit.setText("Hopper");
        profile.binding.notificationsSwitch.setChecked(true);
        profile.binding.actionBarLayout.shareButton.performClick();
        waitFor(() -> "Hopper".equals(CustomerHolder.getInstance().getCustomer().getLastname()));
        assertEquals("Grace", CustomerHolder.getInstance().getCustomer().getFirstname());
        assertTrue(CustomerHolder.getInstance().getCustomer().getDataAnalytics());
        assertTrue(CustomerHolder.getInstance().getCustomer().isCguValidated());
        assertTrue(CustomerHolder.getInstance().getCustomer().getPersonalDatas());
    }

    @Test
    public void deletingTheCustomerGoesBackToTheStart() {
        ProfileActivity profile = SignedIn.profile("del.profile@test.fr");
        profile.binding.cancelButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        next(profile, WelcomeActivity.class);
    }
}
