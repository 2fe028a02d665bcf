/*
 * Sends the request built by ScheduledApiService.updateRemittanceStatusRx for the given
 * sharedWithAccOpeNb and code, and reports to a ShareAccountCallback. After a connectivity check
 * the request is subscribed. Results go through handleResponse, errors through handleFailure, and
 * token-expired answers through handleTokenExpired, which authenticates and on success calls
 * shareAccount again with the same arguments. Success here is body code 201, and body codes 1014
 * and 1017 map to their own error codes. Error bodies are read with StandardResponse.readErrorBody
 * rather than Gson directly.
 */
package app.account;

import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.account.ShareAccountCallback;
import com.sdk.stp.data.network.responses.StandardResponse;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Objects;

import app.logging.Logger;

import retrofit2.HttpException;

public class ShareAccountManager {

    public static ShareAccountManager instance;
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    /**
     * Creates the shared instance on first use; later calls return the same object, so errorCodes
     * is shared by all callers.
     */
    public static ShareAccountManager getInstance() {
        if (instance == null) {
            instance = new ShareAccountManager();
        }
        return instance;
    }

    public void shareAccount(String sharedWithAccOpeNb, String code, ShareAccountCallback callback) {
        // Offline, code 4 is reported in a fresh list, and the request is never sent.
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyError(errorCodes, null, callback);
            return;
        }

        // Both handlers capture the two strings so that re-authentication can resend the same
        // request.
        ScanToPay.subscribe(new ScheduledApiService(new ApiClient()).updateRemittanceStatusRx(sharedWithAccOpeNb, code),
                requestResponse -> onResponse(callback, sharedWithAccOpeNb,code, requestResponse),
                error -> onFailure(callback, sharedWithAccOpeNb,code, error));
    }

    /**
     * A null response is dropped without any callback.
     */
    private void onResponse(ShareAccountCallback callback, String sharedWithAccOpeNb, String code, StandardResponse requestResponse) throws Exception {
        if(requestResponse!=null){
            handleResponse(callback, requestResponse, sharedWithAccOpeNb, code);
        }

    }
    private void onFailure(ShareAccountCallback callback, String sharedWithAccOpeNb, String code,Throwable error) throws Exception {
        handleFailure(callback, error, sharedWithAccOpeNb,code);
    }


    /**
     * Delegates to StandardResponse.readErrorBody, passing the target class and a new
     * StandardResponse instance.
     */
    public final StandardResponse parseResponse(String stringResponse) {
        return StandardResponse.readErrorBody(stringResponse, StandardResponse.class, new StandardResponse());
    }

    /**
     * A null callback drops the report; an empty list is still passed on.
     */
    public final void notifyError(ArrayList<Integer> errorCodes, String error, ShareAccountCallback callback) {
        if (callback != null) {
            callback.OnShareAccountError(errorCodes, error);
        }
    }

    /**
     * Body code to reported result: 201 calls OnShareAccountSuccess, 1014 gives [38], 1017 gives
     * [39], 403 or 1002 re-authenticate, and any other code gives [1]. Every error carries the
     * server message. Example: a 400 whose body has code 1017 and message m arrives here through
     * handleFailure and yields OnShareAccountError([39], m).
     */
    public final void handleResponse(ShareAccountCallback callback, StandardResponse loginResponse, String sharedWithAccOpeNb, String code) {
        errorCodes = new ArrayList<>();
        String description = loginResponse.getMessage();
        switch (loginResponse.getCode()) {
            case 201:
                callback.OnShareAccountSuccess();
                break;
            case 403:
            case 1002:
                handleTokenExpired(callback, sharedWithAccOpeNb, code);
                break;
            case 1014:
                errorCodes.add(38);
                notifyError(errorCodes, description, callback);
                break;
            case 1017:
                errorCodes.add(39);
                notifyError(errorCodes, description, callback);
                break;
            default:
                errorCodes.add(1);
                notifyError(errorCodes, description, callback);
                break;
        }
    }

    /**
     * On authentication error, 3 is appended to the list the caller just reset, so the callback
     * sees [3] with the authentication message. On success, shareAccount reruns, including its
     * connectivity check.
     */
    public final synchronized void handleTokenExpired(ShareAccountCallback callback, String sharedWithAccOpeNb, String code) {
        Logger.debug("HANDLE TOKEN EXPIRED");
        AuthenticationCallback authenticationCallback = new AuthenticationCallback() {
            @Override
            public void OnAuthenticationError(ArrayList<Integer> errorCodes, String description) {
                getErrorCodes(ShareAccountManager.this).add(3);

                reportError(ShareAccountManager.this, getErrorCodes(ShareAccountManager.this), description, callback);

            }

            @Override
            public void OnAuthenticationSuccess(AuthenticationResultResponse result) {
                shareAccount(sharedWithAccOpeNb, code, callback);
            }
        };

        AuthenticationManager.getInstance().authenticate(authenticationCallback);
    }

    public final void handleFailure(ShareAccountCallback callback, Throwable error, String sharedWithAccOpeNb, String code) throws IOException {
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
                        handleResponse(callback, parseResponse(errorBody), sharedWithAccOpeNb, code);
                        break;
                    case 404:
                        errorCodes.add(2);
                        // Code 2 is added first, and the parsed body supplies only the message.
                        notifyError(errorCodes, parseResponse(errorBody).getMessage(), callback);
                        break;
                    case 403:
                        handleTokenExpired(callback, sharedWithAccOpeNb, code);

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
            // The else branch above reports nothing for this exception, so re-authentication
            // alone decides the outcome.
            handleTokenExpired(callback, sharedWithAccOpeNb, code);
        }
    }

    public static ArrayList<Integer> getErrorCodes(ShareAccountManager manager) { return manager.errorCodes; }

    public static void reportError(ShareAccountManager manager, ArrayList<Integer> errorCodes, String description, ShareAccountCallback listener) {
        manager.notifyError(errorCodes, description, listener);
    }
}
