/*
 * Signs customers in from the welcome screen against the test server. The signIn helper fills the
 * form with "remember me" checked, sends it and returns the screen. Tests build on it for a
 * successful sign-in with a saved e-mail and push-token registration, for refusals checked locally
 * and by the server, and for a customer who stopped after the first sign-up step and is sent to
 * the terms.
 */
package brarero.tn.scantopayv2.module.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.scan.util.UiUtils;
import brarero.tn.scantopayv2.module.cgu.CguActivity;
import brarero.tn.scantopayv2.module.welcome.WelcomeActivity;
import support.Customers;
import support.ServerTestCase;

public class SignInActivityTest extends ServerTestCase {

    /** Welcome → sign in, the form filled (remember me on) and sent. */
    static SignInActivity signIn(String email, String password) {
        WelcomeActivity welcome = welcome(null);
        welcome.binding.primaryButton.performClick();
        SignInActivity signIn = next(welcome, SignInActivity.class);
        signIn.binding.emailField.setText(email);
        signIn.binding.passwordField.setText(password);
        // Remember me is checked so that the e-mail is saved; the first test relies on it at the
        // saved-email assertion and on the next launch.
        signIn.binding.rememberCheckBox.setChecked(true);
        signIn.binding.signInButton.performClick();
        return signIn;
    }

    @Test
    public void signInOpensHomeAndRemembersTheEmail() {
        Customers.create("ada@bank.test", "Ada");
        SignInActivity signIn = signIn("ada@bank.test", Customers.PASSWORD);
        assertNotNull(home(signIn));
        assertEquals("ada@bank.test", ScanToPay.getInstance().prefs.getSavedEmail());
        // The push token (from Firebase, which does not answer here) goes to the device call.
        signIn.getViewModel().registerPushToken("push-1");
        // Waits until the server has stored the token against this device's UDID.
        waitFor(() -> "push-1".equals(server.pushToken(ScanToPay.getInstance().getUdid())));

        // Next time the field shows the masked e-mail, which stands for the saved one.
        signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertEquals(UiUtils.maskEmail("ada@bank.test"), signIn.binding.emailField.getText().toString());
        assertTrue(signIn.binding.rememberCheckBox.isChecked());
        // Only the password is typed: the masked e-mail left in the field is enough to sign in
        // with the saved address.
        signIn.binding.passwordField.setText(Customers.PASSWORD);
        signIn.binding.signInButton.performClick();
        assertNotNull(home(signIn));
    }

    @Test
    public void refusedSignInsStayOnTheScreen() {
        Customers.create("bob@bank.test", "Bob");
        SignInActivity signIn = signIn("", "");
        // Empty fields are refused locally: the e-mail is checked first, so only emailError is
        // set.
        assertEquals(signIn.getString(R.string.error_email_invalide), signIn.getViewModel().emailError.getValue());
        signIn.binding.emailField.setText("bob@bank.test");
        signIn.binding.signInButton.performClick();
        assertEquals(signIn.getString(R.string.error_password_invalid), signIn.getViewModel().passwordError.getValue());

        signIn.binding.passwordField.setText("Wrong#1234");
        signIn.binding.signInButton.performClick();
        // A wrong password is refused by the server, so the test waits for its toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Mot de passe incorrect", ShadowToast.getTextOfLatestToast());

        signIn.binding.emailField.setText("nobody@bank.test");
        signIn.binding.passwordField.setText(Customers.PASSWORD);
        signIn.binding.signInButton.performClick();
        // Waiting for the second toast rather than a non-null one, because the first toast's text
        // is already non-null.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Aucun compte pour cet e-mail", ShadowToast.getTextOfLatestToast());
        // None of the refusals opened another screen.
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    /** A customer who stopped after the first sign-up step has not accepted the terms: the terms open (1001). */
    @Test
    public void unfinishedSignUpResumesAtTheTerms() {
        // Creates the account with the raw first-step call only (group code, e-mail and password),
        // so the sign-up is left unfinished.
        Customers.call("POST", "customers", null, "s2p-group-code", "33333", "s2p-email", "eve@bank.test", "s2p-password", Customers.PASSWORD);
        CguActivity cgu = next(signIn("eve@bank.test", Customers.PASSWORD), CguActivity.class);
        assertEquals(1001, cgu.getIntent().getIntExtra("coming_from", 0));
    }
}
