/*
 * Drives the new remittance screen from choosing an account to a sent remittance. The Remittances
 * helpers build the customer, the accounts, existing remittances and stored cheques. The camera
 * permission path is checked both ways. Cheques stored with line(n) and an amount, then a reopened
 * screen, test three things: trimming over the bank maximum, deleting from the image screen, and
 * sending, whose result is read back through the SDK's remittance list. Other tests cover token
 * renewal during the send and the remittance and document limits that stop a scan.
 */
package brarero.tn.scantopayv2.module.remittance.addnewremittance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static support.Remittances.cheque;
import static support.Remittances.line;
import static support.Remittances.newRemittance;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.remittance.RemittanceListCallback;
import com.sdk.stp.data.network.responses.Remittance.list.ListRemittanceResultResponse;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.scan.util.AmountFormatter;
import brarero.tn.scantopayv2.module.remittance.addnewremittance.imageCheckList.ImageCheckListActivity;
import brarero.tn.scantopayv2.module.remittance.remittancecamera.RemittanceCameraActivity;
import brarero.tn.scantopayv2.module.remittance.sendremittance.ValidationRemittanceActivity;
import brarero.tn.scantopayv2.module.remittancetuto.stepOne.RemittanceTutorialActivity;
import brarero.tn.scantopayv2.module.remittancetuto.stepTwo.RemittanceStepTwoTutorialActivity;
import brarero.tn.scantopayv2.module.tutorial.TutorialActivity;
import support.Remittances;
import support.ServerTestCase;

public class AddNewRemittanceActivityTest extends ServerTestCase {

