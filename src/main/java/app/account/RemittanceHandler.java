package app.account;

import android.text.TextUtils;

import app.deposit.codes.DepositCode;
import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.remittance.RemittanceUpdateCallback;
import com.sdk.stp.data.network.responses.StandardResponse;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;

import app.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * Handler class to cancel or update remittances.
 * This class interacts with the network service to process the requested updates
 * or cancellations and provides callback responses for success and error scenarios.
 */
public class RemittanceHandler {

    /**
     * Singleton instance of the {@link RemittanceHandler} class.
     */
    public static RemittanceHandler instance;

    /**
     * List of error codes that could occur during the operations.
     */
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    /**
     * Returns the singleton instance of the {@link RemittanceHandler}.
     *
     * @return The instance of {@link RemittanceHandler}.
     */
    public static RemittanceHandler getInstance() {
        // Created on first call and reused afterwards, so every cancel and update shares the
        // errorCodes field.
        if (instance == null) {
            instance = new RemittanceHandler();
        }
        return instance;
    }

    /**
     * Cancels a remittance using its ID.
     *
     * @param remittanceId The remittance ID.
     * @param callback     The callback to handle success or error responses.
     */
    public void cancelRemittance(String remittanceId, RemittanceUpdateCallback callback) {
        if (ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            // This check runs only after the network check, so an empty ID with no connection is
            // reported as 4, not 31. A true return means the error has already been reported and
            // no request is made.
            if (validateInput(remittanceId, callback)) return;

            ScheduledApiService apiService = new ScheduledApiService(new ApiClient());
            // A cancellation sends the cancel deposit code and no flag. updateRemittance sends the
            // opposite pair: a null code with the flag.
            ScanToPay.subscribe(
                    apiService.updatePreferenceRx(
                            remittanceId,
                            DepositCode.CANCEL_DEPOSIT.getCode(),
                            null
                    ),
                    response -> handleResponse(callback, remittanceId, response),
                    throwable -> handleError(callback, remittanceId, throwable)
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
        return new Gson().fromJson(json, StandardResponse.class);
    }

    /**
     * Notifies the callback with the error information.
     *
     * @param errorCodes The list of error codes.
     * @param message    The error message.
     * @param callback   The callback to notify the error.
     */
    public final void notifyError(ArrayList<Integer> errorCodes, String message, RemittanceUpdateCallback callback) {
        if (callback != null) {
            callback.OnUpdateRemittanceError(errorCodes, message);
        }
    }

    /**
     * Processes the response received from the API and triggers the appropriate callback method.
     *
     * @param callback     The callback to handle the response.
     * @param standardResponse The API response.
     * @param remittanceId        The remittance ID.
     * @param isProposed   The flag sent with an update, or null for a cancellation.
     */
    public final void processResponse(RemittanceUpdateCallback callback, StandardResponse standardResponse, String remittanceId, Boolean isProposed) {
        errorCodes = new ArrayList<>();
        String responseMessage = standardResponse.getMessage();
        switch (standardResponse.getCode()) {
            case 200:
                // Unlike notifyError, this call has no null check, so callback must not be null
                // whenever a 200 arrives.
                callback.OnUpdateRemittanceSuccess();
                break;
            // 403 and 1002: the access token has expired
            case 403:
            case 1002:
                handleTokenExpired(callback, remittanceId, isProposed);
                break;
            default:
                // Every other code, including 1000, becomes the generic 1 with the server's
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
     * @param remittanceId      The remittance ID.
     * @param isProposed The flag sent with an update, or null for a cancellation.
     */
    public final synchronized void handleTokenExpired(RemittanceUpdateCallback callback, String remittanceId, Boolean isProposed) {
        Logger.debug("HANDLE TOKEN EXPIRED");
        AuthenticationManager.getInstance().authenticate(new AuthenticationCallback() {
            @Override
            public void OnAuthenticationError(ArrayList<Integer> errors, String message) {
                // 3: re-authentication failed
                ArrayList<Integer> authErrorCodes = new ArrayList<>();
                authErrorCodes.add(3);
                // This list belongs to this call only, so another call replacing errorCodes
                // cannot change it.
                notifyError(authErrorCodes, message, callback);
            }

            @Override
            public void OnAuthenticationSuccess(AuthenticationResultResponse authenticationResultResponse) {
                // A null flag marks a cancellation. The cancel path always passes null, and
                // updateRemittance always passes its boolean. The retry re-enters the public
                // method, so it repeats the network check and, for cancellations, validation.
                if (isProposed != null) {
                    updateRemittance(remittanceId, isProposed, callback);
                } else {
                    cancelRemittance(remittanceId, callback);
                }
            }
        });
    }

    /**
     * Processes the error response from the API and triggers the appropriate callback method.
     *
     * @param callback Callback to notify the result of the operation.
     * @param t        The throwable object containing the error details.
     * @param remittanceId    The remittance ID related to the error.
     * @param isProposed The flag sent with an update, or null for a cancellation.
     * @throws IOException If an I/O error occurs while processing the response text.
     */
    public final void processError(RemittanceUpdateCallback callback, Throwable t, String remittanceId, Boolean isProposed) throws IOException {
        errorCodes = new ArrayList<>();
        Logger.debug("on error");
        t.printStackTrace();
        try {
            if (t instanceof HttpException) {
                HttpException httpException = (HttpException) t;
                // requireNonNull throws NullPointerException when there is no error body. The
                // ClassCastException handler below does not catch it, so it leaves this method.
                String responseText = Objects.requireNonNull(httpException.response().errorBody()).string();
                String errorMessage = "error code" + httpException.code() + "   error body" + responseText;
                Logger.debug(errorMessage);
                switch (httpException.code()) {
                    case 400:
                        // A 400 body is parsed and handled like a normal reply, so its code field
                        // decides the outcome. A 400 carrying 1002 still leads to
                        // re-authentication.
                        StandardResponse badRequestResponse = parseResponseOrNull(responseText);
                        if (badRequestResponse != null) {
                            processResponse(callback, badRequestResponse, remittanceId, isProposed);
                        } else {
                            errorCodes.add(1);
                            notifyError(errorCodes, null, callback);
                        }
                        break;
                    case 403:
                        handleTokenExpired(callback, remittanceId, isProposed);
                        break;
                    case 404:
                        // A 404 maps to 36 here, with the message taken from the parsed body when
                        // it can be parsed.
                        errorCodes.add(36);
                        StandardResponse notFoundResponse = parseResponseOrNull(responseText);
                        notifyError(errorCodes, notFoundResponse != null ? notFoundResponse.getMessage() : null, callback);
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
            // A ProtocolException is not reported above, so the callback hears only from
            // re-authentication and the retry.
            handleTokenExpired(callback, remittanceId, isProposed);
        }
    }

    /**
     * Updates an existing remittance.
     *
     * @param remittanceId     The remittance ID to be updated.
     * @param isProposed  The flag sent with the update.
     * @param callback    A callback to handle success or error responses.
     */
    public void updateRemittance(String remittanceId, boolean isProposed, RemittanceUpdateCallback callback) {
        if (ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            ScheduledApiService apiService = new ScheduledApiService(new ApiClient());
            ScanToPay.subscribe(
                    apiService.updatePreferenceRx(
                            remittanceId,
                            null,
                            isProposed
                    ),
                    response -> handleResponse(callback, remittanceId, isProposed, response),
                    throwable -> handleError(callback, remittanceId, isProposed, throwable)
            );
        } else {
            errorCodes = new ArrayList<>();
            // 4: no network connection
            errorCodes.add(4);
            notifyError(errorCodes, null, callback);
        }
    }

    /**
     * Validates the provided remittance ID and returns an error if the ID is invalid.
     *
     * @param remittanceId The remittance ID to validate.
     * @param callback The callback to notify the error.
     * @return true if validation fails; otherwise, false.
     */
    public final boolean validateInput(String remittanceId, RemittanceUpdateCallback callback) {
        errorCodes = new ArrayList<>();
        // A null or empty ID fails here.
        if (TextUtils.isEmpty(remittanceId)) {
            errorCodes.add(31);
            notifyError(errorCodes, null, callback);
            return true;
        }
        return false;
    }

    private StandardResponse parseResponseOrNull(String json) {
        try {
            return parseResponse(json);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private void handleResponse(RemittanceUpdateCallback callback, String remittanceId, StandardResponse response) throws Exception {
        // A null response is dropped and no callback is made.
        if (response != null) {
            processResponse(callback, response, remittanceId, null);
        }
    }

    private void handleError(RemittanceUpdateCallback callback, String remittanceId, Throwable throwable) throws Exception {
        processError(callback, throwable, remittanceId, null);
    }

    private void handleResponse(RemittanceUpdateCallback callback, String remittanceId, boolean isEnabled, StandardResponse response) throws Exception {
        if (response != null) {
            processResponse(callback, response, remittanceId, isEnabled);
        }
    }

    private void handleError(RemittanceUpdateCallback callback, String remittanceId, boolean isEnabled, Throwable throwable) throws Exception {
        processError(callback, throwable, remittanceId, isEnabled);
    }
}
