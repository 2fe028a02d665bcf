package app.account;

import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.customer.UpdatePushTokenCallback;
import com.sdk.stp.data.network.responses.StandardResponse;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;
import com.sdk.stp.data.network.responses.customer.NotificationResponse;

import app.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * Handler class to manage the updating of push notification tokens.
 * This class interacts with the network service to process the token update request
 * and provides callback responses for success and error scenarios.
 */
public class UpdatePushTokenHandler {

    /**
     * Singleton instance of the {@link UpdatePushTokenHandler} class.
     */
    public static UpdatePushTokenHandler instance;

    /**
     * List of error codes that could occur during the operations.
     */
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    /**
     * Returns the singleton instance of the {@link UpdatePushTokenHandler}.
     *
     * @return The instance of {@link UpdatePushTokenHandler}.
     */
    public static UpdatePushTokenHandler getInstance() {
        // Created on first call and reused, so every push token update shares errorCodes.
        if (instance == null) {
            instance = new UpdatePushTokenHandler();
        }
        return instance;
    }

    /**
     * Sends a push token update.
     *
     * @param accountId The identifier sent with the update.
     * @param enabled   Indicates whether push notifications should be enabled or disabled.
     * @param callback  The callback to handle success or error responses.
     */
    public void updatePushToken(String accountId, boolean enabled, UpdatePushTokenCallback callback) {
        if (ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            ScheduledApiService apiService = new ScheduledApiService(new ApiClient());

            ScanToPay.subscribe(
                    apiService.setAccountEnabledRx(
                            accountId, enabled
                    ),
                    response -> handleResponse(callback, accountId, enabled, response),
                    throwable -> handleError(callback, accountId, enabled, throwable)
            );
        } else {
            errorCodes = new ArrayList<>();
            // 4: no network connection
            errorCodes.add(4);
            notifyError(errorCodes, null, callback);
        }
    }

    /**
     * Parses the JSON response from the API and returns a {@link NotificationResponse} object.
     *
     * @param json The JSON string response to be parsed.
     * @return The parsed {@link NotificationResponse} object.
     */
    public final NotificationResponse parseNotification(String json) {
        return StandardResponse.readErrorBody(json, NotificationResponse.class, new NotificationResponse());
    }

    /**
     * Notifies the callback with the error information.
     *
     * @param errorCodes The list of error codes.
     * @param message    The error message.
     * @param callback   The callback to notify the error.
     */
    public final void notifyError(ArrayList<Integer> errorCodes, String message, UpdatePushTokenCallback callback) {
        // The empty check matters. For 403 and 1002, processResponse adds no codes but still
        // reaches its final notify, and this check keeps that from reporting an error while
        // re-authentication runs. A 1000 with an empty errors list yields no callback.
        if (callback != null && !errorCodes.isEmpty()) {
            callback.OnUpdatePushTokenError(errorCodes, message);
        }
    }

    /**
     * Processes the response received from the API and triggers the appropriate callback method.
     *
     * @param callback     The callback to handle the response.
     * @param standardResponse The API response.
     * @param accountId    The identifier sent with the update.
     * @param enabled      Indicates whether push notifications should be enabled or disabled.
     */
    public final void processResponse(UpdatePushTokenCallback callback, StandardResponse standardResponse, String accountId, boolean enabled) {
        errorCodes = new ArrayList<>();
        String responseMessage = standardResponse.getMessage();
        switch (standardResponse.getCode()) {
            case 200:
                // There is no null check here, unlike notifyError, so callback must not be null
                // when a 200 arrives.
                callback.OnUpdatePushTokenSuccess();
                break;
            // 403 and 1002: the access token has expired
            case 403:
            case 1002:
                handleTokenExpired(callback, accountId, enabled);
                break;
            // 1000: one error code per invalid parameter
            case 1000:
                // For example, errors with params "s2p-notification-enabled" and any other give
                // [25, 2]. Codes follow the order of the errors list.
                for (int i = 0; i < standardResponse.getErrors().size(); i++) {
                    switch (standardResponse.getErrors().get(i).getParam()) {
                        case "s2p-notification-enabled":
                            errorCodes.add(25);
                            break;
                        default:
                            errorCodes.add(2);
                            break;
                    }
                }
                break;
            default:
                errorCodes.add(1);
                break;
        }
        // Codes other than 200 and 1000 are reported with the server message. For 1000 the codes
        // carry the detail, so the message is null. For 200 nothing is reported here.
        if (standardResponse.getCode() != 200 && standardResponse.getCode() != 1000) {
            notifyError(errorCodes, responseMessage, callback);
        } else if (standardResponse.getCode() != 200 && standardResponse.getCode() == 1000) {
            notifyError(errorCodes, null, callback);
        }
    }


    /**
     * Handles the scenario where the authentication token has expired by attempting to re-authenticate.
     * If authentication is successful, it retries the original request.
     *
     * @param callback   The callback to notify about the updates or errors.
     * @param accountId  The identifier sent with the update.
     * @param enabled    Indicates whether push notifications should be enabled.
     */
    public final synchronized void handleTokenExpired(UpdatePushTokenCallback callback, String accountId, boolean enabled) {
        Logger.debug("HANDLE TOKEN EXPIRED");
        AuthenticationManager.getInstance().authenticate(new AuthenticationCallback() {
            @Override
            public void OnAuthenticationError(ArrayList<Integer> errors, String message) {
                ArrayList<Integer> authErrorCodes = new ArrayList<>();
                // 3: re-authentication failed
                authErrorCodes.add(3);
                // This list belongs to this request only, so it reads just 3.
                notifyError(authErrorCodes, message, callback);
            }

            @Override
            public void OnAuthenticationSuccess(AuthenticationResultResponse authenticationResultResponse) {
                // The retry resends the same ID and flag and repeats the network check. A repeated
                // 403 or 1002 starts another round.
                updatePushToken(accountId, enabled, callback);
            }
        });
    }

    /**
     * Processes the error response from the API and triggers the appropriate callback method.
     *
     * @param callback Callback to notify the result of the operation.
     * @param t        The throwable object containing the error details.
     * @param accountId    The identifier sent with the update.
     * @param enabled      Indicates whether push notifications should be enabled.
     * @throws IOException If an I/O error occurs while processing the response text.
     */
    public final void processError(UpdatePushTokenCallback callback, Throwable t, String accountId, boolean enabled) throws IOException {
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
                        // The parsed NotificationResponse is passed where a StandardResponse is
                        // expected, so it must be a StandardResponse type. Its code and errors
                        // drive processResponse exactly as for a normal reply.
                        processResponse(callback, parseNotification(responseText), accountId, enabled);
                        break;
                    case 403:
                        handleTokenExpired(callback, accountId, enabled);
                        break;
                    case 404:
                        errorCodes.add(2);
                        // The 404 message is read from the body parsed as a NotificationResponse.
                        notifyError(errorCodes, parseNotification(responseText).getMessage(), callback);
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
            // A ProtocolException is not reported by the branch above; its single result
            // comes from re-authentication or from the retry.
            handleTokenExpired(callback, accountId, enabled);
        }
    }

    private void handleResponse(UpdatePushTokenCallback callback, String accountId, boolean enabled, StandardResponse response) throws Exception {
        // A null response produces no callback.
        if (response != null) {
            processResponse(callback, response, accountId, enabled);
        }
    }

    private void handleError(UpdatePushTokenCallback callback, String accountId, boolean enabled, Throwable throwable) throws Exception {
        processError(callback, throwable, accountId, enabled);
    }
}
