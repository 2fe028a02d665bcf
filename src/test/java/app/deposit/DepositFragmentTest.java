package app.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.bank.InfoBankCallback;
import com.sdk.stp.data.models.EstablishmentModel;

import java.util.ArrayList;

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
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(home.getString(R.string.send_check_info_many_accounts), deposit.binding.titleTextView.getText().toString());
        String rows = "";
        for (int i = 0; i < 2; i++) {
            rows += text(list, i, R.id.account) + "|";
        }
        assertTrue(rows, rows.contains("Courant (00000000001)\nEpargne (00000000002)|") && rows.contains("Pro (00000000003)|"));

        // The deposit centre of a bank (group/33333/bank/10002): its address and limits, no OCR licence.
        EstablishmentModel[] centre = new EstablishmentModel[1];
        ScanToPay.retrieveBankDetails("33333", "10002", null, new InfoBankCallback() {
            public void OnInfoBankSuccess(EstablishmentModel e) { centre[0] = e; }
            public void OnInfoBankError(ArrayList<Integer> errors, String message) { }
        });
        waitFor(() -> centre[0] != null);
        assertEquals("Centre de d\u00e9p\u00f4t Sud, 20 boulevard du Sud, 13000 Marseille", centre[0].getAddress());
        assertEquals("2", centre[0].getRemittanceMax());
        assertNull(centre[0].getA2iaLicence());

        deposit.binding.backButton.performClick();
        next(home, RemittanceTutorialActivity.class);
    }
}
