/*
 * Sends the request built by ScheduledApiService.changePasswordRx with an email and password, and
 * reports the result to a DeleteShareAccountCallback. The flow runs a connectivity check,
 * subscribes, then passes results to handleResponse and errors to handleFailure, with
 * token-expired answers routed to handleTokenExpired, which authenticates and resends. It allows
 * one retry per callback. The retrying set marks a callback whose request was resent after
 * authentication, and the inRetry flag carries that mark into handleTokenExpired while a result is
 * being handled. A second token-expired answer for a resent request then reports code 3 instead of
 * authenticating again.
 */
package app.account;

import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;

import com.google.gson.Gson;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.account.DeleteShareAccountCallback;
import com.sdk.stp.data.network.responses.StandardResponse;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Objects;
import java.util.Set;

import app.logging.Logger;

import retrofit2.HttpException;

public class DeleteShareAccountManager {

    public static DeleteShareAccountManager instance;
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    /**
     * This is an identity-based set, so two distinct callback objects that are equal by equals are
     * tracked separately. An entry lives from OnAuthenticationSuccess until the next result, error
     * or offline check for that callback.
     */
    private final Set<DeleteShareAccountCallback> retrying = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * Set only for the span of one handleResponse or handleFailure call, and read by
     * handleTokenExpired, which runs inside that call on the token-expired paths.
     */
    private boolean inRetry;

    /**
     * Creates the shared instance on first use; later calls return the same object, so errorCodes,
     * retrying and inRetry are shared by all callers.
     */
    public static DeleteShareAccountManager getInstance() {
        if (instance == null) {
            instance = new DeleteShareAccountManager();
        }
        return instance;
    }

    public void deleteShareAccount(String email, String password, DeleteShareAccountCallback callback) {
        // Offline, the list is replaced and holds only code 4, and the request is never sent.
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            // The resend could not go out, so the retry mark is cleared and a later request with
            // this callback gets a fresh re-authentication.
            retrying.remove(callback);
            errorCodes.add(4);
            notifyError(errorCodes, null, callback);
            return;
        }

