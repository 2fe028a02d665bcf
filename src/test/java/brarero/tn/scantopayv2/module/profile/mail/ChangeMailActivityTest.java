/*
 * Tests the e-mail change screen, which opens from the end icon of the profile's first field. A
 * valid new address goes through a code check and a result screen, then back to the profile with
 * the held customer updated. Invalid and unchanged addresses are stopped on the screen through the
 * view model's e-mail error, and no screen is started.
 */
package brarero.tn.scantopayv2.module.profile.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.cdn.scantopay.R;

import org.junit.Test;

import app.session.CustomerHolder;
import brarero.tn.scantopayv2.common.dialog.ResultMessageActivity;
import brarero.tn.scantopayv2.module.profile.ProfileActivity;
import brarero.tn.scantopayv2.module.validationcode.CodeValidationActivity;
import support.ServerTestCase;
import support.SignedIn;

public class ChangeMailActivityTest extends ServerTestCase {

    /**
     * Shared by both tests: signs in a fresh profile with the given address and opens the change
     * screen from the end icon.
     */
    static ChangeMailActivity changeMail(String email) {
        ProfileActivity profile = SignedIn.profile(email);
        profile.binding.firstNameBoxes.getEndIconImageButton().performClick();
        return next(profile, ChangeMailActivity.class);
    }

    /** New address → code (mode 5) → result → profile, with the address changed. (confirmButton sends, ChangeMailBindingImpl.) */
    @Test
    public void changesTheEmailWithTheMailedCode() {
        ChangeMailActivity mail = changeMail("old.mail@test.fr");
        mail.binding.mailEditText.setText("new.mail@test.fr");
        mail.binding.confirmButton.performClick();
        CodeValidationActivity code = next(mail, CodeValidationActivity.class);
        // Loading is already off once the code screen has opened.
        assertFalse(mail.getViewModel2().loading.getValue());
        // The code is read from the server for the new address, which is where it was sent.
        code.binding.codeEditText.setText(server.lastCode("new.mail@test.fr"));
        code.binding.confirmButton.performClick();
        ResultMessageActivity result = next(code, ResultMessageActivity.class);
        result.binding.actionButton.performClick();
        next(result, ProfileActivity.class);
        assertEquals("new.mail@test.fr", CustomerHolder.getInstance().getCustomer().getEmail());
    }

    /** An invalid or unchanged address is refused on the screen; nothing is sent. */
    @Test
    public void refusesAnInvalidOrUnchangedEmail() {
        ChangeMailActivity mail = changeMail("same.mail@test.fr");
        mail.binding.mailEditText.setText("not-an-email");
        mail.binding.confirmButton.performClick();
        assertEquals(mail.getString(R.string.error_email_invalide), mail.getViewModel2().emailError.getValue());
        mail.binding.mailEditText.setText("same.mail@test.fr");
        mail.binding.confirmButton.performClick();
        // Entering the current address again gives the already-exists error.
        assertEquals(mail.getString(R.string.email_exist_error), mail.getViewModel2().emailError.getValue());
        // Neither refused attempt started a screen.
        assertNull(shadowOf(mail).getNextStartedActivity());
    }
}
