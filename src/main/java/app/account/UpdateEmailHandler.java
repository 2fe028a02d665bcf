package app.account;

import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.customer.UpdateEmailCustomerCallback;
import com.sdk.stp.data.network.responses.StandardResponse;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;

import app.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * Handler class to manage the updating of a user's email.
 * This class interacts with the network service to process the email update request
 * and provides callback responses for success and error scenarios.
 */
public class UpdateEmailHandler {

    /**
     * Singleton instance of the {@link UpdateEmailHandler} class.
     */
    public static UpdateEmailHandler instance;

    /**
     * List of error codes that could occur during the operations.
     */
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    /**
     * Returns the singleton instance of the {@link UpdateEmailHandler}.
     *
     * @return The instance of {@link UpdateEmailHandler}.
     */
    public static UpdateEmailHandler getInstance() {
        // Created on first call and reused, so every email update shares errorCodes.
        if (instance == null) {
            instance = new UpdateEmailHandler();
        }
        return instance;
    }

    /**
     * Updates the user's email using the provided email address.
     *
     * @param email    The new email address.
     * @param callback The callback to handle success or error responses.
     */
    public void updateEmail(String email, UpdateEmailCustomerCallback callback) {
        if (ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            ScheduledApiService apiService = new ScheduledApiService(new ApiClient());

            ScanToPay.subscribe(
                    apiService.cancelRemittanceRx(
                            email
                    ),
                    response -> handleResponse(callback, email, response),
                    throwable -> handleError(callback, email, throwable)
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
    public final void notifyError(ArrayList<Integer> errorCodes, String message, UpdateEmailCustomerCallback callback) {
        // The empty check matters. For 403 and 1002, processResponse adds no codes but still
        // reaches its final notify, and this check keeps that from reporting an error while
        // re-authentication runs. A 1000 with an empty errors list likewise yields no callback.
        if (callback != null && !errorCodes.isEmpty()) {
            callback.OnUpdateEmailError(errorCodes, message);
        }
    }

    /**
     * Processes the response received from the API and triggers the appropriate callback method.
     *
     * @param callback     The callback to handle the response.
     * @param standardResponse The API response.
     * @param email        The new Email.
     */
    public final void processResponse(UpdateEmailCustomerCallback callback, StandardResponse standardResponse, String email) {
        errorCodes = new ArrayList<>();
        String responseMessage = standardResponse.getMessage();
        switch (standardResponse.getCode()) {
            case 200:
                // Unlike notifyError, this call has no null check, so callback must not be null
                // when a 200 arrives.
                callback.OnUpdateEmailSuccess();
                break;
            // 403 and 1002: the access token has expired
            case 403:
            case 1002:
                handleTokenExpired(callback, email);
                break;
            // 1000: one error code per invalid parameter
            case 1000:
                // For example, errors with params "s2p-email" and any other give [14, 2]. Codes
                // follow the order of the errors list and repeat when a param repeats.
                for (int i = 0; i < standardResponse.getErrors().size(); i++) {
                    switch (standardResponse.getErrors().get(i).getParam()) {
                        case "s2p-email":
                            errorCodes.add(14);
                            break;
                        default:
                            errorCodes.add(2);
                            break;
                    }
                }
                break;
            case 1004:
                errorCodes.add(22);
                break;
            case 1012:
                errorCodes.add(20);
                break;
            default:
                errorCodes.add(1);
                break;
        }
        // Codes other than 200 and 1000 are reported with the server message. For 1000 the detail
        // is in the codes, so the message is null. For 200 nothing is reported here.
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
     * @param email The email of the user.
     */
    public final synchronized void handleTokenExpired(UpdateEmailCustomerCallback callback, String email) {
        Logger.debug("HANDLE TOKEN EXPIRED");
        AuthenticationManager.getInstance().authenticate(new AuthenticationCallback() {
            @Override
            public void OnAuthenticationError(ArrayList<Integer> errors, String message) {
                // 3: re-authentication failed
                errorCodes.add(3);
                // On the ProtocolException path this list starts empty, so it now reads 3.
                notifyError(errorCodes, message, callback);
            }

            @Override
            public void OnAuthenticationSuccess(AuthenticationResultResponse authenticationResultResponse) {
                // The retry sends the same email again and repeats the network check. A repeated
                // 403 or 1002 starts another round.
                updateEmail(email, callback);
            }
        });
    }

    /**
     * Processes the error response from the API and triggers the appropriate callback method.
     *
     * @param callback Callback to notify the result of the operation.
     * @param t        The throwable object containing the error details.
     * @param email    The email of the user.
     * @throws IOException If an I/O error occurs while processing the response text.
     */
    public final void processError(UpdateEmailCustomerCallback callback, Throwable t, String email) throws IOException {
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
                        // The 400 body goes through processResponse, so a 400 carrying 1000 gets
                        // per-parameter codes and one carrying 1002 re-authenticates.
                        processResponse(callback, parseResponse(responseText), email);
                        break;
                    case 403:
                        handleTokenExpired(callback, email);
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
            // A ProtocolException is not reported by the branch above. Re-authentication runs,
            // and the retry result or the authentication error is the only report.
            handleTokenExpired(callback, email);
        }
    }

    private void handleResponse(UpdateEmailCustomerCallback callback, String email, StandardResponse response) throws Exception {
        // A null response produces no callback.
        if (response != null) {
            processResponse(callback, response, email);
        }
    }

    private void handleError(UpdateEmailCustomerCallback callback, String email, Throwable throwable) throws Exception {
        processError(callback, throwable, email);
    }
}
