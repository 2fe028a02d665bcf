/*
 * Covers the capture path from the remittance summary through the camera to recognition. The
 * camera's capture callback is fed a JPEG from Remittances, so no camera hardware is involved. Two
 * tests check that an unrecognised capture stops on TreatImageActivity with an error and that the
 * error survives recreation. The third chains the CMC7 and amount screens: a partial reading is
 * corrected there, and a complete reading goes straight to the amount screen. Both cheques end on
 * the summary with their summed total.
 */
package brarero.tn.scantopayv2.module.remittance.remittancecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static support.Remittances.key;
import static support.Remittances.line;
import static support.Remittances.newRemittance;
import static support.Remittances.recognise;
import static support.Remittances.type;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.DocumentOCRModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.scan.util.AmountFormatter;
import brarero.tn.scantopayv2.module.remittance.addnewremittance.AddNewRemittanceActivity;
import brarero.tn.scantopayv2.module.remittance.treatimage.TreatImageActivity;
import brarero.tn.scantopayv2.module.remittance.validateamount.ValidateAmountActivity;
import brarero.tn.scantopayv2.module.remittance.validatecmc7.ValidateCmc7Activity;
import support.Remittances;
import support.ServerTestCase;

public class RemittanceCameraActivityTest extends ServerTestCase {

    @Test
    public void recognitionOfACaptureStopsAtTheLicenceGate() {
        AddNewRemittanceActivity add = newRemittance(3);
        add.binding.addDepositButton.performClick();
        RemittanceCameraActivity camera = next(add, RemittanceCameraActivity.class);
        // Calls the capture callback directly with a test JPEG; recognition then runs on it as if
        // the camera had taken it.
        camera.onCameraViewDocumentCaptured(Remittances.jpeg());
        TreatImageActivity treat = next(camera, TreatImageActivity.class);
        waitFor(() -> treat.binding.resultMessageText.getVisibility() == View.VISIBLE);
        assertEquals(treat.getString(R.string.dialogErrorUnrecognisedCheck), treat.binding.resultMessageText.getText().toString());
        // A refused capture leaves no document recorded in the ScanToPay singleton.
        assertNull(ScanToPay.getInstance().getLastDocument());
        // The next button on the error goes back to the camera for a new capture.
        treat.binding.buttonNext.performClick();
        next(treat, RemittanceCameraActivity.class);
    }

    @Test
    public void theRecognitionFailureStaysShownWhenTheScreenIsRecreated() {
        AddNewRemittanceActivity add = newRemittance(3);
        add.binding.addDepositButton.performClick();
        RemittanceCameraActivity camera = next(add, RemittanceCameraActivity.class);
        camera.onCameraViewDocumentCaptured(Remittances.jpeg());
        // The treat screen is built by hand from the camera's started intent so that its
        // ActivityController can recreate it below.
        ActivityController<TreatImageActivity> treat = Robolectric.buildActivity(TreatImageActivity.class, shadowOf(camera).getNextStartedActivity()).setup();
        waitFor(() -> treat.get().binding.resultMessageText.getVisibility() == View.VISIBLE);
        treat.recreate();
        // The condition is always true, so this call is used only for the waiting it does after
        // the recreation.
        waitFor(() -> true);
        assertEquals(camera.getString(R.string.dialogErrorUnrecognisedCheck), treat.get().binding.resultMessageText.getText().toString());
    }

    @Test
    public void aPartialReadingIsCorrectedThenItsAmountAFullOneGoesToItsAmountThenTheSummary() {
        AddNewRemittanceActivity add = newRemittance(3);
        String read = line(7);
        // Replacing the character at index 10 with "?" makes the reading partial, which sends it
        // to ValidateCmc7Activity. The amount 0 means no amount is recognised.
        ValidateCmc7Activity cmc7 = recognise(add, read.substring(0, 10) + "?" + read.substring(11), 0, ValidateCmc7Activity.class);
        // Types the one character that was unreadable, restoring the line read.
        type(cmc7, read.substring(10, 11));
        cmc7.binding.code1Layout.performClick();
        // After focusing the key field, the key derived from the line by Remittances.key is typed.
        type(cmc7, key(read));
        cmc7.binding.actionBar.saveButton.performClick();
        ValidateAmountActivity amount = next(cmc7, ValidateAmountActivity.class);
        // A comma decimal, "120,50", is entered; the summary total below relies on it being read
        // as 120.5.
        amount.binding.amountEditText.setText("120,50");
        amount.binding.includedActionBar.saveButton.performClick();
        add = next(amount, AddNewRemittanceActivity.class);
        DocumentOCRModel cheque = ScanToPay.getInstance().getLastDocument();
        // The recorded zones, concatenated Z4, Z3, Z2, rebuild exactly the corrected line.
        assertEquals(read, cheque.getCmc7Z4() + cheque.getCmc7Z3() + cheque.getCmc7Z2());

        // A complete line with an amount of 250 skips the CMC7 screen and opens the amount screen
        // directly.
        amount = recognise(add, line(8), 250, ValidateAmountActivity.class);
        amount.binding.includedActionBar.saveButton.performClick();
        add = next(amount, AddNewRemittanceActivity.class);
        assertEquals(2, add.binding.checksList.getAdapter().getItemCount());
        // The total is 120.5 + 250 = 370.5, formatted the way the summary formats it.
        assertEquals(AmountFormatter.format(add, 370.5), add.binding.totalAmountText.getText().toString());
    }
}
