/*
 * Checks the deposit tab against the test server. Three accounts at two banks are grouped into two
 * rows, and each account is labelled with part of its IBAN. The back button opens the remittance
 * tutorial, and an IBAN shorter than 27 characters is cut to what it has without failing.
 */
package app.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;

import org.junit.Test;

import brarero.tn.scantopayv2.module.home.HomeActivity;
import brarero.tn.scantopayv2.module.remittancetuto.stepOne.RemittanceTutorialActivity;
import support.ServerTestCase;
import support.SignedIn;

public class DepositFragmentTest extends ServerTestCase {

    @Test
    public void groupsTheAccountsByBankAndOpensTheTutorial() {
        HomeActivity home = SignedIn.home("hugo.deposit@test.fr", "Courant", "FR7610001000010000000000162",
                "Epargne", "FR7610001000010000000000259", "Pro", "FR7610002000020000000000349");
        DepositFragment deposit = SignedIn.tab(home, 2, DepositFragment.class);
        waitFor(() -> deposit.binding.depositList.getAdapter() != null);
        RecyclerView list = laidOut(deposit.binding.depositList);
        // Two rows, because the bank codes 10001 and 10002 inside the French IBANs make two banks.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(home.getString(R.string.send_check_info_many_accounts), deposit.binding.titleTextView.getText().toString());
        String rows = "";
        for (int i = 0; i < 2; i++) {
            rows += text(list, i, R.id.account) + "|";
        }
        // The order of the rows is not fixed, so the rows are joined and each group is searched.
        // For example, characters 14 to 24 (counting from 0) of FR7610001000010000000000162 give
        // 00000000001.
        assertTrue(rows, rows.contains("Courant (00000000001)\nEpargne (00000000002)|") && rows.contains("Pro (00000000003)|"));

        deposit.binding.backButton.performClick();
        next(home, RemittanceTutorialActivity.class);
    }

    /** A 22-character IBAN shows what it has of characters 14 to 24. */
    @Test
    public void listsAnAccountWithAShortIban() {
        HomeActivity home = SignedIn.home("ida.deposit@test.fr", "Konto", "DE51100010000000000162");
        DepositFragment deposit = SignedIn.tab(home, 2, DepositFragment.class);
        waitFor(() -> deposit.binding.depositList.getAdapter() != null);
        // DE51100010000000000162 ends at index 21, so characters 14 to 21 give only the eight
        // characters 00000162.
        assertEquals("Konto (00000162)", text(laidOut(deposit.binding.depositList), 0, R.id.account));
    }
}
