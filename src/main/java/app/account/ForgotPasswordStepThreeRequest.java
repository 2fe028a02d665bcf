/*
 * Submits an account type, account, one-time code, password and its confirmation through
 * ScheduledApiService.registerCustomerRx and reports the result to a
 * ForgotPasswordStepThreeCallback. requestStepThree checks connectivity and subscribes with
 * onResponse and onFailure, which carry all five arguments on to handleResponse and handleError.
 * handleResponse maps the code inside a StandardResponse body, while handleError maps HTTP
 * statuses and sends a parseable 400 body back into handleResponse. Every error goes out through
 * notifyError; success calls the callback directly.
 */
package app.account;

import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;

import com.google.gson.Gson;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.customer.ForgotPasswordStepThreeCallback;
import com.sdk.stp.data.network.responses.StandardResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import app.logging.Logger;

import retrofit2.HttpException;

public class ForgotPasswordStepThreeRequest {
    public static ForgotPasswordStepThreeRequest instance;

    /**
     * Builds the shared instance on the first call and returns the same one afterwards; the public
     * constructor can still create others.
     */
    public static ForgotPasswordStepThreeRequest getInstance() {
        if (instance == null) {
            instance = new ForgotPasswordStepThreeRequest();
        }
        return instance;
    }

    /**
     * Reassigned, never cleared in place, at the start of each report path, so the field points at
     * the list most recently built.
     */
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    public ForgotPasswordStepThreeRequest() {
    }

    /**
     * Ignores a null result; any other body goes to handleResponse with the original arguments.
     */
    private void onResponse(ForgotPasswordStepThreeCallback forgotPasswordStepThreeCallback,
                            String accountType, String account,String otp, String password, String verifyPassword, StandardResponse r) throws Exception {
        if (r != null) {
            handleResponse(forgotPasswordStepThreeCallback, r, accountType, account, otp, password, verifyPassword);
        }
    }

    /**
     * Sends every thrown error to handleError; the IOException it may raise while reading the body
     * is allowed out by the throws clause.
     */
    private void onFailure(ForgotPasswordStepThreeCallback forgotPasswordStepThreeCallback,
                           String accountType, String account,String otp, String password, String verifyPassword, Throwable e) throws Exception {
        handleError(forgotPasswordStepThreeCallback, e, accountType, account, otp, password, verifyPassword);
    }

    public void requestStepThree(String accountType, String account, String otp, String password,
                                 String verifyPassword, ForgotPasswordStepThreeCallback forgotPasswordStepThreeCallback) {


        // Checked before the request is built. A new list is swapped in before the 4 is added,
        // so a list already given to a callback stays as it was.
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyError(errorCodes, null, forgotPasswordStepThreeCallback);
            return;
        }


        // Service and client are created per call and are not kept on the instance.
        ScheduledApiService scheduledApiService = new ScheduledApiService(new ApiClient());

        // registerCustomerRx gets both password values exactly as passed in; this class does not
        // compare them.
        ScanToPay.subscribe(
                scheduledApiService.registerCustomerRx(accountType, account, otp, password, verifyPassword),
                sr -> onResponse(forgotPasswordStepThreeCallback, accountType, account, otp, password, verifyPassword, sr),
                e -> onFailure(forgotPasswordStepThreeCallback, accountType, account, otp, password, verifyPassword, e)
        );
    }

    /**
     * Gson returns null for an empty body, so callers check the result for null before using it.
     */
    public final StandardResponse parseResponse(String errorBody) {
        Gson gson = new Gson();
        StandardResponse errorObject = gson.fromJson(errorBody, StandardResponse.class);
        return errorObject;
    }

    /**
     * Skips the call when the callback is null; otherwise passes the list and the message, which
     * may be null.
     */
    public final void notifyError(ArrayList<Integer> errorCodes, String serverMessage, ForgotPasswordStepThreeCallback forgotPasswordStepThreeCallback) {
        if (forgotPasswordStepThreeCallback != null) {
            forgotPasswordStepThreeCallback.OnForgotPasswordStepThreeError(errorCodes, serverMessage);
        }
    }

    /**
     * The body's code decides the outcome rather than the HTTP status: 200 reaches
     * OnForgotPasswordStepThreeSuccess, 1005 gives [13], 1012 gives [20], and anything else gives
     * [1]. The server message goes with every error. A body with code 500 and message m, for
     * instance, falls to the default and reports ([1], m).
     */
    public final void handleResponse(ForgotPasswordStepThreeCallback forgotPasswordStepThreeCallback, StandardResponse r, String accountType,
                                String accountId, String otp, String password, String confirmPassword) {

        errorCodes = new ArrayList<>();
        String serverMessage = r.getMessage();
        switch (r.getCode()) {

            case 200:
                forgotPasswordStepThreeCallback.OnForgotPasswordStepThreeSuccess();
                break;
            case 1005:
                errorCodes.add(13);
                notifyError(errorCodes, serverMessage, forgotPasswordStepThreeCallback);
                break;
            case 1012:
                errorCodes.add(20);
                notifyError(errorCodes, serverMessage, forgotPasswordStepThreeCallback);
                break;
            default:
                errorCodes.add(1);
                notifyError(errorCodes, serverMessage, forgotPasswordStepThreeCallback);
        }
    }

    /**
     * Starts a new list, logs, then chooses the report from the exception type and HTTP status.
     */
    public final void handleError(ForgotPasswordStepThreeCallback forgotPasswordStepThreeCallback, Throwable e, String accountType, String accountId, String otp, String password, String confirmPassword) throws IOException {
        errorCodes = new ArrayList<>();

        Logger.debug("on error");
        e.printStackTrace();

        try {

            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                // The error body is read fully as a string here; that read can throw IOException,
                // which this method declares.
                String errorBody = Objects.requireNonNull(httpException.response().errorBody()).string();
                Logger.debug("error code" + httpException.code() + "   error body" + errorBody);

                switch (httpException.code()) {
                    case 400:
                        // A 400 body that parses is mapped by handleResponse as if it had arrived
                        // as a success, so its own code decides the report; a body that Gson turns
                        // into null reports [1] with no message.
                        StandardResponse r = parseResponse(errorBody);
                        if (r == null) {
                            errorCodes.add(1);
                            notifyError(errorCodes, null, forgotPasswordStepThreeCallback);
                            break;
                        }
                        handleResponse(forgotPasswordStepThreeCallback, r, accountType, accountId, otp, password, confirmPassword);
                        break;
                    case 404:
                        // A 404 reports [2] whatever the body says; the message is used only if
                        // the body parses.
                        errorCodes.add(2);
                        StandardResponse standardResponse = parseResponse(errorBody);
                        notifyError(errorCodes, standardResponse != null ? standardResponse.getMessage() : null, forgotPasswordStepThreeCallback);
                        break;

                    default:
                        // Every other status reports [1] and drops any server message.
                        errorCodes.add(1);
                        notifyError(errorCodes, null, forgotPasswordStepThreeCallback);
                }
            } else {
                // Non-HTTP errors report [1] with no message.
                errorCodes.add(1);
                notifyError(errorCodes, null, forgotPasswordStepThreeCallback);
            }

        } catch (ClassCastException ex) {
            // A ClassCastException from the try block is only logged and produces no callback.
            Logger.debug("ClassCastException : %s", ex.getMessage());
        }
    }
}
