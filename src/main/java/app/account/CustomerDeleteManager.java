/*
 * Sends the request built by logoutRx on the shared scheduler and reports either success, which
 * carries no data, or a list of integer error codes. deleteCustomer checks connectivity and
 * subscribes. Results go through handleDeleteResponse to processDeleteResponse, and failures go
 * through handleDeleteError to handleError. An HTTP 403, a body code of 403 or 1002, or a
 * ProtocolException starts re-authentication, and on success deleteCustomer runs again from the
 * start. errorCodes is one list shared by all calls on the singleton and is replaced at the start
 * of each handling path.
 */
package app.account;

import app.logging.Logger;
import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;
import com.google.gson.Gson;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.customer.DeleteCustomerCallback;
import com.sdk.stp.data.network.responses.StandardResponse;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.HttpException;

public class CustomerDeleteManager {
    /**
     * Created by getInstance on its first call; every caller then shares this object and its
     * errorCodes list.
     */
    public static CustomerDeleteManager instance;
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    public static CustomerDeleteManager getInstance() {
        if (instance == null)
            instance = new CustomerDeleteManager();

        return instance;
    }

    /**
     * A null result is dropped without any callback.
     */
    private void handleDeleteResponse(DeleteCustomerCallback callback, StandardResponse result) throws Exception {
        if (result != null)
            processDeleteResponse(callback, result);

    }

    private void handleDeleteError(DeleteCustomerCallback callback, Throwable error) throws Exception {
        handleError(callback, error);

    }

    public void deleteCustomer(DeleteCustomerCallback callback) {
        // Fails with code 4 before any request is built, so no network call is made while offline.
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyError(errorCodes, null, callback);
            return;
        }
        ScanToPay.subscribe(
                new ScheduledApiService(new ApiClient()).logoutRx(),
                result -> handleDeleteResponse(callback, result),
                throwable -> handleDeleteError(callback, throwable));
    }


    /**
     * Maps a JSON error body onto the normal response type so it can go through
     * processDeleteResponse; callers check the result for null.
     */
    public final StandardResponse parseStandardResponse(String responseBody) {
        Gson gson = new Gson();
        return gson.fromJson(responseBody, StandardResponse.class);
    }

    /**
     * Passes the list on even when it is empty; a null callback is ignored.
     */
    public final void notifyError(ArrayList<Integer> error, String message, DeleteCustomerCallback callback) {
        if (callback != null) {
            callback.OnDeleteCustomerAccountError(error, message);
        }
    }

    /**
     * Example: a body with code 500 and a message gives [1] with that message; 200 calls the
     * success method with no data; 403 and 1002 re-authenticate and repeat the request.
     */
    public final void processDeleteResponse(DeleteCustomerCallback callback, StandardResponse response) {
        errorCodes = new ArrayList<>();
        String message = response.getMessage();
        int responseCode = response.getCode();
        switch (responseCode) {
            case 200:
                callback.OnDeleteCustomerAccountSuccess();
                break;
            case 403:
            case 1002:
                handleTokenExpired(callback);
                break;
            default:
                errorCodes.add(1);
                notifyError(errorCodes, message, callback);
        }
    }

    /**
     * Synchronized on the singleton while authentication is started. On failure 3 is appended to
     * errorCodes as it stands then, not to a new list; on success deleteCustomer runs again,
     * connectivity check included.
     */
    public final synchronized void handleTokenExpired(DeleteCustomerCallback callback) {
        Logger.debug("HANDLE TOKEN EXPIRED");
        AuthenticationManager.getInstance().authenticate(new AuthenticationCallback() {
            @Override
            public void OnAuthenticationError(ArrayList<Integer> authenticationErrorCodes, String message) {
                errorCodes.add(3);
                notifyError(errorCodes, message, callback);
            }

            @Override
            public void OnAuthenticationSuccess(AuthenticationResultResponse response) {
                deleteCustomer(callback);
            }
        });
    }


    /**
     * Example: an HTTP 404 whose body parses gives [2] with the server message; a 400 whose body
     * parses is handed to processDeleteResponse, so a body code of 1002 inside it still
     * re-authenticates.
     */
    public final void handleError(DeleteCustomerCallback callback, Throwable throwable) throws IOException {
        errorCodes = new ArrayList<>();
        Logger.debug("on error");
        throwable.printStackTrace();
        try {
            if (throwable instanceof HttpException) {
                HttpException responseBody = (HttpException) throwable;
                // The error body can be read only once, so its string is kept for both the log
                // line and parsing.
                String error = Objects.requireNonNull(responseBody.response().errorBody()).string();
                Logger.debug("error code" + responseBody.code() + "   error body" + error);
                switch (responseBody.code()) {
                    case 404:
                        errorCodes.add(2);
                        StandardResponse deparsed = parseStandardResponse(error);
                        notifyError(errorCodes, deparsed != null ? deparsed.getMessage() : null, callback);
                        break;
                    case 400:
                        StandardResponse parsed = parseStandardResponse(error);
                        if (parsed == null) {
                            errorCodes.add(1);
                            notifyError(errorCodes, null, callback);
                            break;
                        }
                        processDeleteResponse(callback, parsed);
                        break;
                    case 403:
                        handleTokenExpired(callback);
                        break;
                    default:
                        errorCodes.add(1);
                        notifyError(errorCodes, null, callback);
                }
            } else if (!(throwable instanceof ProtocolException)) {
                errorCodes.add(1);
                notifyError(errorCodes, null, callback);
            }
        } catch (ClassCastException e) {
            Logger.debug("ClassCastException : %s", e.getMessage());
        }
        // A ProtocolException is not reported above; this retry reports the outcome.
        if (throwable instanceof ProtocolException) {
            handleTokenExpired(callback);
        }
    }

}
