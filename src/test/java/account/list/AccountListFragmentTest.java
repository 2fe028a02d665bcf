/*
 * Drives the account list tab against the test server. A customer with one own account gets two
 * accounts shared by other owners, accepts one invitation, then declines the other. Row counts,
 * headers and IBAN formatting are checked after each reload. Each answer puts a new adapter on the
 * list, so shown waits for an adapter different from the previous one.
 */
package account.list;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;

import org.junit.Test;

import brarero.tn.scantopayv2.module.home.HomeActivity;
import support.Customers;
import support.ServerTestCase;
import support.SignedIn;

public class AccountListFragmentTest extends ServerTestCase {

    @Test
    public void listsOwnSharedAndPendingAccountsAndAnswersInvitations() {
        HomeActivity home = SignedIn.home("alice.list@test.fr", "Courant", "FR7610001000010000000000162");
        shareWithAlice("bob.list@test.fr", "Compte de Bob", "FR7610001000010000000000259");
        shareWithAlice("carol.list@test.fr", "Compte de Carol", "FR7610002000020000000000349");
        SignedIn.tab(home, 1, AccountListFragment.class);
        RecyclerView list = shown(home, null);
        assertEquals(3, list.getAdapter().getItemCount());
        // Both pending invitations are counted in the header at position 0, while the customer's
        // own account sits at position 2.
        assertEquals("En Attente (2)", text(list, 0, R.id.textHeader));
        assertEquals("Courant", text(list, 2, R.id.textLib));
        // The 27-character IBAN is shown in six groups of four and a last group of three.
        assertEquals("FR76 1000 1000 0100 0000 0000 162", text(list, 2, R.id.textIban));

        row(list, 0).findViewById(R.id.imgConfirm).performClick();
        // Passing the current adapter makes shown wait until accepting has produced a new one.
        list = shown(home, list.getAdapter());
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 2 now holds the accepted account instead of the customer's own one.
        assertEquals("Compte de Bob", text(list, 2, R.id.textLib));

        row(list, 0).findViewById(R.id.imgCancel).performClick();
        list = shown(home, list.getAdapter());
        assertEquals(2, list.getAdapter().getItemCount());
        // Declining removes the last pending row, leaving two rows, with the shared header at
        // position 1.
        assertEquals(home.getString(R.string.shared), text(list, 1, R.id.textHeader));
    }

    private static void shareWithAlice(String email, String label, String iban) {
        String token = Customers.create(email, "Owner");
        // Each call creates a separate owner and account, and the share makes it a pending
        // invitation for the customer signed in above.
        Customers.call("POST", "accounts/" + Customers.account(token, label, iban) + "/share", token, "s2p-email", "alice.list@test.fr");
    }

    /** The list once an adapter other than the given one is set and laid out. */
    private static RecyclerView shown(HomeActivity home, RecyclerView.Adapter<?> old) {
        // A null old adapter accepts the first adapter that appears. The binding check guards the
        // first moments after the tab switch.
        waitFor(() -> home.currentFragment instanceof AccountListFragment && ((AccountListFragment) home.currentFragment).binding != null
                && ((AccountListFragment) home.currentFragment).binding.accountList.getAdapter() != old);
        return laidOut(((AccountListFragment) home.currentFragment).binding.accountList);
    }
}
