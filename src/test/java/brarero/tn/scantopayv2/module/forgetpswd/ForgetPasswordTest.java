/*
 * Follows the forgotten-password path as a user would, from the welcome screen to a signed-in home
 * screen, against the test server. Each step clicks a button and takes the screen started next, so
 * the order of the screens is checked as well. The code is read from the server rather than typed
 * in. The new password is proven by signing in with it.
 */
package brarero.tn.scantopayv2.module.forgetpswd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.cdn.scantopay.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import brarero.tn.scantopayv2.common.dialog.ResultMessageActivity;
import brarero.tn.scantopayv2.module.forgetpswd.stepone.ForgetPswdStepOneActivity;
import brarero.tn.scantopayv2.module.forgetpswd.stepthree.ForgetPswdStepThreeActivity;
import brarero.tn.scantopayv2.module.signin.SignInActivity;
import brarero.tn.scantopayv2.module.validationcode.CodeValidationActivity;
import brarero.tn.scantopayv2.module.welcome.WelcomeActivity;
import support.Customers;
import support.ServerTestCase;

public class ForgetPasswordTest extends ServerTestCase {

    /** Sign in → forgotten password → code (mode 4) → new password → result 1006 → sign in with it → home. */
    @Test
    public void resetPasswordThenSignInWithIt() {
        // The customer must exist on the server before the reset can ask for a code.
        Customers.create("reset@bank.test", "Ada");
        WelcomeActivity welcome = welcome(null);
        welcome.binding.primaryButton.performClick();
        SignInActivity signIn = next(welcome, SignInActivity.class);
        signIn.binding.forgotPasswordButton.performClick();
        ForgetPswdStepOneActivity one = next(signIn, ForgetPswdStepOneActivity.class);
        one.binding.emailInput.setText("reset@bank.test");
        one.binding.buttonSubmit.performClick();
        CodeValidationActivity code = next(one, CodeValidationActivity.class);
        // lastCode reads the latest code that the server issued for this address.
        code.binding.codeEditText.setText(server.lastCode("reset@bank.test"));
        code.binding.confirmButton.performClick();
        ForgetPswdStepThreeActivity three = next(code, ForgetPswdStepThreeActivity.class);
        // A short password goes in first, so the rules panel has unmet rules to show when the
        // field takes focus.
        three.binding.passwordInput.getEditText().setText("short");
        three.binding.passwordInput.getEditText().requestFocus(); // the rules open under the new password
        assertEquals(View.VISIBLE, three.binding.passwordInput.validatorPanel.getVisibility());
        three.binding.passwordInput.getEditText().setText("Changed#456");
        three.binding.secondButton.performClick(); // confirmation not typed yet
        // The mismatch is caught on the screen as a toast, and no next screen is taken before the
        // confirmation is typed.
        assertEquals(three.getString(R.string.error_confirm_password_invalid), ShadowToast.getTextOfLatestToast());
        three.binding.confirmPasswordInput.getEditText().setText("Changed#456");
        three.binding.secondButton.performClick();
        ResultMessageActivity result = next(three, ResultMessageActivity.class);
        result.binding.actionButton.performClick();
        signIn = next(result, SignInActivity.class);
        signIn.binding.emailField.setText("reset@bank.test");
        signIn.binding.passwordField.setText("Changed#456");
        signIn.binding.signInButton.performClick();
        // home(signIn) only yields the home screen if the server accepts the new password.
        assertNotNull(home(signIn));
    }
}
