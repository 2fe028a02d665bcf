package brarero.tn.scantopayv2.module.remittance.validatecmc7;

import static brarero.tn.scantopayv2.module.remittance.addnewremittance.AddNewRemittanceActivityTest.answer;
import static brarero.tn.scantopayv2.module.remittance.addnewremittance.AddNewRemittanceActivityTest.cheque;
import static brarero.tn.scantopayv2.module.remittance.addnewremittance.AddNewRemittanceActivityTest.dialog;
import static brarero.tn.scantopayv2.module.remittance.addnewremittance.AddNewRemittanceActivityTest.line;
import static brarero.tn.scantopayv2.module.remittance.addnewremittance.AddNewRemittanceActivityTest.newRemittance;
import static brarero.tn.scantopayv2.module.remittance.addnewremittance.AddNewRemittanceActivityTest.recognise;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.TextView;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;

import java.math.BigInteger;

import org.junit.Test;

import brarero.tn.scantopayv2.module.remittance.addnewremittance.AddNewRemittanceActivity;
import brarero.tn.scantopayv2.module.remittance.remittancecamera.RemittanceCameraActivity;
import support.ServerTestCase;

public class ValidateCmc7ActivityTest extends ServerTestCase {

    /** The two key digits of a 31-digit line: 97 - (line * 100 mod 97). */
    public static String key(String line) {
        return String.format("%02d", 97 - new BigInteger(line + "00").mod(BigInteger.valueOf(97)).intValue());
    }

    /** Taps the keypad digits. */
    public static void type(ValidateCmc7Activity screen, String digits) {
        for (char d : digits.toCharArray()) {
            screen.findViewById(screen.getResources().getIdentifier("btn_" + d, "id", screen.getPackageName())).performClick();
        }
    }

    static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theKeyMustMatchTheLineAndACorrectedDuplicateIsRefused() {
        AddNewRemittanceActivity add = newRemittance(3);
        String read = line(5);
        cheque(read, 80);
        ValidateCmc7Activity cmc7 = recognise(add, "?" + read.substring(1), 0, ValidateCmc7Activity.class);
        type(cmc7, read.substring(0, 1));
        cmc7.binding.actionBar.saveButton.performClick();
        assertEquals(cmc7.getString(R.string.errorCMC7EmptyChamps), message());
        answer(DialogInterface.BUTTON_POSITIVE);
        cmc7.binding.code1Layout.performClick();
        type(cmc7, String.format("%02d", (Integer.parseInt(key(read)) + 1) % 100));
        cmc7.binding.actionBar.saveButton.performClick();
        assertEquals(cmc7.getString(R.string.errorCMC7invalid), message());
        answer(DialogInterface.BUTTON_POSITIVE);

        cmc7.binding.code1Layout.performClick();
        type(cmc7, key(read));
        cmc7.binding.actionBar.saveButton.performClick();
        assertEquals(cmc7.getString(R.string.dialogErrorChechDoublon), message());
        assertEquals(1, ScanToPay.getInstance().getTempDocumentList().size());
        answer(DialogInterface.BUTTON_POSITIVE);
        next(cmc7, RemittanceCameraActivity.class);
    }
}