        ScanToPay.subscribe(new ScheduledApiService(new ApiClient()).changePasswordRx(email, password),
                requestResponse -> onResponse(callback, email, password, requestResponse),
                error -> onFailure(callback, email, password, error));
    }

    private void onResponse(DeleteShareAccountCallback callback, String email, String password, StandardResponse requestResponse) throws Exception {
        // remove returns whether this result belongs to a resent request; the mark is cleared even
        // when the response is null, which then gets no callback.
        boolean retry = retrying.remove(callback);
        if(requestResponse!=null){
            inRetry = retry;
            try {
                handleResponse(callback, requestResponse, email, password);
            } finally {
                inRetry = false;
            }
        }

    }
    private void onFailure(DeleteShareAccountCallback callback, String email, String password,Throwable error) throws Exception {
        // The mark is taken the same way on the error path. The ProtocolException branch at the
        // end of handleFailure relies on inRetry still being set when it calls handleTokenExpired.
        inRetry = retrying.remove(callback);
        try {
            handleFailure(callback, error, email,password);
        } finally {
            inRetry = false;
        }
    }


    public final StandardResponse parseResponse(String stringResponse) {
        Gson jsonParser = new Gson();
        return jsonParser.fromJson(stringResponse, StandardResponse.class);
    }

    public final void notifyError(ArrayList<Integer> errorCodes, String error, DeleteShareAccountCallback callback) {
        if (callback != null) {
            callback.OnDeleteShareAccountError(errorCodes, error);
        }
    }

    /**
     * The body code decides the outcome: 200 succeeds, 403 and 1002 go to handleTokenExpired, and
     * anything else reports [1] with the server message.
     */
    public final void handleResponse(DeleteShareAccountCallback callback, StandardResponse loginResponse, String email, String password) {
        errorCodes = new ArrayList<>();
        String description = loginResponse.getMessage();
        switch (loginResponse.getCode()) {
            case 200:
                callback.OnDeleteShareAccountSuccess();
                break;
            case 403:
            case 1002:
                handleTokenExpired(callback, email, password);
                break;
            default:
                errorCodes.add(1);
                notifyError(errorCodes, description, callback);
                break;
        }
    }

    public final synchronized void handleTokenExpired(DeleteShareAccountCallback callback, String email, String password) {
        Logger.debug("HANDLE TOKEN EXPIRED");
        // A retried request that meets 403 or 1002 again reports 3 instead of re-authenticating.
        if (inRetry) {
            // Example: the first request gets 1002, authentication succeeds, the callback is
            // marked and the request resent. The resend also gets 1002, so onResponse finds the
            // mark and sets inRetry, and this branch reports the code with no message.
            inRetry = false;
            // errorCodes is the list that handleResponse or handleFailure just reset and left
            // empty, so the callback receives [3].
            errorCodes.add(3);
            notifyError(errorCodes, null, callback);
            return;
        }
        AuthenticationCallback authenticationCallback = new AuthenticationCallback() {
            @Override
            public void OnAuthenticationError(ArrayList<Integer> errorCodes, String description) {
                getErrorCodes(DeleteShareAccountManager.this).add(3);

                reportError(DeleteShareAccountManager.this, getErrorCodes(DeleteShareAccountManager.this), description, callback);

            }

            @Override
            public void OnAuthenticationSuccess(AuthenticationResultResponse result) {
                // The mark is added before resending so that the resent request's result is
                // recognized as a retry.
                retrying.add(callback);
                deleteShareAccount(email, password, callback);
            }
        };

        AuthenticationManager.getInstance().authenticate(authenticationCallback);
    }

    public final void handleFailure(DeleteShareAccountCallback callback, Throwable error, String email, String password) throws IOException {
        errorCodes = new ArrayList<>();
        Logger.debug("on error");
        error.printStackTrace();

        try {
            if (error instanceof HttpException) {

                HttpException he = (HttpException) error;
                // The error body is read once as a string; requireNonNull throws
                // NullPointerException when no body is present.
                String errorBody = Objects.requireNonNull(he.response().errorBody()).string();
                Logger.debug("error code" + he.code() + "   error body" + errorBody);

                switch (he.code()) {
                    case 400:
                        // A 400 whose body parses is handled by its body code, so it can also
                        // reach the retry guard.
                        StandardResponse parsed = parseResponse(errorBody);
                        if (parsed == null) {
                            errorCodes.add(1);
                            notifyError(errorCodes, null, callback);
                            break;
                        }
                        handleResponse(callback, parsed, email, password);
                        break;
                    case 404:
                        errorCodes.add(2);
                        StandardResponse deparsed = parseResponse(errorBody);
                        notifyError(errorCodes, deparsed != null ? deparsed.getMessage() : null, callback);
                        break;
                    case 403:
                        handleTokenExpired(callback, email, password);

                        break;
                    default:
                        errorCodes.add(1);
                        notifyError(errorCodes, null, callback);
                        break;
                }

            } else if (!(error instanceof ProtocolException)) {
                errorCodes.add(1);
                notifyError(errorCodes, null, callback);
            }
        }
        catch(ClassCastException e){
            // Only logged; the callback hears nothing in this case.
            Logger.debug("ClassCastException : %s", e.getMessage());
        }
        // A ProtocolException also triggers re-authentication, which then retries the request
        if(error instanceof ProtocolException) {
            // No code is reported above for this exception; the retry reports the outcome.
            handleTokenExpired(callback, email, password);
        }
    }

    public static ArrayList<Integer> getErrorCodes(DeleteShareAccountManager manager) { return manager.errorCodes; }

    public static void reportError(DeleteShareAccountManager manager, ArrayList<Integer> errorCodes, String description, DeleteShareAccountCallback listener) {
        manager.notifyError(errorCodes, description, listener);
    }
}
