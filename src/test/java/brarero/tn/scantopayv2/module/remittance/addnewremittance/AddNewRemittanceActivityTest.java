package brarero.tn.scantopayv2.module.remittance.addnewremittance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Base64;

import androidx.appcompat.app.AlertDialog;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.remittance.RemittanceListCallback;
import com.sdk.stp.data.models.DocumentOCRModel;
import com.sdk.stp.data.network.responses.Remittance.list.ListRemittanceResultResponse;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.remittance.list.RemittanceFragmentTest;
import app.scan.documentdetector.DocumentRecognitionTask;
import app.scan.util.AmountFormatter;
import brarero.tn.scantopayv2.module.home.HomeActivity;
import brarero.tn.scantopayv2.module.remittance.addnewremittance.imageCheckList.ImageCheckListActivity;
import brarero.tn.scantopayv2.module.remittance.remittancecamera.RemittanceCameraActivity;
import brarero.tn.scantopayv2.module.remittance.sendremittance.ValidationRemittanceActivity;
import brarero.tn.scantopayv2.module.remittance.treatimage.TreatImageActivity;
import brarero.tn.scantopayv2.module.remittancetuto.stepOne.RemittanceTutorialActivity;
import brarero.tn.scantopayv2.module.remittancetuto.stepTwo.RemittanceStepTwoTutorialActivity;
import brarero.tn.scantopayv2.module.tutorial.TutorialActivity;
import support.Customers;
import support.Remittances;
import support.ServerTestCase;

public class AddNewRemittanceActivityTest extends ServerTestCase {

    /** A CMC7 line as printed (zones z4, z3, z2: 7, 12 and 12 digits); n makes it another cheque. */
    public static String line(int n) {
        return String.format("%07d", n) + "010001000010" + "000000000162";
    }

    /**
     * Home, its remittance tab, "new remittance": the account picked and its bank's establishment
     * loaded. tutos: the customer's tutorial count (3 skips the scan intro).
     */
    public static AddNewRemittanceActivity newRemittance(int tutos) {
        ScanToPay.clearRemittance();
        Remittances.customer();
        Customers.call("PUT", "customers/me", Remittances.token, "s2p-tutos", String.valueOf(tutos));
        Remittances.account("Courant", "FR7610001000010000000000162");
        HomeActivity home = Remittances.home();
        RemittanceFragmentTest.list(home).binding.retryButton.performClick();
        AddNewRemittanceActivity add = next(home, AddNewRemittanceActivity.class);
        waitFor(() -> add.getViewModel().establishment.getValue() != null && add.getViewModel().remittanceCount.getValue() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        return add;
    }

    /** Adds a cheque to ScanToPay's list as recognition does: its grey JPEG, CMC7 zones, amount (0 when unread). */
    public static DocumentOCRModel cheque(String line, double amount) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String image = Base64.encodeToString(new DocumentRecognitionTask(null, null).toGrayscaleJpeg(jpeg.toByteArray()), Base64.NO_WRAP);
        DocumentOCRModel doc = new DocumentOCRModel(amount, amount, image, line.substring(19), line.substring(7, 19), line.substring(0, 7),
                -1, "", 1, "[]", amount > 0 ? 90 : 10, line, 95);
        ScanToPay.getInstance().addDocumentToList(doc);
        return doc;
    }

