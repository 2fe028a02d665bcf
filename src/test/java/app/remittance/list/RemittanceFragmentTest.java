/*
 * Runs the remittance list tab against the test server. A customer has one to four accounts with
 * remittances added per account, and the list is paged, filtered through the account chooser and
 * opened into details. The empty state and the IBAN cut for a 22-character IBAN are checked too.
 * Pages and filters load asynchronously, so the tests poll adapter counts and the view model's
 * loading flag.
 */
package app.remittance.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;

import org.junit.Test;

import account.list.AccountListFragment;
import brarero.tn.scantopayv2.module.home.HomeActivity;
import brarero.tn.scantopayv2.module.remittance.details.DetailsRemittanceActivity;
import support.Remittances;
import support.ServerTestCase;
import support.SignedIn;

public class RemittanceFragmentTest extends ServerTestCase {

    /**
     * Characters 14 to 24 of these IBANs read 00000000001 to 00000000004, which appear in the
     * chooser labels and the title.
     */
    static final String[] IBANS = {"FR7610001000010000000000162", "FR9210001000010000000000262",
            "FR1110001000010000000000362", "FR2710001000010000000000462"};

    @Test
    public void pagesAllAccountsStopsAtTheLastPageFiltersByAccountAndOpensDetails() {
        Remittances.customer();
        String[] ids = new String[4];
        for (int i = 0; i < 4; i++) {
            ids[i] = Remittances.account("Compte " + i, IBANS[i]);
            // Three remittances per account make 12 in all, more than one page of 10.
            for (int n = 0; n < 3; n++) Remittances.add(ids[i], 10 + n, 5);
        }
        RemittanceFragment f = Remittances.list();
        RecyclerView rows = f.binding.firstRecyclerView;
        // 12 remittances: page 1 holds 10, newest first, plus the hint row.
        assertEquals(11, rows.getAdapter().getItemCount());
        // Compte 3 was filled last, so its newest remittance heads the list.
        assertEquals("Compte 3", text(rows, 0, R.id.textAccountLabel));
        assertEquals("2" + f.getString(R.string.many_checks), text(rows, 0, R.id.textNbCheck));
        assertTrue(text(rows, 0, R.id.textDateTime).contains(" à "));
        assertEquals("15" + f.getString(R.string.days_left), text(rows, 0, R.id.alertText));
        rows.scrollBy(0, 100000);
        // Scrolling far past the end loads page 2, which holds the last 2 remittances: 10 + 2 +
        // the hint row = 13.
        waitFor(() -> rows.getAdapter().getItemCount() == 13 && !f.getViewModel().loading.getValue());
        // Page 2 is the last one: scrolling further asks for nothing more.
        rows.scrollBy(0, 100000);
        // The page number stays at 2 after the second scroll.
        assertEquals(2, (int) f.getViewModel().page.getValue());
        assertEquals(13, rows.getAdapter().getItemCount());

        // The header opens the account chooser (4 accounts and "all accounts"); a row filters.
        f.binding.emptyLayout.performClick();
        waitFor(() -> f.binding.rootLayout.getVisibility() == View.VISIBLE);
        RecyclerView accounts = f.binding.secondRecyclerView;
        // Five rows in the chooser: the four accounts plus the "all accounts" row.
        assertEquals(5, accounts.getAdapter().getItemCount());
        row(accounts, 1).findViewById(R.id.parent).performClick();
        // Compte 1's 3 remittances plus the hint row make 4 rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 4 && !f.getViewModel().loading.getValue());
        assertEquals("Compte 1 (00000000002)", f.binding.titleTextView.getText().toString());
        // After a choice, the chooser closes itself.
        assertEquals(View.GONE, f.binding.rootLayout.getVisibility());

        row(rows, 0).performClick();
        DetailsRemittanceActivity details = next(f.getActivity(), DetailsRemittanceActivity.class);
        // The details screen receives the id of the tapped remittance.
        assertTrue(details.remittanceId != null);
    }

    @Test
    public void anAccountWithoutRemittancesShowsTheEmptyState() {
        Remittances.customer();
        Remittances.account("Vide", IBANS[0]);
        RemittanceFragment f = Remittances.list();
        assertEquals(View.VISIBLE, f.binding.contentLayout.getVisibility());
        // With no remittances, the content layout shows and the list is hidden. The icon is
        // INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.GONE, f.binding.firstRecyclerView.getVisibility());
        assertEquals(View.INVISIBLE, f.binding.iconImageView.getVisibility());
    }

    /** A 22-character IBAN shows what it has of characters 14 to 24; back on the tab, the chooser stays shut. */
    @Test
    public void aShortIbanIsListedAndChosenAndTheChooserStaysShutOnReturn() {
        Remittances.customer();
        Remittances.account("Compte 0", IBANS[0]);
        Remittances.account("Konto", "DE51100010000000000162");
        RemittanceFragment f = Remittances.list();
        HomeActivity home = (HomeActivity) f.getActivity();
        // Leaving for the accounts tab and returning through onItemSelected(0) checks that coming
        // back does not reopen the chooser.
        SignedIn.tab(home, 1, AccountListFragment.class);
        home.onItemSelected(0);
        waitFor(() -> !f.isHidden() && !f.getViewModel().loading.getValue());
        assertEquals(View.GONE, f.binding.rootLayout.getVisibility());

        f.binding.emptyLayout.performClick();
        waitFor(() -> f.binding.rootLayout.getVisibility() == View.VISIBLE);
        RecyclerView accounts = f.binding.secondRecyclerView;
        // Row 1 is the second account; its 22-character IBAN gives only 00000162 from position 14
        // on.
        assertEquals("Konto (00000162)", text(accounts, 1, R.id.itemText));
        row(accounts, 1).findViewById(R.id.parent).performClick();
        waitFor(() -> !f.getViewModel().loading.getValue());
        assertEquals("Konto (00000162)", f.binding.titleTextView.getText().toString());
    }
}
