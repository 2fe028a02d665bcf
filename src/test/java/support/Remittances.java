package support;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.bank.BankGroupDetailsCallback;
import com.sdk.stp.data.models.DocumentOCRModel;
import com.sdk.stp.data.models.GroupModel;

import java.util.ArrayList;
import java.util.StringJoiner;

import org.robolectric.Robolectric;

import app.session.CustomerHolder;
import brarero.tn.scantopayv2.module.home.HomeActivity;

/**
 * A new customer's accounts and remittances, made through the server's create calls (remittances
 * with the body the app sends), then the app's home screen for that customer.
 */
public final class Remittances {

    /** A 1x1 PNG: the cheque image kept with the remittance. */
    public static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    public static String email;
    public static String token;

    private Remittances() {
    }

    /** A validated customer; returns the session token used by the calls below. */
    public static String customer() {
        email = "rem" + System.nanoTime() + "@mail.fr";
        return token = Customers.create(email, "Ada");
    }

    public static String account(String label, String iban) {
        return Customers.call("POST", "accounts", token, "s2p-name", label, "s2p-iban", iban).get("id").getAsString();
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

    /** Signs the customer in through the app and opens the home screen as after sign-in. */
    public static HomeActivity home() {
        ScanToPay.retrieveBankGroupDetails("33333", new BankGroupDetailsCallback() {
            public void OnBankGroupDetailsSuccess(GroupModel g) {
            }

            public void OnBankGroupDetailsError(ArrayList<Integer> errors, String message) {
            }
        });
        ServerTestCase.waitFor(() -> ScanToPay.getInstance().getGroupModel() != null);
        Customers.signIn(email);
        CustomerHolder.getInstance().setCustomer(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ServerTestCase.waitFor(() -> CustomerHolder.getInstance().getCustomer() != null);
        return home;
    }
}
