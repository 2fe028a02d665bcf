/*
 * Creates, registers, finds and lists customer accounts through the shared request scheduler, and
 * reports either the first returned customer or a list of integer error codes. Each public request
 * checks connectivity, checks its input where it takes any, records in action which request it is,
 * and then subscribes. Results flow through the handle...Response helpers into
 * processCreateAccountResponse, and failures flow into handleError. An HTTP 403, a body code of
 * 403 or 1002, or a ProtocolException starts re-authentication. After that, handleTokenExpired
 * repeats the request named by action, using the details or code captured at the failed call. On
 * success the customer's tokens are saved before the callback runs.
 */
package app.account;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.logging.Logger;
import android.text.TextUtils;

import app.network.ApiClient;
import app.network.ScheduledApiService;
import model.ListItemDetails;
import app.util.ConnectivityChecker;
import com.google.gson.Gson;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.customer.CustomerAccountCallback;
import com.sdk.stp.data.models.CustomerModel;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;
import com.sdk.stp.data.network.responses.customer.CreateAccountResponse;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.HttpException;

public class CustomerAccountManager {
    public static CustomerAccountManager instance;
    /**
     * Shared by all calls on the singleton and replaced at the start of each handling path;
     * notifyError receives this same list object.
     */
    public ArrayList<Integer> errorCodes = new ArrayList<>();
    /* Request repeated after re-authentication: 1 create account, 2 find customer, 3 load customers, 4 register customer */
    public int action = 0;
    public static CustomerAccountManager getInstance() {
        if (instance == null)
            instance = new CustomerAccountManager();

        return instance;
    }

    /**
     * A response with a null customer list is dropped without any callback; the other two response
     * handlers follow the same rule.
     */
    private void handleGetCustomerResponse(CustomerAccountCallback callback, CreateAccountResponse response) throws Exception {
        if (response != null && response.getCustomers() != null) {
            processCreateAccountResponse(callback, response, null, null);
        }
    }

    private void handleGetCustomerError(CustomerAccountCallback callback, Throwable error) throws Exception {
        handleError(callback, error, null, null);
    }

    /**
     * Passes the request's details on, so a re-authentication started from this response can
     * repeat createAccount or registerCustomer with them.
     */
    private void handleAuthorizedResponse(CustomerAccountCallback callback, ListItemDetails authorization, CreateAccountResponse result) throws Exception {
        if (result != null && result.getCustomers() != null) {
            processCreateAccountResponse(callback, result, authorization, null);
        }
    }

    private void handleAuthorizedError(CustomerAccountCallback callback, ListItemDetails authorization, Throwable error) throws Exception {
        handleError(callback, error, authorization, null);
    }

    /**
     * Passes the customer code on, so a re-authentication can repeat findCustomer with it.
     */
    private void handleStringResponse(CustomerAccountCallback callback, String code, CreateAccountResponse result) throws Exception {
        if (result != null && result.getCustomers() != null) {
            processCreateAccountResponse(callback, result, null, code);
        }
    }

    private void handleStringError(CustomerAccountCallback callback, String code, Throwable error) throws Exception {
        handleError(callback, error, null, code);
    }


