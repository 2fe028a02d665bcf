/*
 * Opens the avatar picker from the profile's save button. It checks that tapping a grid cell saves
 * that avatar for the held customer and closes the picker.
 */
package brarero.tn.scantopayv2.module.profile.changeavatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.session.CustomerHolder;
import brarero.tn.scantopayv2.module.profile.ProfileActivity;
import support.ServerTestCase;
import support.SignedIn;

public class ChangeAvatarActivityTest extends ServerTestCase {

    /** The grid shows the group's category (humain); a tap saves that avatar and closes the screen. */
    @Test
    public void picksAnAvatarOfTheGroupsCategory() {
        ProfileActivity profile = SignedIn.profile("avatar@test.fr");
        profile.binding.saveButton.performClick();
        ChangeAvatarActivity avatars = next(profile, ChangeAvatarActivity.class);
        // The test waits for more than two laid-out cells so that index 2, the third cell, exists;
        // the last assert checks the avatar id stored for it.
        waitFor(() -> avatars.binding.avatarList.getChildCount() > 2);
        assertTrue(avatars.binding.avatarList.getAdapter().getItemCount() > 2);
        avatars.binding.avatarList.getChildAt(2).performClick();
        waitFor(avatars::isFinishing);
        assertEquals("woman_02", CustomerHolder.getInstance().getCustomer().getAvatar());
    }
}
