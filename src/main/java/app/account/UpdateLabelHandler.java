package app.account;

import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.account.UpdateLabelAccountCallback;
import com.sdk.stp.data.network.responses.StandardResponse;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;

import app.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Objects;
import java.util.Set;

import retrofit2.HttpException;

/**
 * Handler class to manage the updating of account labels.
 * This class interacts with the network service to process the label update request
 * and provides callback responses for success and error scenarios.
 */
public class UpdateLabelHandler {

    /**
     * Singleton instance of the {@link UpdateLabelHandler} class.
     */
    public static UpdateLabelHandler instance;

    /**
     * List of error codes that could occur during the operations.
     */
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    private final Set<UpdateLabelAccountCallback> retrying = Collections.newSetFromMap(new IdentityHashMap<>());

    private boolean inRetry;

    /**
     * Returns the singleton instance of the {@link UpdateLabelHandler}.
     *
     * @return The instance of {@link UpdateLabelHandler}.
     */
    public static UpdateLabelHandler getInstance() {
        // Created on first call and reused, so every label update shares errorCodes.
        if (instance == null) {
            instance = new UpdateLabelHandler();
        }
        return instance;
    }

    /**
     * Updates the label of an account using the provided account ID and new label.
     *
     * @param accountId    The account ID to be updated.
     * @param accountLabel The new label for the account.
     * @param callback     The callback to handle success or error responses.
     */
    public void updateLabel(String accountId, String accountLabel, UpdateLabelAccountCallback callback) {
        if (ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            ScheduledApiService apiService = new ScheduledApiService(new ApiClient());

            // The ID and label are captured so the same pair can be resent after
            // re-authentication.
            ScanToPay.subscribe(
                    apiService.updateAccountAliasRx(
                            accountId, accountLabel
                    ),
                    response -> handleResponse(callback, accountId, accountLabel, response),
                    throwable -> handleError(callback, accountId, accountLabel, throwable)
            );
        } else {
            errorCodes = new ArrayList<>();
            retrying.remove(callback);
            // 4: no network connection
            errorCodes.add(4);
            notifyError(errorCodes, null, callback);
        }
    }

    /**
     * Parses the JSON response from the API and returns a {@link StandardResponse} object.
     *
     * @param json The JSON string response to be parsed.
     * @return The parsed {@link StandardResponse} object.
     */
    public final StandardResponse parseResponse(String json) {
        return StandardResponse.readErrorBody(json, StandardResponse.class, new StandardResponse());
    }

    /**
     * Notifies the callback with the error information.
     *
     * @param errorCodes The list of error codes.
     * @param message    The error message.
     * @param callback   The callback to notify the error.
     */
    public final void notifyError(ArrayList<Integer> errorCodes, String message, UpdateLabelAccountCallback callback) {
        // Unlike the email and push token handlers, an empty list is still reported here. Only a
        // null callback suppresses the call.
        if (callback != null) {
            callback.OnUpdateLabelAccountError(errorCodes, message);
        }
    }

    /**
     * Processes the response received from the API and triggers the appropriate callback method.
     *
     * @param callback     The callback to handle the response.
     * @param standardResponse The API response.
     * @param accountId    The ID of the account.
     * @param accountLabel The label of the account.
     */
    public final void processResponse(UpdateLabelAccountCallback callback, StandardResponse standardResponse, String accountId, String accountLabel) {
        errorCodes = new ArrayList<>();
        String responseMessage = standardResponse.getMessage();
        switch (standardResponse.getCode()) {
            case 200:
                // There is no null check here, unlike notifyError, so callback must not be null
                // when a 200 arrives.
                callback.OnUpdateLabelAccountSuccess();
                break;
            // 403 and 1002: the access token has expired
            case 403:
            case 1002:
                handleTokenExpired(accountId, accountLabel, callback);
                break;
            default:
                // Any code other than 200, 403 and 1002, including 1000, maps to 1 with the
                // server's message.
                errorCodes.add(1);
                notifyError(errorCodes, responseMessage, callback);
                break;
        }
    }