    /**
     * Maps a failed request to error codes. 404 gives 2 with the server message, and 400 is parsed
     * and handled like a normal response. 403 re-authenticates and repeats the request, and any
     * other status or non-HTTP failure other than ProtocolException gives 1.
     */
    public final void handleError(CustomerAccountCallback callback, Throwable throwable, ListItemDetails authorization, String code) throws IOException {
        // Reset before any check, so codes from an earlier request never mix into this report.
        errorCodes = new ArrayList<>();
        Logger.debug("on error");
        throwable.printStackTrace();
        try {
            if (throwable instanceof HttpException) {
                HttpException responseBody = (HttpException) throwable;
                // The error body can be read only once, so its string is kept for both the log
                // line and parsing.
                String error = Objects.requireNonNull(responseBody.response().errorBody()).string();
                Logger.debug("error code :" + responseBody.code() + "   error body :" + error);
                switch (responseBody.code()) {
                    case 404:
                        errorCodes.add(2);
                        CreateAccountResponse deparsed = parseCreateAccountResponse(error);
                        notifyError(errorCodes, deparsed != null ? deparsed.getMessage() : null, callback);
                        break;
                    case 400:
                        CreateAccountResponse parsed = parseCreateAccountResponse(error);
                        if (parsed == null) {
                            errorCodes.add(1);
                            notifyError(errorCodes, null, callback);
                            break;
                        }
                        // authorization and code travel on, so a body code of 403 or 1002 inside a
                        // 400 can still repeat the original request.
                        processCreateAccountResponse(callback, parsed, authorization, code);
                        break;
                    case 403:
                        handleTokenExpired(callback, authorization, code);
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
        // A ProtocolException is not an HttpException, so no code is reported above for it;
        // re-authentication starts and the request is repeated.
        if (throwable instanceof ProtocolException) {
            Logger.debug("ProtocolException");
            handleTokenExpired(callback, authorization, code);
        }
    }


    public void createAccount(ListItemDetails details, CustomerAccountCallback callback) {
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyError(errorCodes, null, callback);
            return;
        }
        // Passes false, so only phone (11) and email (12) are required here.
        if (validateFields(details, callback, false)) return;
        // Set only after validation, so a rejected call leaves the previous action in place.
        action = 1;
        details.setIconUrl(ScanToPay.getInstance().getUdid());/*Overwriting iconurl with udid */
        ScanToPay.subscribe(
            new ScheduledApiService(new ApiClient()).submitAccountRequestRx(details),
            result -> handleAuthorizedResponse(callback, details, result),
            throwable -> handleAuthorizedError(callback, details, throwable));
    }


    /**
     * @param code     customer code, must not be empty
     * @param callback callback result
     */
    public void findCustomer(String code, CustomerAccountCallback callback) {
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyError(errorCodes, null, callback);
            return;
        }
        // Set after the empty-code check, so an empty code does not change which request a later
        // re-authentication repeats.
        if (TextUtils.isEmpty(code)) {
            errorCodes = new ArrayList<>();
            errorCodes.add(26);
            notifyError(errorCodes, null, callback);
            return;
        }
        action = 2;
        ScanToPay.subscribe(
            new ScheduledApiService(new ApiClient()).createAccountByCodeRx(code),
            result -> handleStringResponse(callback, code, result),
            throwable -> handleStringError(callback, code, throwable));
    }

    /* Returns true when a required field is missing; the error codes are then reported to the callback */
    public final boolean validateFields(ListItemDetails details, CustomerAccountCallback callback, boolean createAccount) {
        // All missing fields are collected before one report. Example with false and details
        // lacking both phone and email: errorCodes becomes [11, 12], the callback gets them with a
        // null message, and true is returned. With true a null title passes; only an empty one
        // gives 14.
        errorCodes = new ArrayList<>();
        if (createAccount) {
            if (details.getTitle() != null && TextUtils.isEmpty(details.getTitle()))
                errorCodes.add(14);
            if (TextUtils.isEmpty(details.getLabel()))
                errorCodes.add(13);
            if (TextUtils.isEmpty(details.getCode()))
                errorCodes.add(15);
        } else {
            if (TextUtils.isEmpty(details.getPhone()))
                errorCodes.add(11);
            if (TextUtils.isEmpty(details.getEmail()))
                errorCodes.add(12);
        }
        if (errorCodes.size() != 0) {
            notifyError(errorCodes, null, callback);
            return true;
        }
        return false;
    }

    public void registerCustomer(ListItemDetails details, CustomerAccountCallback callback) {
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyError(errorCodes, null, callback);
            return;
        }
        // With true, title (14), label (13) and code (15) are checked. action is set once
        // validation passes, so a token expiry here repeats this call with the same details.
        if (validateFields(details, callback, true)) return;
        action = 4;
        details.setIconUrl(ScanToPay.getInstance().getUdid());/*Overwriting iconurl with udid */
        ScanToPay.subscribe(
            new ScheduledApiService(new ApiClient()).createAccountRx(details),
            result -> handleAuthorizedResponse(callback, details, result),
            throwable -> handleAuthorizedError(callback, details, throwable));
    }


