/*
 * Exercises the account details screen, first for the owner and then for a customer who holds a
 * share. Other customers, extra shares and acceptances are set up straight through the server API
 * with the Customers helpers. The owner test chains several steps: sharing by e-mail, a share and
 * an acceptance made on the server, a pause-resume reload, cancelling a pending share, a rename
 * and a delete. Each step waits on the view model or view state that the previous step changes.
 * The holder test builds the whole share on the server before the app opens, so the app only reads
 * it.
 */
package brarero.tn.scantopayv2.module.account.details;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cdn.scantopay.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import account.list.AccountListFragment;
import brarero.tn.scantopayv2.module.account.share.ShareAccountActivity;
import brarero.tn.scantopayv2.module.home.HomeActivity;
import support.Customers;
import support.ServerTestCase;
import support.SignedIn;

public class DetailsAccountActivityTest extends ServerTestCase {

    @Test
    public void renamesSharesRemovesAShareAndDeletesTheAccount() {
        // The owner starts with exactly one account, so row 0 of the list is that account. The two
        // other customers exist only to give the share known addresses.
        HomeActivity home = SignedIn.home("erin.details@test.fr", "Courant", "FR7610001000010000000000162");
        Customers.create("frank.details@test.fr", "Frank");
        Customers.create("gina.details@test.fr", "Gina");
        AccountListFragment accounts = SignedIn.tab(home, 1, AccountListFragment.class);
        // The adapter is only set once the accounts have loaded. laidOut then gives the list a
        // layout, so row 0 has a view to click.
        waitFor(() -> accounts.binding.accountList.getAdapter() != null);
        RecyclerView list = laidOut(accounts.binding.accountList);
        row(list, 0).performClick();
        DetailsAccountActivity details = next(home, DetailsAccountActivity.class);
        waitFor(() -> details.getViewModel().accountDetails.getValue() != null);

        // Share by e-mail: an unknown address is refused by the server, known ones are invited.
        details.binding.iconImage.performClick();
        ShareAccountActivity share = next(details, ShareAccountActivity.class);
        ((TextView) share.findViewById(R.id.shareAccountEtEmailET)).setText("nobody@test.fr");
        // deleteLayout is the share screen's send control here. The unknown address comes back as
        // a toast carrying the server's message.
        share.getBinding().deleteLayout.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Aucun client n'utilise cet e-mail", ShadowToast.getTextOfLatestToast());
        ((TextView) share.findViewById(R.id.shareAccountEtEmailET)).setText("frank.details@test.fr");
        share.getBinding().deleteLayout.performClick();
        waitFor(share::isFinishing);
        // The second share is sent through the API with the owner's token, and the first invitee
        // accepts their own share through the API. This leaves one accepted share and one pending
        // share for the screen to show.
        Customers.call("POST", "accounts/" + details.account.getId() + "/share", Customers.login("erin.details@test.fr"), "s2p-email", "gina.details@test.fr");
        String frank = Customers.login("frank.details@test.fr");
        String shareId = Customers.call("GET", "accounts", frank).getAsJsonArray("shared_pending").get(0).getAsJsonObject().get("shared_id").getAsString();
        Customers.call("POST", "accounts/" + details.account.getId() + "/share/" + shareId, frank, "s2p-status", "accepted");

        // Pausing and resuming makes the details screen reload, so it picks up the shares changed
        // outside it; the wait is on the reloaded adapter.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(details);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(details);
        waitFor(() -> details.binding.itemList.getAdapter() != null);
        // After the reload, the title counts the one accepted share and the label counts the one
        // pending share.
        assertEquals(String.format(details.getString(R.string.nb_partages), "1"), details.binding.titleText.getText().toString());
        assertEquals(String.format(details.getString(R.string.pending_sent), "1"), details.binding.labelText.getText().toString());

        // Remove Gina's pending share.
        RecyclerView pending = laidOut(details.binding.itemList);
        assertEquals("gina.details@test.fr", text(pending, 0, R.id.emailTextview));
        // The cancel icon asks for confirmation first. Once the pending share is gone, the label
        // hides because nothing is pending any more.
        row(pending, 0).findViewById(R.id.cancelImageView).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> details.binding.labelText.getVisibility() == View.GONE);

        // Rename.
        details.binding.ibanInput.requestFocus();
        details.binding.ibanInput.setText("Joint");
        details.binding.includedBinding.shareButton.performClick();
        waitFor(() -> "Joint".equals(details.account.getLabel()));

        // Delete: the account goes, the screen closes and the list reloads empty.
        details.binding.includedBinding.deleteLayout.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(details::isFinishing);
        // list is the accounts tab's list; it is hidden once its reload comes back empty.
        waitFor(() -> list.getVisibility() == View.GONE);
    }

    @Test
    public void aShareHolderOpensTheSharedAccountAndLeavesIt() {
        // The share is created and accepted entirely through the API before the holder signs in.
        // The holder's first account load therefore already includes the shared account.
        String hugo = Customers.create("hugo.details@test.fr", "Hugo");
        String id = Customers.account(hugo, "Compte de Hugo", "FR7610001000010000000000162");
        String ines = Customers.create("ines.details@test.fr", "Ines");
        Customers.call("POST", "accounts/" + id + "/share", hugo, "s2p-email", "ines.details@test.fr");
        String shareId = Customers.call("GET", "accounts", ines).getAsJsonArray("shared_pending").get(0).getAsJsonObject().get("shared_id").getAsString();
        Customers.call("POST", "accounts/" + id + "/share/" + shareId, ines, "s2p-status", "accepted");
        HomeActivity home = SignedIn.open("ines.details@test.fr");
        AccountListFragment accounts = SignedIn.tab(home, 1, AccountListFragment.class);
        waitFor(() -> accounts.binding.accountList.getAdapter() != null);
        RecyclerView list = laidOut(accounts.binding.accountList);
        row(list, 0).performClick();
        DetailsAccountActivity details = next(home, DetailsAccountActivity.class);
        waitFor(() -> details.binding.accountList.getAdapter() != null);
        // The test checks the laid-out children rather than the adapter count, so both rows must
        // actually be drawn.
        assertEquals(2, laidOut(details.binding.accountList).getChildCount());

        // Delete is there from the start; for a share holder it leaves the share.
        assertEquals(View.VISIBLE, details.binding.includedBinding.deleteLayout.getVisibility());
        details.binding.includedBinding.deleteLayout.performClick();
        // The confirmation names the shared account's label and uses the leave wording, not a
        // delete, because the user is a share holder.
        assertEquals("Voulez-vous quitter le compte partagé Compte de Hugo ?", message());
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(details::isFinishing);
        waitFor(() -> list.getVisibility() == View.GONE);
    }
}
