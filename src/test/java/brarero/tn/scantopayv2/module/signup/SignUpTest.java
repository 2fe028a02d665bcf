/*
 * Walks sign-up from the welcome screen through the terms and the consents to step one (e-mail and
 * password), then the code screen and the names screen. The private helpers chain together:
 * stepOne reaches step one, fill submits it, codeScreen combines both with valid input, and
 * submitCode enters a code. assertStays checks that a screen opened nothing. Valid codes come from
 * the test server's record of the last code sent to an address. The tests cover the full path to
 * home, resending a code, and the checks made on each screen.
 */
package brarero.tn.scantopayv2.module.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Customers.PASSWORD;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.cdn.scantopay.R;
import com.sdk.stp.data.models.CustomerModel;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import brarero.tn.scantopayv2.common.dialog.ResultMessageActivity;
import brarero.tn.scantopayv2.common.widget.PasswordCustomInputText;
import brarero.tn.scantopayv2.module.cgu.CguActivity;
import brarero.tn.scantopayv2.module.home.HomeActivity;
import brarero.tn.scantopayv2.module.rgpd.RgpdActivity;
import brarero.tn.scantopayv2.module.signup.stepone.SignUpStepOneActivity;
import brarero.tn.scantopayv2.module.signup.stepthree.SignUpStepThreeActivity;
import brarero.tn.scantopayv2.module.validationcode.CodeValidationActivity;
import brarero.tn.scantopayv2.module.welcome.WelcomeActivity;
import support.ServerTestCase;

/** Sign-up from the welcome screen: terms, consents, e-mail and password, code, names. */
public class SignUpTest extends ServerTestCase {

    /** From the program's start (splash) to step one, through the terms and the consents. */
    private static SignUpStepOneActivity stepOne() {
        WelcomeActivity welcome = welcome(null);
        welcome.binding.secondaryButton.performClick();
        CguActivity cgu = next(welcome, CguActivity.class);
        cgu.binding.confirmButton.performClick();
        // The accept button appears only after a delay, so the main looper is advanced one second
        // before checking that it is visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, cgu.binding.acceptButton.getVisibility());
        cgu.binding.acceptButton.performClick();
        RgpdActivity rgpd = next(cgu, RgpdActivity.class);
        rgpd.binding.analyticsSwitch.setChecked(true);
        // Both consents are switched on; the analytics one is checked on the created customer at
        // the end of the first test.
        rgpd.binding.datasSwitch.setChecked(true);
        rgpd.binding.confirmButton.performClick();
        return next(rgpd, SignUpStepOneActivity.class);
    }

    private static void fill(SignUpStepOneActivity one, String email, String password, String confirmation) {
        one.binding.emailInput.setText(email);
        ((PasswordCustomInputText) one.findViewById(R.id.fieldPassword)).getEditText().setText(password);
        ((PasswordCustomInputText) one.findViewById(R.id.fieldConfirmPassword)).getEditText().setText(confirmation);
        one.binding.primaryButton.performClick();
    }

    /**
     * Valid e-mail and matching passwords, so the server sends a code and the code screen opens.
     */
    private static CodeValidationActivity codeScreen(String email) {
        SignUpStepOneActivity one = stepOne();
        fill(one, email, PASSWORD, PASSWORD);
        return next(one, CodeValidationActivity.class);
    }

    private static void submitCode(CodeValidationActivity screen, String code) {
        screen.binding.codeEditText.setText(code);
        screen.binding.confirmButton.performClick();
    }

    private static void assertStays(Activity screen) {
        // Runs pending main-thread work first, so that a navigation posted by the click would be
        // seen before asserting that no screen started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void signUpReachesTheSuccessScreenAndGoesHome() {
        String email = "signup.ana.silva@example.com";
        CodeValidationActivity code = codeScreen(email);
        // The server's last code for this address is the valid one.
        submitCode(code, server.lastCode(email));
        SignUpStepThreeActivity three = next(code, SignUpStepThreeActivity.class);
        three.binding.firstNameEditText.setText("Ana");
        three.binding.lastNameEditText.setText("Silva");
        three.binding.nextButton.performClick();
        ResultMessageActivity result = next(three, ResultMessageActivity.class);
        assertEquals(result.getString(R.string.signup_success_title), result.binding.titleTextView.getText().toString());
        result.binding.actionButton.performClick();
        HomeActivity home = home(result);
        waitFor(() -> home.getViewModel().customer.getValue() != null);
        CustomerModel customer = home.getViewModel().customer.getValue();
        assertEquals("Ana", customer.getFirstname());
        // A customer who finished every step is at subscription step 4.
        assertEquals(4, customer.getSubscriptionStep());
        assertTrue("analytics consent from the consents screen", customer.getDataAnalytics());
    }