    public void loadCustomers(CustomerAccountCallback callback) {
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyError(errorCodes, null, callback);
            return;
        }
        // This request carries no details or code, so repeating it needs only action 3.
        action = 3;
        ScanToPay.subscribe(
            new ScheduledApiService(new ApiClient()).fetchNewAccountRx(),
            result -> handleGetCustomerResponse(callback, result),
            throwable -> handleGetCustomerError(callback, throwable));
    }


    /**
     * Maps a JSON error body onto the normal response type so it can be dispatched like a normal
     * body; callers check the result for null.
     */
    public final CreateAccountResponse parseCreateAccountResponse(String responseBody) {
        Gson gson = new Gson();
        return gson.fromJson(responseBody, CreateAccountResponse.class);
    }

    /**
     * An empty list is never delivered, so paths that add no code end without an error callback.
     */
    public final void notifyError(ArrayList<Integer> error, String message, CustomerAccountCallback callback) {
        if (callback != null && !error.isEmpty()) {
            callback.OnCustomerAccountError(error, message);
        }
    }

    /**
     * Example: body code 1000 with errors for s2p-email and s2p-code gives [14, 26], reported
     * without the message; 1009 gives [26] with the message; an unknown code gives [1] with the
     * message.
     */
    public final void processCreateAccountResponse(CustomerAccountCallback callback, CreateAccountResponse response, ListItemDetails authorization, String code) {
        errorCodes = new ArrayList<>();
        String message = response.getMessage();
        int responseCode = response.getCode();

        /*
         * HTTP 200 for ok 1000 for an invalid body
         * */
        switch (responseCode) {
            // 201 counts as success too; errorCodes stays empty, so the report below sends nothing
            // for it.
            case 200:
            case 201:
                notifyCustomerSuccess(callback, response);
                break;
            case 403:
            case 1002:
                // The captured authorization and code are handed on so the repeat uses the same
                // input.
                handleTokenExpired(callback, authorization, code);
                break;
            case 1009:
                errorCodes.add(26);
                break;
            case 1015:
                errorCodes.add(27);
                break;
            case 1004:
                errorCodes.add(22);
                break;
            case 1005:
                errorCodes.add(13);
                break;
            case 1000:
                // Adds one code per listed error, in order; params not named below add 2.
                for (int i = 0; i < response.getErrors().size(); i++) {
                    switch (response.getErrors().get(i).getParam()) {
                        case "s2p-firstname":
                            errorCodes.add(11);
                            break;
                        case "s2p-lastname":
                            errorCodes.add(12);
                            break;
                        case "s2p-group-code":
                            errorCodes.add(13);
                            break;
                        case "s2p-password":
                            errorCodes.add(15);
                            break;
                        case "s2p-email":
                            errorCodes.add(14);
                            break;
                        case "s2p-code":
                            errorCodes.add(26);
                            break;
                        default:
                            errorCodes.add(2);
                            break;
                    }
                }
                break;
            default:
                errorCodes.add(1);
        }
        // Every code except 200 and 1000 is reported with the server message.
        if ((response.getCode() != 200 && response.getCode() != 1000)) {
            notifyError(errorCodes, message, callback);
        } else if (response.getCode() != 200 && response.getCode() == 1000) {
            notifyError(errorCodes, null, callback);
        }
    }

    /**
     * Uses only the first customer in the list. The access token is saved directly. The refresh
     * token is stored through the stream returned by setRefreshToken, which is subscribed on the
     * main thread and not waited for.
     */
    public final void notifyCustomerSuccess(CustomerAccountCallback callback, CreateAccountResponse response) {
        CustomerModel operator = response.getCustomers().get(0);
        // Tokens are saved only when the customer carries a token; the success callback still runs
        // without one.
        if (operator != null && operator.getToken() != null) {
            ScanToPay.getInstance()
                .prefs
                .saveToken(operator.getToken());

            ScanToPay.getInstance()
                .prefs
                .setRefreshToken(operator.getRefreshToken())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
        }

        if (callback != null && operator != null)
            callback.OnCustomerAccountSuccess(operator);
    }

    /**
     * Synchronized on the singleton while authentication is started. A failure appends 3 to
     * errorCodes as it stands then. Success re-enters the public method named by action, so
     * connectivity and validation run again, and another 403 starts another re-authentication.
     */
    public final synchronized void handleTokenExpired(CustomerAccountCallback callback, ListItemDetails authorization, String code) {
        Logger.debug("HANDLE TOKEN EXPIRED");
        AuthenticationManager.getInstance().authenticate(new AuthenticationCallback() {
            @Override
            public void OnAuthenticationError(ArrayList<Integer> responseCode, String message) {
                errorCodes.add(3);
                notifyError(errorCodes, message, callback);
            }

            @Override
            public void OnAuthenticationSuccess(AuthenticationResultResponse response) {
                // An action outside 1 to 4 repeats nothing and sends no callback.
                switch (action) {
                    case 3:
                        loadCustomers(callback);
                        break;
                    case 1:
                        createAccount(authorization, callback);
                        break;
                    case 2:
                        findCustomer(code, callback);
                        break;
                    case 4:
                        registerCustomer(authorization, callback);
                        break;
                }
            }
        });
    }

}
