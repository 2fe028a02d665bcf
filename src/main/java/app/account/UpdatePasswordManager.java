/*
 * Changes the customer's password by sending old, new and confirmation values through
 * ScheduledApiService.updateAccountDetailsRx, and reports to an UpdatePasswordCustomerCallback.
 * The flow runs a connectivity check, subscribes, then passes results to handleResponse and errors
 * to handleFailure. Token-expired answers go to handleTokenExpired, which authenticates and reruns
 * updatePassword. Body code 1000 carries a list of field errors, each mapped to its own code, so
 * one callback can carry several codes.
 */
package app.account;

import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.customer.UpdatePasswordCustomerCallback;
import com.sdk.stp.data.network.responses.StandardResponse;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Objects;

import app.logging.Logger;

import retrofit2.HttpException;

public class UpdatePasswordManager {

    public static UpdatePasswordManager instance;
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    /**
     * Creates the shared instance on first use; later calls return the same object, so errorCodes
     * is shared by all callers.
     */
    public static UpdatePasswordManager getInstance() {
        if (instance == null) {
            instance = new UpdatePasswordManager();
        }
        return instance;
    }

    public void updatePassword(String oldPassword, String newPassword, String confirmNewPassword, UpdatePasswordCustomerCallback callback) {
        // Offline, the list is replaced and only code 4 is reported, and the request is
        // never sent. All three strings are carried along so a retry can resend them.
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyError(errorCodes, null, callback);
            return;
        }

        ScanToPay.subscribe(new ScheduledApiService(new ApiClient()).updateAccountDetailsRx(oldPassword, newPassword, confirmNewPassword),
                requestResponse -> onResponse(callback, oldPassword, newPassword, confirmNewPassword, requestResponse),
                error -> onFailure(callback, oldPassword, newPassword, confirmNewPassword, error));
    }

    /**
     * A null response is dropped without any callback.
     */
    private void onResponse(UpdatePasswordCustomerCallback callback, String oldPassword, String newPassword, String confirmNewPassword, StandardResponse requestResponse) throws Exception {
        if(requestResponse!=null){
            handleResponse(callback, requestResponse, oldPassword, newPassword, confirmNewPassword);
        }

    }
    private void onFailure(UpdatePasswordCustomerCallback callback, String oldPassword, String newPassword, String confirmNewPassword, Throwable error) throws Exception {
        handleFailure(callback,error, oldPassword, newPassword, confirmNewPassword);
    }

    /**
     * Delegates to StandardResponse.readErrorBody, passing the target class and a new
     * StandardResponse instance.
     */
    public final StandardResponse parseResponse(String stringResponse) {
        return StandardResponse.readErrorBody(stringResponse, StandardResponse.class, new StandardResponse());
    }

    /**
     * Empty lists are not reported, so a 1000 body with no error entries produces no callback at
     * all.
     */
    public final void notifyError(ArrayList<Integer> errorCodes, String error, UpdatePasswordCustomerCallback callback) {
        if (callback != null && !errorCodes.isEmpty()) {
            callback.OnUpdatePasswordError(errorCodes, error);
        }
    }

    /**
     * Example: a 1000 body with errors on s2p-old-password and on some other param builds [15, 2]
     * and reports it with a null message. A 1002 body adds nothing here and re-authenticates
     * instead.
     */
    public final void handleResponse(UpdatePasswordCustomerCallback callback, StandardResponse loginResponse, String oldPassword, String newPassword, String confirmNewPassword) {
        errorCodes = new ArrayList<>();
        String description = loginResponse.getMessage();
        switch (loginResponse.getCode()) {
            case 200:
                callback.OnUpdatePasswordSuccess();
                break;
            case 1000:
                // Entries are added in server order and duplicates are kept, so two old-password
                // errors give [15, 15].
                for(int i = 0; i < loginResponse.getErrors().size(); i++){
                    switch (loginResponse.getErrors().get(i).getParam()){
                        case "s2p-old-password":
                            errorCodes.add(15);
                            break;
                        case "s2p-password":
                            errorCodes.add(34);
                            break;
                        default:
                            errorCodes.add(2);
                    }
                }
                break;
            case 403:
            case 1002:
                handleTokenExpired(callback, oldPassword, newPassword, confirmNewPassword);
                break;
            default:
                errorCodes.add(1);
                break;
        }

        // Validation errors (1000) are reported without the server message
        if(loginResponse.getCode() != 200 && loginResponse.getCode() != 1000){
            // For 403 and 1002 the list is still empty here, so notifyError drops this call and
            // only the authentication outcome reaches the callback.
            notifyError(errorCodes, description, callback);
        }else if(loginResponse.getCode() != 200 && loginResponse.getCode() == 1000){
            notifyError(errorCodes, null, callback);
        }
    }

    /**
     * On authentication error, 3 is appended to the list the caller just reset, giving [3] with
     * the authentication message. On success, updatePassword reruns with all three values.
     */
    public final synchronized void handleTokenExpired(UpdatePasswordCustomerCallback callback, String oldPassword, String newPassword, String confirmNewPassword) {
        Logger.debug("HANDLE TOKEN EXPIRED");
        AuthenticationCallback authenticationCallback = new AuthenticationCallback() {
            @Override
            public void OnAuthenticationError(ArrayList<Integer> errorCodes, String description) {
                getErrorCodes(UpdatePasswordManager.this).add(3);

                reportError(UpdatePasswordManager.this, getErrorCodes(UpdatePasswordManager.this), description, callback);

            }

            @Override
            public void OnAuthenticationSuccess(AuthenticationResultResponse result) {
                updatePassword(oldPassword, newPassword, confirmNewPassword,callback);
            }
        };

        AuthenticationManager.getInstance().authenticate(authenticationCallback);
    }

    public final void handleFailure(UpdatePasswordCustomerCallback callback, Throwable error, String oldPassword, String newPassword, String confirmNewPassword) throws IOException {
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
                        // A 400 body goes through the same code mapping, so field errors sent with
                        // HTTP 400 come out as the 1000 codes.
                        handleResponse(callback, parseResponse(errorBody), oldPassword, newPassword, confirmNewPassword);
                        break;

                    case 404:

                        errorCodes.add(2);
                        // Code 2 is added first, and the parsed body supplies only the message.
                        notifyError(errorCodes, parseResponse(errorBody).getMessage(), callback);
                        break;

                    case 403:
                        handleTokenExpired(callback, oldPassword, newPassword, confirmNewPassword);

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
            // The branch above reports nothing for this exception, so the outcome comes from
            // re-authentication alone.
            handleTokenExpired(callback, oldPassword, newPassword, confirmNewPassword);
        }

    }

    public static ArrayList<Integer> getErrorCodes(UpdatePasswordManager manager) { return manager.errorCodes; }

    public static void reportError(UpdatePasswordManager manager, ArrayList<Integer> errorCodes, String description, UpdatePasswordCustomerCallback listener) {
        manager.notifyError(errorCodes, description, listener);
    }
}