    @Test
    public void resendSendsANewCodeThatValidates() {
        String email = "signup.resend@example.com";
        CodeValidationActivity code = codeScreen(email);
        String first = server.lastCode(email);
        code.binding.sendButton.performClick();
        // Resending must change the server's last code before the new one is submitted.
        waitFor(() -> !first.equals(server.lastCode(email)));
        waitFor(() -> code.getString(R.string.validation_code_resent).equals(ShadowToast.getTextOfLatestToast()));
        submitCode(code, server.lastCode(email));
        next(code, SignUpStepThreeActivity.class);
    }

    @Test
    public void stepOneChecksTheEmailThePasswordRulesAndAnAddressInUse() {
        SignUpStepOneActivity one = stepOne();
        String invalid = one.getString(R.string.error_email_invalide);
        fill(one, "", PASSWORD, PASSWORD);
        assertEquals(invalid, one.getViewModel().emailError.getValue());
        // An address without a dot in its domain, "ana@example", is refused like an empty one.
        fill(one, "ana@example", PASSWORD, PASSWORD);
        assertEquals(invalid, one.getViewModel().emailError.getValue());
        // "secret#123" breaks the password rules: the rules panel is shown and the screen stays,
        // with termsError asserted as TRUE.
        fill(one, "signup.rules@example.com", "secret#123", "secret#123");
        assertEquals(View.VISIBLE, ((PasswordCustomInputText) one.findViewById(R.id.fieldPassword)).validatorPanel.getVisibility());
        assertEquals(Boolean.TRUE, one.getViewModel().termsError.getValue());
        assertStays(one);
        fill(one, "signup.rules@example.com", PASSWORD, PASSWORD + "x");
        assertEquals(one.getString(R.string.error_confirm_password_invalid), ShadowToast.getTextOfLatestToast());
        assertStays(one);

        // Reaching the code screen registers this address, so the second attempt with it below is
        // refused by the server as already in use.
        codeScreen("signup.taken@example.com");
        SignUpStepOneActivity again = stepOne();
        fill(again, "signup.taken@example.com", PASSWORD, PASSWORD);
        // The escapes spell the accented server message "Cet e-mail est déjà utilisé".
        waitFor(() -> "Cet e-mail est d\u00e9j\u00e0 utilis\u00e9".equals(ShadowToast.getTextOfLatestToast()));
        assertStays(again);
    }

    /** The password typed but the confirmation field never touched: refused as a mismatch. */
    @Test
    public void anUntouchedConfirmationIsRefusedAsAMismatch() {
        SignUpStepOneActivity one = stepOne();
        one.binding.emailInput.setText("signup.noconfirmation@example.com");
        ((PasswordCustomInputText) one.findViewById(R.id.fieldPassword)).getEditText().setText(PASSWORD);
        one.binding.primaryButton.performClick();
        assertEquals(one.getString(R.string.error_confirm_password_invalid), ShadowToast.getTextOfLatestToast());
        assertStays(one);
    }

    @Test
    public void theCodeAndTheNamesAreChecked() {
        String email = "signup.checks@example.com";
        CodeValidationActivity code = codeScreen(email);
        // A five-digit code is refused locally, so the error is set without waiting.
        submitCode(code, "12345");
        assertEquals(code.getString(R.string.error_code_invalide), code.getViewModel().errorMessage.getValue());
        // Picks a six-digit code that surely differs from the one sent: "000000", or "111111" when
        // the sent one is "000000".
        String wrong = server.lastCode(email).equals("000000") ? "111111" : "000000";
        submitCode(code, wrong);
        // A well-formed but wrong code is refused by the server, so the test waits for its
        // message.
        waitFor(() -> "Code incorrect".equals(code.getViewModel().errorMessage.getValue()));
        assertStays(code);
        submitCode(code, server.lastCode(email));
        SignUpStepThreeActivity three = next(code, SignUpStepThreeActivity.class);
        three.binding.nextButton.performClick();
        assertEquals("first", three.getViewModel().nameError.getValue());
        three.binding.firstNameEditText.setText("Ana");
        three.binding.nextButton.performClick();
        // The first name is checked before the last: with only the first name filled, nameError
        // becomes "last".
        assertEquals("last", three.getViewModel().nameError.getValue());
        assertStays(three);
    }
}
