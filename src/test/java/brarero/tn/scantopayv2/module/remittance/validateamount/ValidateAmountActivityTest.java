/*
 * Checks the amount screen's refusals and its parsing. One test records an earlier cheque of 4000
 * and then recognises a second cheque. Saving that second cheque with an empty amount, then 0,
 * then an amount that pushes the total over the bank quota is refused each time. The quota refusal
 * drops the cheque and returns to the summary. The other test saves an amount while the default
 * locale is Arabic (Egypt) and checks that the stored value is unchanged.
 */
package brarero.tn.scantopayv2.module.remittance.validateamount;

import static org.junit.Assert.assertEquals;
import static support.Remittances.cheque;
import static support.Remittances.line;
import static support.Remittances.newRemittance;
import static support.Remittances.recognise;

import android.content.DialogInterface;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import brarero.tn.scantopayv2.module.remittance.addnewremittance.AddNewRemittanceActivity;
import support.ServerTestCase;

public class ValidateAmountActivityTest extends ServerTestCase {

    @Test
    public void refusesAnEmptyOrZeroAmountAndOneOverTheQuota() {
        AddNewRemittanceActivity add = newRemittance(3);
        // Records an earlier cheque of 4000 so that the quota check below has a running total to
        // add to.
        cheque(line(1), 4000);
        // The recognised amount of 900 is only a starting value; each step below overwrites the
        // field.
        ValidateAmountActivity amount = recognise(add, line(2), 900, ValidateAmountActivity.class);
        amount.binding.amountEditText.setText("");
        amount.binding.includedActionBar.saveButton.performClick();
        // An empty field is reported through the view model's amountError value, which is asserted
        // as FALSE, not through a toast.
        assertEquals(Boolean.FALSE, amount.getViewModel().amountError.getValue());
        amount.binding.amountEditText.setText("0");
        amount.binding.includedActionBar.saveButton.performClick();
        assertEquals(amount.getString(R.string.amount_equals_zero), ShadowToast.getTextOfLatestToast());

        // 4000 + 1500 is over the bank's 5000: the cheque is dropped; "no" goes back to the summary.
        amount.binding.amountEditText.setText("1500");
        amount.binding.includedActionBar.saveButton.performClick();
        assertEquals(amount.getString(R.string.amountQuotaExceed, "5000"), message());
        // The temporary document list still holds only the first cheque, so the refused one was
        // not added.
        assertEquals(1, ScanToPay.getInstance().getTempDocumentList().size());
        answer(DialogInterface.BUTTON_NEGATIVE);
        add = next(amount, AddNewRemittanceActivity.class);
        assertEquals(1, add.binding.checksList.getAdapter().getItemCount());
    }

    @Test
    public void keepsTheAmountOnADeviceWithArabicDigits() {
        AddNewRemittanceActivity add = newRemittance(3);
        ValidateAmountActivity amount = recognise(add, line(2), 900, ValidateAmountActivity.class);
        Locale device = Locale.getDefault();
        // With the default locale set to Arabic (Egypt), number formatting can use Arabic-Indic
        // digits; the saved amount must still be 1200.
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            amount.binding.amountEditText.setText("1200");
            amount.binding.includedActionBar.saveButton.performClick();
            assertEquals(1200, ScanToPay.getInstance().getLastDocument().getAmount(), 0);
        } finally {
            // Restores the device locale even if the assertion fails, so later tests run under the
            // usual locale.
            Locale.setDefault(device);
        }
    }
}
