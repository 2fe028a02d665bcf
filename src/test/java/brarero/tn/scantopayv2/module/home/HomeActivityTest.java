/*
 * Checks which fragment and drawer the home screen shows, and how it handles tokens, against the
 * test server. Before each test a fresh customer is created and signed in, and the token returned
 * at creation is kept for tests that add an account through the API. The token tests expire tokens
 * on the server and then watch for one of two results: a renewed token, or a single logout result
 * screen. The logout case keeps a second home screen that has been destroyed, to show that only
 * the live screen reacts.
 */
package brarero.tn.scantopayv2.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.res.Resources;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.account.AuthenticationManager;
import app.home.HomeFragment;
import app.remittance.list.RemittanceFragment;
import brarero.tn.scantopayv2.common.dialog.ResultMessageActivity;
import brarero.tn.scantopayv2.module.welcome.WelcomeActivity;
import support.Customers;
import support.ServerTestCase;

public class HomeActivityTest extends ServerTestCase {

    /**
     * Token of the customer created in signedIn, used for API calls made on that customer's
     * behalf.
     */
    String token;

    @Before
    public void signedIn() {
        Customers.loadGroup();
        // nanoTime makes each test's address unique, so customers left on the server by earlier
        // tests never clash with it.
        String email = "home" + System.nanoTime() + "@bank.test";
        token = Customers.create(email, "Ada");
        Customers.signIn(email);
    }

    /** No account: the home fragment, the four-row drawer with the deposit row locked; the drawer's button logs out. */
    @Test
    public void withoutAccountShowsHomeAndLogsOutFromTheDrawer() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The fragment and the drawer are only settled once the account list has loaded.
        waitFor(() -> home.getViewModel().accountList.getValue() != null);
        assertTrue(home.currentFragment instanceof HomeFragment);
        assertEquals(4, home.binding.sideMenu.menuList.getAdapter().getItemCount());
        assertTrue(home.menuAdapter.locked);
        assertEquals("Ada Test", home.binding.sideMenu.nameView.getText().toString());

        home.binding.sideMenu.logoutView.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        next(home, WelcomeActivity.class);
        // After logout the SDK prefs hold no token, and reading it throws instead of returning a
        // value.
        assertThrows(Resources.NotFoundException.class, () -> ScanToPay.getInstance().prefs.getToken());
    }

    @Test
    public void withAnAccountShowsTheRemittances() {
        // The account is added through the API before the screen starts. The first load therefore
        // finds it, shows the remittances fragment and leaves the drawer unlocked.
        Customers.account(token, "Courant", "FR7610001000010000000000162");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.getViewModel().accountList.getValue() != null);
        assertTrue(home.currentFragment instanceof RemittanceFragment);
        assertTrue(!home.menuAdapter.locked);
    }

    /** An expired token: 403/1002 → refresh-token → the call is replayed with the new token. */
    @Test
    public void expiredTokenIsRefreshedAndTheCallReplayed() {
        String old = ScanToPay.getInstance().prefs.getToken();
        server.expireTokens(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.getViewModel().accountList.getValue() != null);
        // The customer's first name shows that the replayed call succeeded. The stored token now
        // differs from the one saved at sign-in.
        assertEquals("Ada", home.getViewModel().customer.getValue().getFirstname());
        assertNotEquals(old, ScanToPay.getInstance().prefs.getToken());
    }

    /**
     * The refresh token expired too: the logout result screen (1007), asked once by the open screen
     * and not by a closed one; its button ends the session.
     */
    @Test
    public void expiredSessionEndsInOneLogoutScreen() {
        AuthenticationManager.instance = null; // the screens of this test alone, as in a new process
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.getViewModel().accountList.getValue() != null);
        // This second screen loads and is then destroyed before the tokens expire; the check
        // further down confirms that only one result screen follows.
        ActivityController<HomeActivity> closed = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> closed.get().getViewModel().accountList.getValue() != null);
        closed.pause().stop().destroy();
        // true expires the refresh token as well, so renewal fails and the session ends.
        server.expireTokens(true);
        home.getViewModel().loadBankAccounts();
        ResultMessageActivity result = next(home, ResultMessageActivity.class);
        // After the one result screen, the open screen started nothing else.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.logout), result.binding.actionButton.getText().toString());
        result.binding.actionButton.performClick();
        next(result, WelcomeActivity.class);
        assertThrows(Resources.NotFoundException.class, () -> ScanToPay.getInstance().prefs.getToken());
    }
}
