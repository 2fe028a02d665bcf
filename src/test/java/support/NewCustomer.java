package support;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.bank.BankGroupDetailsCallback;
import com.sdk.stp.data.models.GroupModel;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;

import stubs.BankServer;

/**
 * Customers of group 33333 made through the replacement server's HTTP API (signed up, e-mail validated,
 * named, terms and consents given), the group loaded and the app signed in through the SDK.
 */
public final class NewCustomer {

    private NewCustomer() {
    }

    /** Returns a server token of the customer (its own session, not the app's). */
    public static String create(String email, String password) throws Exception {
        String token = call("POST", "customers", null, "s2p-group-code", "33333", "s2p-email", email, "s2p-password", password)
                .getAsJsonArray("result").get(0).getAsJsonObject().get("token").getAsString();
        call("POST", "customers/me/email/validate", token, "s2p-code", ServerTestCase.server.lastCode(email));
        call("PUT", "customers/me", token, "s2p-firstname", "Ada", "s2p-lastname", "Test", "s2p-cgu", "1", "s2p-personal-data", "1");
        return token;
    }

    /** An account of the customer at bank 10001 of the group. */
    public static void addAccount(String token) throws Exception {
        call("POST", "accounts", token, "s2p-name", "Courant", "s2p-iban", "FR7610001000010000000000162");
    }

    /** The app's bank group (ScanToPay.retrieveBankGroupDetails), which the screens read their theme from. */
    public static void loadGroup() {
        ScanToPay.retrieveBankGroupDetails("33333", new BankGroupDetailsCallback() {
            @Override public void OnBankGroupDetailsSuccess(GroupModel g) { }
            @Override public void OnBankGroupDetailsError(ArrayList<Integer> e, String m) { }
        });
        ServerTestCase.waitFor(() -> ScanToPay.getInstance().getGroupModel() != null);
    }

    /** Signs the app in through the SDK (ScanToPay.authenticateCustomer), as SignInViewModel does. */
    public static void signIn(String email, String password) {
        Object[] done = new Object[1];
        ScanToPay.authenticateCustomer(email, password, "33333", new AuthenticationCallback() {
            @Override public void OnAuthenticationSuccess(AuthenticationResultResponse r) { done[0] = r; }
            @Override public void OnAuthenticationError(ArrayList<Integer> e, String m) { done[0] = e; }
        });
        ServerTestCase.waitFor(() -> done[0] != null);
        if (!(done[0] instanceof AuthenticationResultResponse)) throw new AssertionError("sign-in: " + done[0]);
    }

    public static JsonObject call(String method, String path, String token, String... form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ServerTestCase.server.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("s2p-api-id", BankServer.apiId);
        if (token != null) c.setRequestProperty("s2p-token", token);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() >= 300) throw new AssertionError(method + " " + path + " -> " + c.getResponseCode());
        return new JsonParser().parse(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
    }
}