    /**
     * Handles the scenario where the authentication token has expired by attempting to re-authenticate.
     * If authentication is successful, it retries the original request.
     *
     * @param accountId    The account ID.
     * @param accountLabel The label of the account.
     * @param callback     The callback to notify about the updates or errors.
     */
    public final synchronized void handleTokenExpired(String accountId, String accountLabel, UpdateLabelAccountCallback callback) {
        Logger.debug("HANDLE TOKEN EXPIRED");
        if (inRetry) {
            inRetry = false;
            errorCodes.add(3);
            notifyError(errorCodes, null, callback);
            return;
        }
        AuthenticationManager.getInstance().authenticate(new AuthenticationCallback() {
            @Override
            public void OnAuthenticationError(ArrayList<Integer> errors, String message) {
                // 3: re-authentication failed
                errorCodes.add(3);
                // On the ProtocolException path nothing was reported before, so the list reads 3.
                notifyError(errorCodes, message, callback);
            }

            @Override
            public void OnAuthenticationSuccess(AuthenticationResultResponse authenticationResultResponse) {
                // The retry calls updateLabel with the same ID and label, so it repeats the
                // network check. A repeated 403 or 1002 reports 3 instead of re-authenticating.
                retrying.add(callback);
                updateLabel(accountId, accountLabel, callback);
            }
        });
    }

    /**
     * Processes the error response from the API and triggers the appropriate callback method.
     *
     * @param callback Callback to notify the result of the operation.
     * @param t        The throwable object containing the error details.
     * @param accountId    The ID of the account.
     * @param accountLabel The label of the account.
     * @throws IOException If an I/O error occurs while processing the response text.
     */
    public final void processError(UpdateLabelAccountCallback callback, Throwable t, String accountId, String accountLabel) throws IOException {
        errorCodes = new ArrayList<>();
        Logger.debug("on error");
        t.printStackTrace();
        try {
            if (t instanceof HttpException) {
                HttpException httpException = (HttpException) t;
                // A missing error body makes requireNonNull throw NullPointerException. The
                // ClassCastException handler does not catch it, so it leaves this method.
                String responseText = Objects.requireNonNull(httpException.response().errorBody()).string();
                String errorMessage = "error code" + httpException.code() + "   error body" + responseText;
                Logger.debug(errorMessage);
                switch (httpException.code()) {
                    case 400:
                        // The 400 body is parsed and routed through processResponse, so its code
                        // field, not the HTTP status, decides the outcome. A 1002 there
                        // re-authenticates.
                        processResponse(callback, parseResponse(responseText), accountId, accountLabel);
                        break;
                    case 403:
                        handleTokenExpired(accountId, accountLabel, callback);
                        break;
                    case 404:
                        errorCodes.add(2);
                        notifyError(errorCodes, parseResponse(responseText).getMessage(), callback);
                        break;
                    default:
                        errorCodes.add(1);
                        notifyError(errorCodes, null, callback);
                        break;
                }
            } else if (!(t instanceof java.net.ProtocolException)) {
                errorCodes.add(1);
                notifyError(errorCodes, null, callback);
            }
        } catch (ClassCastException ex) {
            Logger.debug("ClassCastException : %s", ex.getMessage());
        }
        // A protocol error also triggers re-authentication
        if (t instanceof java.net.ProtocolException) {
            // A ProtocolException is not an HttpException and is not reported above; the
            // re-authentication or the retried update reports the result.
            handleTokenExpired(accountId, accountLabel, callback);
        }
    }

    private void handleResponse(UpdateLabelAccountCallback callback, String accountId, String accountLabel, StandardResponse response) throws Exception {
        // A null response produces no callback.
        boolean retry = retrying.remove(callback);
        if (response != null) {
            inRetry = retry;
            try {
                processResponse(callback, response, accountId, accountLabel);
            } finally {
                inRetry = false;
            }
        }
    }

    private void handleError(UpdateLabelAccountCallback callback, String accountId, String accountLabel, Throwable throwable) throws Exception {
        inRetry = retrying.remove(callback);
        try {
            processError(callback, throwable, accountId, accountLabel);
        } finally {
            inRetry = false;
        }
    }
}
