package support;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.bank.BankGroupDetailsCallback;
import com.sdk.stp.data.interfaces.customer.CustomerAccountCallback;
import com.sdk.stp.data.models.CustomerModel;
import com.sdk.stp.data.models.GroupModel;

import java.util.ArrayList;

import org.robolectric.Robolectric;

import app.session.CustomerHolder;
import brarero.tn.scantopayv2.module.home.HomeActivity;

/**
 * The home screen of a new customer of group 33333 (Ada Test, password Secret#123), signed up,
 * validated and named through the app's SDK calls, so the app holds the session.
 */
public final class SignedIn {

    public static final String PASSWORD = "Secret#123";

    private SignedIn() {
    }

    /** accounts: label and IBAN pairs, created (through the server's API) before the home screen opens. */
    public static HomeActivity home(String email, String... accounts) {
        Object[] done = new Object[1];
        ScanToPay.retrieveBankGroupDetails("33333", new BankGroupDetailsCallback() {
            public void OnBankGroupDetailsSuccess(GroupModel g) { done[0] = g; }
            public void OnBankGroupDetailsError(ArrayList<Integer> e, String m) { done[0] = e; }
        });
        ServerTestCase.waitFor(() -> done[0] != null);
        CustomerAccountCallback step = new CustomerAccountCallback() {
            public void OnCustomerAccountSuccess(CustomerModel c) { done[0] = c; }
            public void OnCustomerAccountError(ArrayList<Integer> e, String m) { done[0] = e; }
        };
        done[0] = null;
        ScanToPay.createCustomerAccount(email, PASSWORD, "33333", 1, step);
        ServerTestCase.waitFor(() -> done[0] != null);
        done[0] = null;
        ScanToPay.validateCustomerAccount(ServerTestCase.server.lastCode(email), step);
        ServerTestCase.waitFor(() -> done[0] != null);
        done[0] = null;
        ScanToPay.updateCustomerAccount(email, "Ada", "Test", "woman_01", 1, 0, step);
        ServerTestCase.waitFor(() -> done[0] != null);
        if (!(done[0] instanceof CustomerModel)) throw new AssertionError("customer: " + done[0]);
        for (int i = 0; i < accounts.length; i += 2) {
            Customers.call("POST", "accounts", Customers.login(email), "s2p-name", accounts[i], "s2p-iban", accounts[i + 1]);
        }
        CustomerHolder.getInstance().setCustomer(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The accounts' answer shows the first fragment (home or remittances).
        ServerTestCase.waitFor(() -> CustomerHolder.getInstance().getCustomer() != null && home.currentFragment != null);
        return home;
    }
}
