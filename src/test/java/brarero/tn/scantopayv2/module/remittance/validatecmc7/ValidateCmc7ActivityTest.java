/*
 * Checks the CMC7 correction screen's validation in the order the screen applies it. A line is
 * first recorded as a cheque of 80. The same line is then recognised with its first character
 * unreadable. After that character is typed, saving without a key asks for the missing fields. A
 * wrong key is refused as invalid. The correct key shows that the corrected line duplicates the
 * recorded cheque. Confirming that message returns to the camera without adding a second document.
 */
package brarero.tn.scantopayv2.module.remittance.validatecmc7;

import static org.junit.Assert.assertEquals;
import static support.Remittances.cheque;
import static support.Remittances.key;
import static support.Remittances.line;
import static support.Remittances.newRemittance;
import static support.Remittances.recognise;
import static support.Remittances.type;

import android.content.DialogInterface;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;

import org.junit.Test;

import brarero.tn.scantopayv2.module.remittance.addnewremittance.AddNewRemittanceActivity;
import brarero.tn.scantopayv2.module.remittance.remittancecamera.RemittanceCameraActivity;
import support.ServerTestCase;

public class ValidateCmc7ActivityTest extends ServerTestCase {

    @Test
    public void theKeyMustMatchTheLineAndACorrectedDuplicateIsRefused() {
        AddNewRemittanceActivity add = newRemittance(3);
        String read = line(5);
        cheque(read, 80);
        ValidateCmc7Activity cmc7 = recognise(add, "?" + read.substring(1), 0, ValidateCmc7Activity.class);
        type(cmc7, read.substring(0, 1));
        // Saving with the key field still empty gives the empty-fields message.
        cmc7.binding.actionBar.saveButton.performClick();
        assertEquals(cmc7.getString(R.string.errorCMC7EmptyChamps), message());
        answer(DialogInterface.BUTTON_POSITIVE);
        cmc7.binding.code1Layout.performClick();
        // A wrong key is made by adding one to the right key modulo 100 and padding to two digits:
        // "42" gives "43" and "99" wraps to "00", so it never equals the right key.
        type(cmc7, String.format("%02d", (Integer.parseInt(key(read)) + 1) % 100));
        cmc7.binding.actionBar.saveButton.performClick();
        assertEquals(cmc7.getString(R.string.errorCMC7invalid), message());
        answer(DialogInterface.BUTTON_POSITIVE);

        cmc7.binding.code1Layout.performClick();
        type(cmc7, key(read));
        cmc7.binding.actionBar.saveButton.performClick();
        assertEquals(cmc7.getString(R.string.dialogErrorChechDoublon), message());
        // The duplicate is not added: only the first recorded cheque is in the temporary list.
        assertEquals(1, ScanToPay.getInstance().getTempDocumentList().size());
        answer(DialogInterface.BUTTON_POSITIVE);
        next(cmc7, RemittanceCameraActivity.class);
    }
}
