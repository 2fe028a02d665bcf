package support;

import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.bank.BankGroupDetailsCallback;
import com.sdk.stp.data.models.GroupModel;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

import stubs.BankServer;

/**
 * Customers of group 33333 made through the replacement server's HTTP API, and the app's group
 * and session through its SDK.
 */
public final class Customers {

    public static final String PASSWORD = "Secret#123";

    private Customers() {
    }

    /**
     * Signs up, validates the e-mail and completes the profile (last name Test, terms and personal
     * data accepted, no analytics, one tutorial seen); returns the session token.
     */
    public static String create(String email, String firstName) {
        String token = call("POST", "customers", null, "s2p-email", email, "s2p-password", PASSWORD, "s2p-group-code", "33333")
                .get("token").getAsString();
        call("POST", "customers/me/email/validate", token, "s2p-code", ServerTestCase.server.lastCode(email));
        call("PUT", "customers/me", token, "s2p-firstname", firstName, "s2p-lastname", "Test", "s2p-cgu", "1",
                "s2p-personal-data", "1", "s2p-data-analytics", "0", "s2p-tutos", "1");
        return token;
    }

    /** A further server session of this customer (for setting up its data); returns its token. */
    public static String login(String email) {
        return call("POST", "login/customer", null, "s2p-email", email, "s2p-password", PASSWORD, "s2p-group-code", "33333")
                .get("token").getAsString();
    }

    /** An account of the customer at a bank of the group; returns its id. */
    public static String account(String token, String label, String iban) {
        return call("POST", "accounts", token, "s2p-name", label, "s2p-iban", iban).get("id").getAsString();
    }

    /** The app's bank group (ScanToPay.retrieveBankGroupDetails), which the screens read their theme from. */
    public static void loadGroup() {
        boolean[] done = new boolean[1];
        ScanToPay.retrieveBankGroupDetails("33333", new BankGroupDetailsCallback() {
            public void OnBankGroupDetailsSuccess(GroupModel g) {
                done[0] = true;
            }

            public void OnBankGroupDetailsError(ArrayList<Integer> errors, String message) {
            }
        });
        ServerTestCase.waitFor(() -> done[0] && ScanToPay.getInstance().getGroupModel() != null);
    }

    /** Signs in through the app's SDK (as SignInViewModel does), which keeps the session. */
    public static void signIn(String email) {
        boolean[] done = new boolean[2];
        ScanToPay.authenticateCustomer(email, PASSWORD, "33333", new AuthenticationCallback() {
            public void OnAuthenticationSuccess(AuthenticationResultResponse result) {
                done[0] = done[1] = true;
            }

            public void OnAuthenticationError(ArrayList<Integer> errors, String message) {
                done[0] = true;
            }
        });
        ServerTestCase.waitFor(() -> done[0]);
        assertTrue("sign-in of " + email, done[1]);
    }

    /** One call to the server with form fields as name/value pairs; returns result[0] or null. */
    public static JsonObject call(String method, String path, String token, String... form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ServerTestCase.server.url() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("s2p-api-id", BankServer.apiId);
            if (token != null) c.setRequestProperty("s2p-token", token);
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            c.setDoOutput(form.length > 0); // (a GET with a body would go out as a POST)
            if (form.length > 0) {
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            JsonObject json = new Gson().fromJson(text, JsonObject.class);
            if (c.getResponseCode() >= 400) throw new AssertionError(method + " " + path + ": " + text);
            return json.getAsJsonArray("result").size() == 0 ? null : json.getAsJsonArray("result").get(0).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
