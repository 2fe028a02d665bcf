/*
 * Signs a user in through one of three requests and reports through an AuthenticationCallback: a
 * bank login, a customer login from list item details, or an SSO session refresh. Each entry point
 * checks connectivity, validates its input into error codes, stamps the device UDID on the request
 * and subscribes. Replies pass a null-results guard and then go to handleAuthResponse; failures go
 * to handleAuthError, which can send a parsed 400 body back to handleAuthResponse. A 200 reply
 * reaches onAuthSuccess, which stores the tokens and, once request has been set, chains
 * loadBankAccounts and fetchBankDetails to cache the first account's bank establishment.
 */
package app.account;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.logging.Logger;
import android.text.TextUtils;

import app.model.AuthenticationModel;
import app.network.ApiClient;
import app.network.ScheduledApiService;
import model.ListItemDetails;
import app.remote.session.LocalDataStore;
import app.util.ConnectivityChecker;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.account.ListBankAccountCallback;
import com.sdk.stp.data.interfaces.bank.InfoBankCallback;
import com.sdk.stp.data.models.EstablishmentModel;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResponse;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;
import com.sdk.stp.data.network.responses.listAccounts.ListAccountsResultResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.HttpException;

public class LoginManager {
    /**
     * Created lazily by getInstance and cleared by logout, so the first getInstance after logout
     * builds a new manager with request unset.
     */
    public static LoginManager instance;
    /**
     * Set only by authenticateBank and read by onAuthSuccess and fetchBankDetails.
     */
    public AuthenticationModel request;
    /**
     * Every validation, response or failure step in this class replaces this with a fresh list
     * before adding codes, so a list already given to a callback is not changed by later calls.
     */
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    // =====================================================
    // PUBLIC API - USING SCHEDULED API SERVICE
    // =====================================================

    public void authenticateBank(
            AuthenticationModel user,
            AuthenticationCallback callback) {

        // The list is reset before appending, so only 4 is delivered.
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyAuthError(errorCodes, null, callback);
            return;
        }

        // request is stored before validation and is kept even if validation fails. As a result, a
        // later success from any entry point still starts account loading in onAuthSuccess.
        this.request = user;
        if (validateRegistrationFields(user, callback)) return;

        // The UDID is set only after validation passes and is not one of the checked fields.
        user.setUdid(ScanToPay.getInstance().getUdid());

