package support;

import static org.robolectric.Shadows.shadowOf;
import static support.ServerTestCase.next;
import static support.ServerTestCase.row;
import static support.ServerTestCase.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Base64;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.DocumentOCRModel;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.StringJoiner;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import app.remittance.list.RemittanceFragment;
import app.scan.documentdetector.DocumentRecognitionTask;
import brarero.tn.scantopayv2.module.home.HomeActivity;
import brarero.tn.scantopayv2.module.remittance.addnewremittance.AddNewRemittanceActivity;
import brarero.tn.scantopayv2.module.remittance.details.DetailsRemittanceActivity;
import brarero.tn.scantopayv2.module.remittance.remittancecamera.RemittanceCameraActivity;
import brarero.tn.scantopayv2.module.remittance.treatimage.TreatImageActivity;
import brarero.tn.scantopayv2.module.remittance.validatecmc7.ValidateCmc7Activity;

/**
 * A new customer's accounts and remittances, made through the server's create calls (remittances
 * with the body the app sends), and the remittance screens as the app opens them.
 */
public final class Remittances {

    /** A 1x1 PNG: the cheque image kept with the remittance. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    private static String email;
    private static String token;

    private Remittances() {
    }

    /** A validated customer, whose session the calls below use. */
    public static void customer() {
        email = "rem" + System.nanoTime() + "@mail.fr";
        token = Customers.create(email, "Ada");
    }

    public static String account(String label, String iban) {
        return Customers.account(token, label, iban);
    }

    /** One remittance (status S2) with a cheque per amount, its CMC7 zones and the image. */
    public static void add(String accountId, double... amounts) {
        StringJoiner checks = new StringJoiner(",");
        for (int i = 0; i < amounts.length; i++) {
            DocumentOCRModel doc = new DocumentOCRModel(amounts[i], amounts[i], null, "00000000001" + i, "000000000000", "1234567", null, 0, null);
            doc.setPictureProcessedCheck(PNG);
            checks.add(doc.toString());
        }
        Customers.call("POST", "remittances", token, "s2p-start-date", "2024-01-01", "s2p-end-date", "2024-01-02", "s2p-account-id", accountId,
                "s2p-total-check", String.valueOf(amounts.length), "s2p-status", "S2", "s2p-checks", checks.toString());
    }

    /** The customer signed in; the remittance tab as home shows it after sign-in. */
    public static RemittanceFragment list() {
        return list(SignedIn.open(email));
    }

    /** The remittance tab as the home screen shows it, once its load has answered. */
    public static RemittanceFragment list(HomeActivity home) {
        waitFor(() -> home.currentFragment instanceof RemittanceFragment && ((RemittanceFragment) home.currentFragment).binding != null);
        RemittanceFragment f = (RemittanceFragment) home.currentFragment;
        waitFor(() -> !f.getViewModel().loading.getValue());
        return f;
    }

    /** The customer's only remittance, one cheque per amount, opened from the list of the remittance tab. */
    public static DetailsRemittanceActivity details(double... amounts) {
        customer();
        add(account("Courant", "FR7610001000010000000000162"), amounts);
        RemittanceFragment f = list();
        row(f.binding.firstRecyclerView, 0).performClick();
        DetailsRemittanceActivity d = next(f.getActivity(), DetailsRemittanceActivity.class);
        waitFor(() -> d.getViewModel().remittanceLiveData.getValue() != null);
        return d;
    }

    /** No remittance in progress; the customer signed in, home, its remittance tab, "new remittance". */
    public static AddNewRemittanceActivity open() {
        ScanToPay.clearRemittance();
        RemittanceFragment f = list();
        f.binding.retryButton.performClick();
        return next(f.getActivity(), AddNewRemittanceActivity.class);
    }

    /**
     * A new customer with one account at "new remittance": the account picked and its bank's
     * establishment loaded, the camera allowed. tutos: the customer's tutorial count (3 skips the scan intro).
     */
    public static AddNewRemittanceActivity newRemittance(int tutos) {
        customer();
        Customers.call("PUT", "customers/me", token, "s2p-tutos", String.valueOf(tutos));
        account("Courant", "FR7610001000010000000000162");
        AddNewRemittanceActivity add = open();
        waitFor(() -> add.getViewModel().establishment.getValue() != null && add.getViewModel().remittanceCount.getValue() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        return add;
    }

    /** A CMC7 line as printed (zones z4, z3, z2: 7, 12 and 12 digits); n makes it another cheque. */
    public static String line(int n) {
        return String.format("%07d", n) + "010001000010" + "000000000162";
    }

    /** The two key digits of a 31-digit line: 97 - (line * 100 mod 97). */
    public static String key(String line) {
        return String.format("%02d", 97 - new BigInteger(line + "00").mod(BigInteger.valueOf(97)).intValue());
    }

    /** Taps the CMC7 screen's keypad digits. */
    public static void type(ValidateCmc7Activity screen, String digits) {
        for (char d : digits.toCharArray()) {
            screen.findViewById(screen.getResources().getIdentifier("btn_" + d, "id", screen.getPackageName())).performClick();
        }
    }

    /** A blank 300x120 JPEG, as the camera captures it. */
    public static byte[] jpeg() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    /** Adds a cheque to ScanToPay's list as recognition does: its grey JPEG, CMC7 zones, amount (0 when unread). */
    public static DocumentOCRModel cheque(String line, double amount) {
        String image = Base64.encodeToString(new DocumentRecognitionTask(null, null).toGrayscaleJpeg(jpeg()), Base64.NO_WRAP);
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
}
