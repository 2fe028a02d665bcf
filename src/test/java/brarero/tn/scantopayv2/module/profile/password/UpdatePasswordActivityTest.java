/*
 * Tests the password change screen, which opens from the end icon of the profile's second field. A
 * fill helper types the three fields and saves. One test succeeds; one is refused first by the
 * server and then on the screen. One goes offline between two saves to check that the stale server
 * error is cleared. The last checks the length rule on a new password with a trailing space.
 */
package brarero.tn.scantopayv2.module.profile.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;

import org.junit.Test;

import brarero.tn.scantopayv2.common.dialog.ResultMessageActivity;
import brarero.tn.scantopayv2.common.widget.PasswordCustomInputText;
import brarero.tn.scantopayv2.module.profile.ProfileActivity;
import support.Customers;
import support.ServerTestCase;
import support.SignedIn;

public class UpdatePasswordActivityTest extends ServerTestCase {

    /**
     * Signs in a fresh profile with the given address and opens the password screen from the end
     * icon.
     */
    static UpdatePasswordActivity screen(String email) {
        ProfileActivity profile = SignedIn.profile(email);
        profile.binding.phoneBoxes.getEndIconImageButton().performClick();
        return next(profile, UpdatePasswordActivity.class);
    }

    /** Fills the three fields and saves (submitButton saves, UpdatePasswordBindingImpl). */
    static UpdatePasswordActivity fill(UpdatePasswordActivity screen, String current, String password, String confirm) {
        screen.binding.currentPasswordEdit.setText(current);
        screen.binding.newPasswordInput.getEditText().setText(password);
        // The confirmation goes into currentPasswordInput, while the current password goes into
        // currentPasswordEdit; every test depends on this pairing.
        screen.binding.currentPasswordInput.getEditText().setText(confirm);
        screen.binding.submitButton.performClick();
        return screen;
    }

    @Test
    public void changesThePasswordAndShowsTheResult() {
        UpdatePasswordActivity screen = screen("pwd.ok@test.fr");
        fill(screen, Customers.PASSWORD, "Better#456", "Better#456");
        ResultMessageActivity result = next(screen, ResultMessageActivity.class);
        // The result screen carries its request code as an extra; if the extra were missing, the
        // read would give 0 and the assert would fail.
        assertEquals(1011, result.getIntent().getIntExtra(ResultMessageActivity.EXTRA_REQUEST_CODE, 0));
        result.binding.actionButton.performClick();
        next(result, ProfileActivity.class);
    }

    /** A wrong current password comes back from the server; passwords that differ are stopped on the screen. */
    @Test
    public void refusesAWrongCurrentPasswordAndADifferentConfirmation() {
        UpdatePasswordActivity screen = screen("pwd.bad@test.fr");
        fill(screen, "Wrong#999", "Better#456", "Better#456");
        // The wrong-password error arrives from the server asynchronously, so the test waits for
        // it before the next fill.
        waitFor(() -> screen.getViewModel2().currentPasswordError.getValue() != null);
        assertEquals(screen.getString(R.string.error_old_password_invalid), screen.getViewModel2().currentPasswordError.getValue());
        fill(screen, Customers.PASSWORD, "Better#456", "Better#457");
        // The mismatch is caught locally through titleEvents, and neither attempt starts a screen.
        assertEquals(screen.getString(R.string.error_confirm_password_invalid), screen.getViewModel2().titleEvents.getValue());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Offline after a wrong current password: only the no-internet screen shows, not the old password error. */
    @Test
    public void offlineAfterAWrongPasswordShowsNoInternet() {
        UpdatePasswordActivity screen = screen("pwd.offline@test.fr");
        fill(screen, "Wrong#999", "Better#456", "Better#456");
        waitFor(() -> screen.getViewModel2().currentPasswordError.getValue() != null);
        // Removing the active network makes the app see itself as offline before the second save.
        ConnectivityManager network = (ConnectivityManager) ScanToPay.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        fill(screen, Customers.PASSWORD, "Better#456", "Better#456");
        ResultMessageActivity result = next(screen, ResultMessageActivity.class);
        assertEquals(1008, result.getIntent().getIntExtra(ResultMessageActivity.EXTRA_REQUEST_CODE, 0));
        // The earlier wrong-password error has been cleared, so it does not show behind the
        // no-internet screen.
        assertNull(screen.getViewModel2().currentPasswordError.getValue());
    }

    /** Seven characters and a trailing space: the length rule stays unmet, as the trimmed check says. */
    @Test
    public void countsTheNewPasswordsLengthWithoutSurroundingSpaces() {
        PasswordCustomInputText password = screen("pwd.space@test.fr").binding.newPasswordInput;
        // The rules panel follows each text change, so no save is needed. The first rule's icon,
        // read back through the drawable's resource id, must still be the cross.
        password.getEditText().setText("Bette#4 ");
        assertEquals(R.drawable.ic_cross, shadowOf(password.validatorPanel.firstIcon.getDrawable()).getCreatedFromResId());
    }
}