        ScanToPay.subscribe(new ScheduledApiService(new ApiClient()).loginRx(user),
                response -> onRegisterResponse(callback, response),
                error -> onRegisterError(callback, error));
    }

    /**
     * Customer login checks connectivity first, then the label, title and code; before sending, it
     * writes the UDID into the share's icon URL field.
     */
    public void authenticateCustomer(ListItemDetails share, AuthenticationCallback callback) {
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyAuthError(errorCodes, null, callback);
            return;
        }

        if (validateShareRequest(share, callback)) return;

        share.setIconUrl(ScanToPay.getInstance().getUdid());

        ScanToPay.subscribe(new ScheduledApiService(new ApiClient()).loginWithAccountRx(share),
                response -> onLoginResponse(callback, response),
                error -> onLoginError(callback, error));
    }

    /**
     * SSO login needs a group code and an SSO token and sends refreshSessionRx. It never sets
     * request, so its success loads bank accounts only if an earlier authenticateBank did set it.
     */
    public void authenticateSso(
            AuthenticationModel user,
            AuthenticationCallback callback) {

        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyAuthError(errorCodes, null, callback);
            return;
        }

        if (validateBankRequest(user, callback)) return;

        user.setUdid(ScanToPay.getInstance().getUdid());

        ScanToPay.subscribe(new ScheduledApiService(new ApiClient()).refreshSessionRx(user),
                response -> onVerifyResponse(callback, response),
                error -> onVerifyError(callback, error));
    }

    // =====================================================
    // RESPONSE HANDLERS
    // =====================================================

    private void onRegisterResponse(AuthenticationCallback callback, AuthenticationResponse response) throws Exception {
        // A null response, or a 200 without a results list, ends without any callback.
        if (response == null || (response.getCode() == 200 && response.getResults() == null)) return;
        handleAuthResponse(callback, response);
    }

    private void onRegisterError(AuthenticationCallback callback, Throwable e) throws Exception {
        handleAuthError(callback, e);
    }

    /**
     * Uses the same guard as onRegisterResponse. Each entry point has its own pair of handlers,
     * but all three end in handleAuthResponse and handleAuthError.
     */
    private void onLoginResponse(AuthenticationCallback callback, AuthenticationResponse response) throws Exception {
        if (response == null || (response.getCode() == 200 && response.getResults() == null)) return;
        handleAuthResponse(callback, response);
    }

    private void onLoginError(AuthenticationCallback callback, Throwable e) throws Exception {
        handleAuthError(callback, e);
    }

    private void onVerifyResponse(AuthenticationCallback callback, AuthenticationResponse response) throws Exception {
        if (response == null || (response.getCode() == 200 && response.getResults() == null)) return;
        handleAuthResponse(callback, response);
    }

    private void onVerifyError(AuthenticationCallback callback, Throwable e) throws Exception {
        handleAuthError(callback, e);
    }

    // =====================================================
    // VALIDATIONS with SDK Interface
    // =====================================================
    public final boolean validateShareRequest(ListItemDetails share, AuthenticationCallback listener) {

        // A missing label adds 13, a missing title 14 and a missing code 15; a share with only a
        // code gives [13, 14]. A non-empty list is reported and true is returned so the caller
        // stops.
        errorCodes = new ArrayList<>();
        //Verifier le label
        if (TextUtils.isEmpty(share.getLabel()))
            errorCodes.add(13);
        //Verfier le nom
        if (TextUtils.isEmpty(share.getTitle())) {
            Logger.debug(share.getTitle());
            errorCodes.add(14);
        }
        //code
        if (TextUtils.isEmpty(share.getCode())) {
            errorCodes.add(15);
        }
        if (errorCodes.size() != 0) {
            notifyAuthError(errorCodes, null, listener);
            return true;
        }

        return false;
    }

    /**
     * An empty group code adds 13 and an empty SSO token adds 16, so if both are missing the
     * callback gets [13, 16].
     */
    public final boolean validateBankRequest(AuthenticationModel user, AuthenticationCallback listener) {

        errorCodes = new ArrayList<>();

        if (TextUtils.isEmpty(user.getCodeGroup()))
            errorCodes.add(13);
        if (TextUtils.isEmpty(user.getTokenSso())) {
            errorCodes.add(16);
        }
        if (errorCodes.size() != 0) {
            notifyAuthError(errorCodes, null, listener);
            return true;
        }

        return false;
    }

    // =====================================================
    // ERROR + RESPONSE PROCESSING
    // =====================================================
    public final void notifyAuthError(ArrayList<Integer> errorCodes, String message, AuthenticationCallback callback) {
        // Null callbacks and empty lists are skipped without raising an error.
        if (callback != null && !errorCodes.isEmpty()) {
            callback.OnAuthenticationError(errorCodes, message);
        }
    }

    /**
     * Maps an AuthenticationResponse code to error codes. 200 goes to onAuthSuccess; 1000 adds one
     * code per field error and reports with a null message; every other code adds one mapped code
     * and reports with the server message. Example: 1000 with params s2p-email and s2p-group-code
     * gives [14, 13], 1019 gives [40], and an unlisted code such as 1003 gives [2].
     */
    public final void handleAuthResponse(AuthenticationCallback callback, AuthenticationResponse response) {

        errorCodes = new ArrayList<>();
        String msg = response.getMessage();

        switch (response.getCode()) {
            case 200:
                onAuthSuccess(callback, response);
                break;
            case 1000:
                // Field errors are read in the server's order, and each unknown param adds its own
                // 2.
                for (int i = 0; i < response.getErrors().size(); i++) {
                    switch (response.getErrors().get(i).getParam()) {
                        case "s2p-iban":
                            errorCodes.add(10);
                            break;
                        case "s2p-firstname":
                            errorCodes.add(11);
                            break;
                        case "s2p-lastname":
                            errorCodes.add(12);
                            break;
                        case "s2p-email":
                            errorCodes.add(14);
                            break;

                        case "s2p-password":
                            errorCodes.add(15);
                            break;
                        case "s2p-group-code":
                            errorCodes.add(13);
                            break;
                        default:
                            errorCodes.add(2);
                            break;
                    }
                }
                break;
            case 1001:
                errorCodes.add(24);
                break;
            case 1005:
                errorCodes.add(13);
                break;
            case 1006:
                errorCodes.add(29);
                break;
            case 1007:
                errorCodes.add(28);
                break;
            case 1019:
                errorCodes.add(40);
                break;
            case 1018:
                errorCodes.add(17);
                break;
            case 1020:
                errorCodes.add(16);
                break;
            default:
                errorCodes.add(2);
                break;
        }

        // 200 sends nothing here, because onAuthSuccess has already called the callback or
        // returned silently.
        if (response.getCode() != 200 && response.getCode() != 1000) {
            notifyAuthError(errorCodes, msg, callback);
        } else if (response.getCode() != 200 && response.getCode() == 1000) {
            notifyAuthError(errorCodes, null, callback);
        }
    }

    /**
     * Only the first result is used. A null result or an empty token returns before anything is
     * saved and without any callback.
     */
    public final void onAuthSuccess(AuthenticationCallback callback, AuthenticationResponse response) {

        AuthenticationResultResponse result = response.getResults().get(0);
        if (result == null || TextUtils.isEmpty(result.getToken())) return;

        // The access token is saved directly. The refresh-token save is subscribed on the main
        // thread and is not awaited before the callback runs.
        ScanToPay.getInstance().prefs.saveToken(result.getToken());
        ScanToPay.getInstance().prefs.setRefreshToken(result.getRefreshToken())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();

        // This is only true after authenticateBank on this instance. fetchBankDetails reads
        // request.getCodeGroup() and relies on this check.
        if (request != null)
            loadBankAccounts();

        callback.OnAuthenticationSuccess(result);
    }

    /**
     * Every failure starts from a fresh list, and an HttpException body is parsed once up front. A
     * 400 with a parsable body is handled like a normal reply, while a 400 without one gives [1].
     * A 404 gives [2] with the parsed message if there is one, and other statuses give [1].
     * Non-HTTP errors, including ProtocolException, give [1], and no reauthentication is attempted
     * here.
     */
    public final void handleAuthError(AuthenticationCallback callback, Throwable e) throws IOException {

        errorCodes = new ArrayList<>();
        Logger.debug("on error :: %s", e.toString());
        e.printStackTrace();

        try {
            if (e instanceof HttpException) {
                HttpException error = (HttpException) e;
                // If there is no error body, requireNonNull throws a NullPointerException; the
                // ClassCastException handler does not catch it, so it leaves this method.
                String body = Objects.requireNonNull(error.response().errorBody()).string();
                Logger.debug("error code" + error.code() + "   error body" + body);
                AuthenticationResponse parsed = tryParseAuthResponse(body);

                switch (error.code()) {
                    case 400:
                        if (parsed != null) {
                            handleAuthResponse(callback, parsed);
                        } else {
                            errorCodes.add(1);
                            notifyAuthError(errorCodes, null, callback);
                        }
                        break;
                    case 404:
                        errorCodes.add(2);
                        notifyAuthError(errorCodes, parsed == null ? null : parsed.getMessage(), callback);
                        break;
                    default:
                        errorCodes.add(1);
                        notifyAuthError(errorCodes, null, callback);
                        break;
                }

            } else {
                errorCodes.add(1);
                notifyAuthError(errorCodes, null, callback);
            }
        } catch (ClassCastException e2) {
            Logger.debug("ClassCastException : %s", e2.getMessage());
        }
    }

    public final AuthenticationResponse parseAuthResponse(String err) {
        return new Gson().fromJson(err, AuthenticationResponse.class);
    }

    /**
     * Turns a JsonParseException into null, so the switch falls back to code 1 or a null message.
     */
    private AuthenticationResponse tryParseAuthResponse(String body) {
        try {
            return parseAuthResponse(body);
        } catch (JsonParseException ex) {
            return null;
        }
    }

    // =====================================================
    // UTILITIES
    // =====================================================
    public final boolean validateRegistrationFields(AuthenticationModel user, AuthenticationCallback cb) {

        // Bank login needs an IBAN, group code, first name and last name, and the codes are added
        // in that order; a missing IBAN and last name gives [10, 12].
        errorCodes = new ArrayList<>();

        if (TextUtils.isEmpty(user.getIban())) errorCodes.add(10);
        if (TextUtils.isEmpty(user.getCodeGroup())) errorCodes.add(13);
        if (TextUtils.isEmpty(user.getFirstName())) errorCodes.add(11);
        if (TextUtils.isEmpty(user.getLastName())) errorCodes.add(12);

        if (errorCodes.size() != 0) {
            notifyAuthError(errorCodes, null, cb);
            return true;
        }
        return false;
    }

    /**
     * Saves an empty token and drops the singleton, so getInstance afterwards returns a new
     * manager with no request and an empty errorCodes list.
     */
    public void logout() {
        ScanToPay.getInstance().prefs.saveToken("");
        instance = null;
    }

    /**
     * Needs request to be non-null, which onAuthSuccess checks before starting this chain. On
     * success the bank's establishment is stored in LocalDataStore; errors are ignored.
     */
    public final void fetchBankDetails(String code) {

        ScanToPay.retrieveBankDetails(request.getCodeGroup(), code,
                null, new InfoBankCallback() {
                    @Override
                    public void OnInfoBankSuccess(EstablishmentModel result) {
                        LocalDataStore.getInstance().setEstablishment(result);
                    }

                    @Override
                    public void OnInfoBankError(ArrayList<Integer> codes, String msg) {
                    }
                });
    }

    /**
     * Lists the user's accounts and, if at least one exists, fetches details only for the first
     * account's bank code. List errors and a null or empty account list end here without further
     * action.
     */
    public final void loadBankAccounts() {

        ScanToPay.getListBankAccount(new ListBankAccountCallback() {
            @Override
            public void OnListBankAccountSuccess(ListAccountsResultResponse result) {
                if (result.getAccounts() != null && !result.getAccounts().isEmpty())
                    fetchBankDetails(result.getAccounts().get(0).getBank().getCode());
            }

            @Override
            public void OnListBankAccountError(ArrayList<Integer> codes, String msg) {
            }
        });
    }
}
