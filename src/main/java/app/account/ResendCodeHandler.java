package app.account;

import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.ResendConfirmationCodeCallback;
import com.sdk.stp.data.network.responses.StandardResponse;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;

import app.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * Handler class to resend a confirmation code asynchronously.
 * This class interacts with the network service to process the code resend request
 * and provides callback responses for success and error scenarios.
 */
public class ResendCodeHandler {

    /**
     * Singleton instance of the {@link ResendCodeHandler} class.
     */
    public static ResendCodeHandler instance;

    /**
     * List of error codes that could occur during the resend operation.
     */
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    /**
     * Returns the singleton instance of the {@link ResendCodeHandler}.
     *
     * @return The instance of {@link ResendCodeHandler}.
     */
    public static ResendCodeHandler getInstance() {
        // Created on first call and reused, so all resend requests share errorCodes.
        if (instance == null) {
            instance = new ResendCodeHandler();
        }
        return instance;
    }

    /**
     * Requests a new confirmation code and reports the result to the {@link ResendConfirmationCodeCallback}.
     *
     * @param callback The callback to notify the success or error of the code resend operation.
     */
    public void resendCode(ResendConfirmationCodeCallback callback) {
        if (ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            ScheduledApiService apiService = new ScheduledApiService(new ApiClient());

            // The resend is issued through checkConnectionRx. The code in its StandardResponse
            // decides the outcome in processResponse.
            ScanToPay.subscribe(
                    apiService.checkConnectionRx(),
                    response -> handleResponse(callback, response),
                    throwable -> handleError(callback, throwable)
            );
        } else {
            errorCodes = new ArrayList<>();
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
    public final void notifyError(ArrayList<Integer> errorCodes, String message, ResendConfirmationCodeCallback callback) {
        if (callback != null) {
            callback.OnResendConfirmationCodeError(errorCodes, message);
        }
    }

    /**
     * Processes the response received from the API and triggers the appropriate callback method.
     *
     * @param callback     The callback to handle the response.
     * @param standardResponse The API response.
     */
    public final void processResponse(ResendConfirmationCodeCallback callback, StandardResponse standardResponse) {
        errorCodes = new ArrayList<>();
        String responseMessage = standardResponse.getMessage();
        switch (standardResponse.getCode()) {
            case 200:
                // There is no null check here, unlike notifyError, so callback must not be null
                // when a 200 arrives.
                callback.OnResendConfirmationCodeSuccess();
                break;
            // 403 and 1002: the access token has expired
            case 403:
            case 1002:
                handleTokenExpired(callback);
                break;
            default:
                // Every code other than 200, 403 and 1002 maps to 1 and carries the server's
                // message.
                errorCodes.add(1);
                notifyError(errorCodes, responseMessage, callback);
                break;
        }
    }


    /**
     * Handles the scenario where the authentication token has expired by attempting to re-authenticate.
     * If authentication is successful, it retries the original request.
     *
     * @param callback   The callback to notify about the updates or errors.
     */
    public final synchronized void handleTokenExpired(ResendConfirmationCodeCallback callback) {
        Logger.debug("HANDLE TOKEN EXPIRED");
        AuthenticationManager.getInstance().authenticate(new AuthenticationCallback() {
            @Override
            public void OnAuthenticationError(ArrayList<Integer> errors, String message) {
                // 3: re-authentication failed
                errorCodes.add(3);
                // On the ProtocolException path nothing was reported before, so the callback
                // gets only 3.
                notifyError(errorCodes, message, callback);
            }

            @Override
            public void OnAuthenticationSuccess(AuthenticationResultResponse authenticationResultResponse) {
                // The whole resendCode runs again, including the network check. A second 403 or
                // 1002 starts another round of re-authentication.
                resendCode(callback);
            }
        });
    }

    /**
     * Processes the error response from the API and triggers the appropriate callback method.
     *
     * @param callback Callback to notify the result of the operation.
     * @param t        The throwable object containing the error details.
     * @throws IOException If an I/O error occurs while processing the response text.
     */
    public final void processError(ResendConfirmationCodeCallback callback, Throwable t) throws IOException {
        errorCodes = new ArrayList<>();
        Logger.debug("on error");
        t.printStackTrace();
        try {
            if (t instanceof HttpException) {
                HttpException httpException = (HttpException) t;
                // A missing error body makes requireNonNull throw NullPointerException, which the
                // ClassCastException handler does not catch.
                String responseText = Objects.requireNonNull(httpException.response().errorBody()).string();
                String errorMessage = "error code" + httpException.code() + "   error body" + responseText;
                Logger.debug(errorMessage);
                switch (httpException.code()) {
                    case 400:
                        // The 400 body is parsed and run through processResponse, so its code
                        // field decides success, re-authentication or error, not the HTTP status.
                        processResponse(callback, parseResponse(responseText));
                        break;
                    case 403:
                        handleTokenExpired(callback);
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
            // A ProtocolException reports nothing above, so the result comes only from
            // re-authentication or the retried resend.
            handleTokenExpired(callback);
        }
    }

    private void handleResponse(ResendConfirmationCodeCallback callback, StandardResponse response) throws Exception {
        // A null response produces no callback.
        if (response != null) {
            processResponse(callback, response);
        }
    }

    private void handleError(ResendConfirmationCodeCallback callback, Throwable throwable) throws Exception {
        processError(callback, throwable);
    }
}