    @Test
    public void picksTheAccountLoadsItsLimitsAndOpensTheScanIntroThenTheCameraStopsAtTheGate() {
        AddNewRemittanceActivity add = newRemittance(1);
        // The message is built from the limits loaded for the chosen account.
        assertEquals("10 chèques au plus par remise", add.binding.maxDepositMessage.getText().toString());
        // With the camera denied, the button asks for it. The grant and the result callback are
        // then made by hand, as the system would make them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        add.binding.addDepositButton.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        add.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        TutorialActivity intro = next(add, TutorialActivity.class);
        // No further screen was started, so the intro opened only once.
        assertNull("opened once", shadowOf(add).getNextStartedActivity().getComponent());
        intro.binding.doneButton.performClick();
        RemittanceCameraActivity camera = next(intro, RemittanceCameraActivity.class);
        // No engine data and no licence: the camera shows the app's own error and does not start.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(camera.getString(R.string.error_API), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedCameraIsNotAskedForAgain() {
        AddNewRemittanceActivity add = newRemittance(3);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        add.binding.addDepositButton.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        // The denial is answered as the system would answer it.
        add.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // The wait lets pending work run before the checks.
        waitFor(() -> true);
        // The last recorded request is still the earlier one, so the screen did not ask again and
        // only showed the camera toast.
        assertSame(asked, shadowOf(add).getLastRequestedPermission());
        assertEquals(add.getString(R.string.permissionCamera), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void summaryTrimsOverTheMaximumListsDeletesAndSendsTheCheques() {
        AddNewRemittanceActivity first = newRemittance(3);
        // The three stored cheques come to 1500 + 2500 + 1500; reopening the screen loads them.
        cheque(line(1), 1500);
        cheque(line(2), 2500);
        cheque(line(3), 1500);
        first.navigator.openAddNewRemittance();
        AddNewRemittanceActivity add = next(first, AddNewRemittanceActivity.class);
        // 5500 is over the bank's 5000: the last cheque goes.
        assertEquals(add.getString(R.string.max_amount), message());
        // Once the last cheque is dropped, 1500 + 2500 = 4000, formatted with AmountFormatter as
        // the screen formats it.
        assertEquals(2, add.binding.checksList.getAdapter().getItemCount());
        assertEquals(AmountFormatter.format(add, 4000), add.binding.totalAmountText.getText().toString());

        // Row 0 opens the image screen. Deleting there and confirming returns a new summary with
        // one cheque; the later total of 2500 shows that the 1500 cheque was the one removed.
        row(laidOut(add.binding.checksList), 0).performClick();
        ImageCheckListActivity image = next(add, ImageCheckListActivity.class);
        image.binding.toolbar.deleteIcon.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        add = next(image, AddNewRemittanceActivity.class);
        assertEquals(1, add.binding.checksList.getAdapter().getItemCount());

        // Save shows the how-to screen first. Closing it starts the sending screen, which sends
        // the cheques and sets validationResult.
        add.binding.actionBar.saveButton.performClick();
        RemittanceTutorialActivity howTo = next(add, RemittanceTutorialActivity.class);
        howTo.binding.closeButton.performClick();
        ValidationRemittanceActivity sending = next(howTo, ValidationRemittanceActivity.class);
        waitFor(() -> sending.getViewModel().validationResult.getValue() != null);
        assertEquals(add.getString(R.string.remise_with_success), sending.binding.validationTitle.getText().toString());
        // The SDK list call answers through a callback, so the result goes into a one-slot array
        // that the callback can write and the wait can read.
        ListRemittanceResultResponse[] listed = new ListRemittanceResultResponse[1];
        ScanToPay.getListRemittance(1, 10, new RemittanceListCallback() {
            public void OnListRemittanceSuccess(ListRemittanceResultResponse list) {
                listed[0] = list;
            }

            public void OnListRemittanceError(ArrayList<Integer> errors, String message) {
            }
        });
        waitFor(() -> listed[0] != null);
        // One remittance is listed, holding the 2500 left after the trim and the delete; a delta
        // of 0 requires the exact amount.
        assertEquals(1, listed[0].getTotal());
        assertEquals(2500, listed[0].getRemittances().get(0).getTotalAmount(), 0);
        sending.binding.submitButton.performClick();
        // The submit opens the sending tutorial, and home(sending) takes the home screen started
        // from the same screen.
        RemittanceTutorialActivity send = next(sending, RemittanceTutorialActivity.class);
        home(sending);
        send.binding.nextButton.performClick();
        RemittanceStepTwoTutorialActivity post = next(send, RemittanceStepTwoTutorialActivity.class);
        // The second step's address fills in later, so the wait only matches its beginning.
        waitFor(() -> post.binding.addressText.getText().toString().startsWith("Centre de dépôt Nord"));
    }

    /** The send meets an expired token: after the renewal the same cheques are sent again. */
    @Test
    public void sendsTheChequesAfterTheTokenExpired() {
        AddNewRemittanceActivity first = newRemittance(3);
        cheque(line(1), 1500);
        first.navigator.openAddNewRemittance();
        AddNewRemittanceActivity add = next(first, AddNewRemittanceActivity.class);
        // Both screens' bank loads end first, so the send alone meets the expired token.
        waitFor(() -> Boolean.FALSE.equals(first.getViewModel().loadingLiveData.getValue())
                && Boolean.FALSE.equals(add.getViewModel().loadingLiveData.getValue()));
        add.binding.actionBar.saveButton.performClick();
        RemittanceTutorialActivity howTo = next(add, RemittanceTutorialActivity.class);
        // Tokens expire after the how-to screen opens, just before closing it starts the send.
        server.expireTokens(false);
        howTo.binding.closeButton.performClick();
        ValidationRemittanceActivity sending = next(howTo, ValidationRemittanceActivity.class);
        waitFor(() -> sending.getViewModel().validationResult.getValue() != null);
        assertEquals(add.getString(R.string.remise_with_success), sending.binding.validationTitle.getText().toString());
    }

    @Test
    public void anAccountWithNoRemittanceLeftBlocksTheScan() {
        // Two accounts are created. The second is given three remittances of 10, which reaches the
        // limit that the final toast names.
        Remittances.customer();
        Remittances.account("Courant", "FR7610001000010000000000162");
        String full = Remittances.account("Plein", "FR9210001000010000000000262");
        for (int i = 0; i < 3; i++) Remittances.add(full, 10);
        AddNewRemittanceActivity add = Remittances.open();
        // The full account is chosen by its label: position 1 if accounts entry 1 is that account,
        // otherwise position 2.
        add.binding.spinner.setSelection(add.accounts.get(1).getLabel().equals("Plein") ? 1 : 2);
        // The selected account's remittance count must be loaded before the button checks it.
        waitFor(() -> add.getViewModel().remittanceCount.getValue() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        add.binding.addDepositButton.performClick();
        waitFor(() -> add.getString(R.string.error_max_remise_message, "3").equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addAnotherStopsAtTheDocumentLimit() {
        AddNewRemittanceActivity first = newRemittance(3);
        // Ten stored cheques fill the document limit, so the add-another image must refuse any
        // more and show the limit in a toast.
        for (int i = 0; i < 10; i++) cheque(line(i), 10);
        first.navigator.openAddNewRemittance();
        AddNewRemittanceActivity add = next(first, AddNewRemittanceActivity.class);
        add.binding.leadingImage.performClick();
        waitFor(() -> add.getString(R.string.error_max_document_message, "10").equals(ShadowToast.getTextOfLatestToast()));
    }
}