    /**
     * From the summary, the camera (its start button, or "add another"), a capture, and its
     * recognition behind the licence gate: the test adds the cheque as recognition would and
     * reports it OK; the camera then opens the check screen expected.
     */
    public static <T extends Activity> T recognise(AddNewRemittanceActivity add, String line, double amount, Class<T> check) {
        (add.documents == null || add.documents.isEmpty() ? add.binding.addDepositButton : add.binding.leadingImage).performClick();
        RemittanceCameraActivity camera = next(add, RemittanceCameraActivity.class);
        camera.onCameraViewDocumentCaptured(null);
        TreatImageActivity treat = next(camera, TreatImageActivity.class);
        DocumentOCRModel doc = cheque(line, amount);
        if (amount > 0) treat.OnCaptureFullDataSucess(doc);
        else treat.OnCapturePartialDataSucess(doc);
        shadowOf(camera).receiveResult(new Intent(camera, TreatImageActivity.class), shadowOf(treat).getResultCode(), null);
        return next(camera, check);
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static void answer(int button) {
        dialog().getButton(button).performClick();
        waitFor(() -> true);
    }

    @Test
    public void picksTheAccountLoadsItsLimitsAndOpensTheScanIntroThenTheCameraStopsAtTheGate() {
        AddNewRemittanceActivity add = newRemittance(1);
        assertEquals("10 chèques au plus par remise", add.binding.maxDepositMessage.getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        add.binding.addDepositButton.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        add.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        TutorialActivity intro = next(add, TutorialActivity.class);
        assertNull("opened once", shadowOf(add).getNextStartedActivity().getComponent());
        intro.binding.doneButton.performClick();
        RemittanceCameraActivity camera = next(intro, RemittanceCameraActivity.class);
        // No engine data and no licence: the camera shows the app's own error and does not start.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(camera.getString(R.string.error_API), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void summaryTrimsOverTheMaximumListsDeletesAndSendsTheCheques() {
        AddNewRemittanceActivity first = newRemittance(3);
        cheque(line(1), 1500);
        cheque(line(2), 2500);
        cheque(line(3), 1500);
        first.navigator.openAddNewRemittance();
        AddNewRemittanceActivity add = next(first, AddNewRemittanceActivity.class);
        // 5500 is over the bank's 5000: the last cheque goes.
        assertEquals(add.getString(R.string.max_amount), ((android.widget.TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(2, add.binding.checksList.getAdapter().getItemCount());
        assertEquals(AmountFormatter.format(add, 4000), add.binding.totalAmountText.getText().toString());

        add.binding.checksList.findViewHolderForAdapterPosition(0).itemView.performClick();
        ImageCheckListActivity image = next(add, ImageCheckListActivity.class);
        image.binding.toolbar.deleteIcon.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        add = next(image, AddNewRemittanceActivity.class);
        assertEquals(1, add.binding.checksList.getAdapter().getItemCount());

        add.binding.actionBar.saveButton.performClick();
        RemittanceTutorialActivity howTo = next(add, RemittanceTutorialActivity.class);
        howTo.binding.closeButton.performClick();
        ValidationRemittanceActivity sending = next(howTo, ValidationRemittanceActivity.class);
        waitFor(() -> sending.getViewModel().validationResult.getValue() != null);
        assertEquals(add.getString(R.string.remise_with_success), sending.binding.validationTitle.getText().toString());
        ListRemittanceResultResponse[] listed = new ListRemittanceResultResponse[1];
        ScanToPay.getListRemittance(1, 10, new RemittanceListCallback() {
            public void OnListRemittanceSuccess(ListRemittanceResultResponse list) {
                listed[0] = list;
            }

            public void OnListRemittanceError(ArrayList<Integer> errors, String message) {
            }
        });
        waitFor(() -> listed[0] != null);
        assertEquals(1, listed[0].getTotal());
        assertEquals(2500, listed[0].getRemittances().get(0).getTotalAmount(), 0);
        sending.binding.submitButton.performClick();
        RemittanceTutorialActivity send = next(sending, RemittanceTutorialActivity.class);
        next(sending, HomeActivity.class);
        send.binding.nextButton.performClick();
        RemittanceStepTwoTutorialActivity post = next(send, RemittanceStepTwoTutorialActivity.class);
        waitFor(() -> post.binding.addressText.getText().toString().startsWith("Centre de dépôt Nord"));
    }

    @Test
    public void anAccountWithNoRemittanceLeftBlocksTheScan() {
        ScanToPay.clearRemittance();
        Remittances.customer();
        Remittances.account("Courant", "FR7610001000010000000000162");
        String full = Remittances.account("Plein", "FR9210001000010000000000262");
        for (int i = 0; i < 3; i++) Remittances.add(full, 10);
        HomeActivity home = Remittances.home();
        RemittanceFragmentTest.list(home).binding.retryButton.performClick();
        AddNewRemittanceActivity add = next(home, AddNewRemittanceActivity.class);
        add.binding.spinner.setSelection(add.accounts.get(1).getLabel().equals("Plein") ? 1 : 2);
        waitFor(() -> add.getViewModel().remittanceCount.getValue() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        add.binding.addDepositButton.performClick();
        waitFor(() -> add.getString(R.string.error_max_remise_message, "3").equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addAnotherStopsAtTheDocumentLimit() {
        AddNewRemittanceActivity first = newRemittance(3);
        for (int i = 0; i < 10; i++) cheque(line(i), 10);
        first.navigator.openAddNewRemittance();
        AddNewRemittanceActivity add = next(first, AddNewRemittanceActivity.class);
        add.binding.leadingImage.performClick();
        waitFor(() -> add.getString(R.string.error_max_document_message, "10").equals(ShadowToast.getTextOfLatestToast()));
    }
}
