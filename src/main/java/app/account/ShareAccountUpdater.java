/*
 * Sends a contact update for an SSO token, UDID and group code, and reports the result through an
 * UpdateShareAccountCallback. updateShareAccount checks connectivity and subscribes; replies go to
 * processResponse and failures go to handleFailure, which can pass a parsed 400 body back to
 * processResponse. A 403 or 1002 reply code, an HTTP 403, or a ProtocolException triggers
 * reauthenticate, which repeats updateShareAccount with the same three values on success. The
 * shared errorCodes list is replaced at the start of each handling step.
 */
package app.account;

import app.logging.Logger;
import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.account.UpdateShareAccountCallback;
import com.sdk.stp.data.network.responses.StandardResponse;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * Handles updating an existing share account on the server.
 * Uses the API client to update account details and handles authentication errors.
 */
public class ShareAccountUpdater {
    /**
     * Created lazily by getInstance and reused for every update.
     */
    public static ShareAccountUpdater instance;
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    public static ShareAccountUpdater getInstance() {
        if (instance == null) {
            instance = new ShareAccountUpdater();
        }
        return instance;
    }

    /**
     * This method does no field validation, so empty values are sent as given.
     */
    public void updateShareAccount(String tokenSso, String udid, String codeGroup, UpdateShareAccountCallback updateShareAccountCallback) {
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            // A fresh list replaces the old one, so only 4 is delivered and a list already handed
            // to a callback keeps its contents.
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyError(errorCodes, null, updateShareAccountCallback);
            return;
        }

        // Get base API client wrapped in ScheduledApiService
        ApiClient baseClient = new ApiClient();
        ScheduledApiService apiService = new ScheduledApiService(baseClient);

        ScanToPay.subscribe(apiService.updateContactRx(tokenSso, udid, codeGroup),
            response -> handleResponse(
                updateShareAccountCallback, tokenSso, udid, codeGroup, response),
                e -> handleError(updateShareAccountCallback, tokenSso, udid, codeGroup, e));
    }

    private void handleResponse(UpdateShareAccountCallback callback, String tokenSso, String udid,
                              String codeGroup, StandardResponse response) throws Exception {
        // A null reply ends without any callback.
        if (response != null) {
            processResponse(callback, response, tokenSso, udid, codeGroup);
        }
    }

    private void handleError(UpdateShareAccountCallback callback, String tokenSso, String udid,
                           String codeGroup, Throwable e) throws Exception {
        handleFailure(callback, e, tokenSso, udid, codeGroup);
    }

    /**
     * Only 200 counts as success here. 403 and 1002 reauthenticate without notifying, and any
     * other code gives [1] with the server message; for example, 1005 gives [1] and that message.
     */
    public final void processResponse(UpdateShareAccountCallback updateShareAccountCallback,
                               StandardResponse standardResponse, String tokenSso,
                               String udid, String codeGroup) {

        errorCodes = new ArrayList<>();
        String msg = standardResponse.getMessage();

        switch (standardResponse.getCode()) {
            case 200:
                updateShareAccountCallback.OnUpdateShareAccountSuccess();
                break;
            case 403:
            case 1002:
                reauthenticate(updateShareAccountCallback, tokenSso, udid, codeGroup);
                break;
            default:
                errorCodes.add(1);
                notifyError(errorCodes, msg, updateShareAccountCallback);
                break;
        }
    }

    public final synchronized void reauthenticate(UpdateShareAccountCallback callback, String tokenSso,
                                          String udid, String codeGroup) {
        Logger.debug("HANDLE TOKEN EXPIRED");
        AuthenticationManager.getInstance().authenticate(new AuthenticationCallback() {
            @Override
            public void OnAuthenticationSuccess(AuthenticationResultResponse result) {
                updateShareAccount(tokenSso, udid, codeGroup, callback);
            }

            @Override
            public void OnAuthenticationError(ArrayList<Integer> errorCodes, String msg) {
                // Appends 3 to the list left by the step that triggered reauthentication. Those
                // steps leave it empty, so if no other update ran in between, the callback gets
                // [3].
                ShareAccountUpdater.this.errorCodes.add(3);
                notifyError(ShareAccountUpdater.this.errorCodes, msg, callback);
            }
        });
    }

    /**
     * Every failure starts from a fresh list. For an HttpException, a 400 parses the body and runs
     * it through processResponse, a 403 reauthenticates, a 404 gives [2] with the parsed message,
     * and other statuses give [1]. Non-HTTP errors other than ProtocolException give [1].
     */
    public final void handleFailure(UpdateShareAccountCallback callback, Throwable e, String tokenSso,
                             String udid, String codeGroup) throws IOException {

        errorCodes = new ArrayList<>();
        Logger.debug("on error");
        e.printStackTrace();

        try {
            if (e instanceof HttpException) {
                HttpException error = (HttpException) e;
                // A response body stream can be read only once, so it is stored in errorBody and
                // reused by the 400 and 404 branches. If there is no body, requireNonNull throws a
                // NullPointerException out of this method.
                String errorBody = Objects.requireNonNull(error.response().errorBody()).string();
                Logger.debug("error code" + error.code() + "   error body" + errorBody);

                switch (error.code()) {
                    case 400:
                        processResponse(callback, parseResponse(errorBody), tokenSso, udid, codeGroup);
                        break;
                    case 403:
                        reauthenticate(callback, tokenSso, udid, codeGroup);
                        break;
                    case 404:
                        errorCodes.add(2);
                        notifyError(errorCodes, parseResponse(errorBody).getMessage(), callback);
                        break;
                    default:
                        errorCodes.add(1);
                        notifyError(errorCodes, null, callback);
                        break;
                }

            } else if (!(e instanceof ProtocolException)) {
                errorCodes.add(1);
                notifyError(errorCodes, null, callback);
            }
        } catch (ClassCastException e2) {
            Logger.debug("ClassCastException : %s", e2.getMessage());
        }

        // A ProtocolException is not an HttpException and reports no error above; it is handled
        // by reauthentication alone, which retries the update or reports code 3.
        if (e instanceof ProtocolException) {
            reauthenticate(callback, tokenSso, udid, codeGroup);
        }
    }

    /**
     * Delegates to StandardResponse.readErrorBody, passing the target class and a new
     * StandardResponse as the third argument.
     */
    public final StandardResponse parseResponse(String errorBody) {
        return StandardResponse.readErrorBody(errorBody, StandardResponse.class, new StandardResponse());
    }

    public final void notifyError(ArrayList<Integer> errorCodes, String message,
                           UpdateShareAccountCallback callback) {
        // Unlike the notify methods in the other two classes, this one still delivers an empty
        // list, so the callback is called whenever it is non-null.
        if (callback != null) {
            callback.OnUpdateShareAccountError(errorCodes, message);
        }
    }
}
