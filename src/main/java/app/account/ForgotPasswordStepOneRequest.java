/*
 * Sends an account type and account through ScheduledApiService.sendVerificationCodeRx and turns
 * the outcome into a success or error call on a ForgotPasswordStepOneCallback. requestStepOne
 * checks connectivity, then subscribes with onResponse and onFailure. Those pass a parsed body to
 * handleResponse and a thrown error to handleError. handleError sends an HTTP 400 body back
 * through parseResponse and handleResponse, so a body code maps the same way whether it comes with
 * a success status or a 400. Each error path stores a new errorCodes list on the shared instance
 * before notifyError hands it on.
 */
package app.account;

import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;

import com.google.gson.Gson;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.customer.ForgotPasswordStepOneCallback;
import com.sdk.stp.data.network.responses.StandardResponse;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import app.logging.Logger;

import retrofit2.HttpException;

public class ForgotPasswordStepOneRequest {
    public static ForgotPasswordStepOneRequest instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards; the
     * public constructor still allows separate instances.
     */
    public static ForgotPasswordStepOneRequest getInstance() {
        if (instance == null) {
            instance = new ForgotPasswordStepOneRequest();
        }
        return instance;
    }

    /**
     * Holds the codes of the latest report. Every path assigns a new list before adding, so a list
     * already given to a callback is not changed by a later request.
     */
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    public ForgotPasswordStepOneRequest() {
    }

    /**
     * A null result produces no callback at all; any other body is mapped by handleResponse.
     */
    private void onResponse(ForgotPasswordStepOneCallback forgotPasswordStepOneCallback, String accountType, String account, StandardResponse r) throws Exception {
        if (r != null) {
            handleResponse(forgotPasswordStepOneCallback, r, accountType, account);
        }
    }

    /**
     * Passes every thrown error, HTTP or not, to handleError; the throws clause lets the
     * IOException that reading the error body may raise leave this handler.
     */
    private void onFailure(ForgotPasswordStepOneCallback forgotPasswordStepOneCallback, String accountType, String account, Throwable e) throws Exception {
        handleError(forgotPasswordStepOneCallback, e, accountType, account);
    }

    public void requestStepOne(String accountType, String account, ForgotPasswordStepOneCallback forgotPasswordStepOneCallback) {


        // The offline check runs before any request is built. It reports 4 in a new list.
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyError(errorCodes, null, forgotPasswordStepOneCallback);
            return;
        }


        // A new service and client are built for each call, and neither is stored on the instance.
        ScheduledApiService scheduledApiService = new ScheduledApiService(new ApiClient());

        // The lambdas capture the original arguments so the handlers can pass them on to
        // handleResponse and handleError.
        ScanToPay.subscribe(
                scheduledApiService.sendVerificationCodeRx(accountType, account),
                sr -> onResponse(forgotPasswordStepOneCallback, accountType, account, sr),
                e -> onFailure(forgotPasswordStepOneCallback, accountType, account, e)
        );
    }

    /**
     * Gson returns null for an empty body, and the callers below check for that.
     */
    public final StandardResponse parseResponse(String errorBody) {
        Gson gson = new Gson();
        StandardResponse errorObject = gson.fromJson(errorBody, StandardResponse.class);
        return errorObject;
    }

    /**
     * Does nothing when the callback is null; otherwise it passes the list object itself and the
     * message, which may be null.
     */
    public final void notifyError(ArrayList<Integer> errorCodes, String serverMessage, ForgotPasswordStepOneCallback forgotPasswordStepOneCallback) {
        if (forgotPasswordStepOneCallback != null) {
            forgotPasswordStepOneCallback.OnForgotPasswordStepOneError(errorCodes, serverMessage);
        }
    }

    /**
     * The code inside the body decides the outcome, not the HTTP status: 200 calls the success
     * method, 1005 reports [13], 1012 reports [20], and any other code reports [1], each with the
     * server message. For example, a body with code 1012 and message m gives
     * OnForgotPasswordStepOneError([20], m).
     */
    public final void handleResponse(ForgotPasswordStepOneCallback forgotPasswordStepOneCallback, StandardResponse r, String accountType, String accountId) {

        errorCodes = new ArrayList<>();
        String serverMessage = r.getMessage();

        switch (r.getCode()) {

            case 200:
                forgotPasswordStepOneCallback.OnForgotPasswordStepOneSuccess();
                break;
            case 1005:
                errorCodes.add(13);
                notifyError(errorCodes, serverMessage, forgotPasswordStepOneCallback);
                break;
            case 1012:
                errorCodes.add(20);
                notifyError(errorCodes, serverMessage, forgotPasswordStepOneCallback);
                break;
            default:
                errorCodes.add(1);
                notifyError(errorCodes, serverMessage, forgotPasswordStepOneCallback);
        }
    }

    /**
     * Resets errorCodes, logs the error, then picks a report by the exception type and, for HTTP
     * errors, by the status code.
     */
    public final void handleError(ForgotPasswordStepOneCallback forgotPasswordStepOneCallback, Throwable e, String accountType, String accountId) throws IOException {
        errorCodes = new ArrayList<>();

        Logger.debug("on error");
        e.printStackTrace();

        try {

            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                // string() reads the body once. A missing body gives a null errorBody.
                ResponseBody body = httpException.response() != null ? httpException.response().errorBody() : null;
                String errorBody = body != null ? body.string() : null;
                Logger.debug("error code" + httpException.code() + "   error body" + errorBody);

                switch (httpException.code()) {
                    case 400:
                        // If a 400 body parses, handleResponse maps its code, so a 400 carrying
                        // code 1005 still reports [13] with its message; a body that Gson turns
                        // into null reports [1] with no message.
                        StandardResponse r = parseResponse(errorBody);
                        if (r == null) {
                            errorCodes.add(1);
                            notifyError(errorCodes, null, forgotPasswordStepOneCallback);
                            break;
                        }
                        handleResponse(forgotPasswordStepOneCallback, r, accountType, accountId);
                        break;
                    // A 404 reports [2] in every case; the message comes from the body only when
                    // it parses.
                    case 404:
                        errorCodes.add(2);
                        StandardResponse standardResponse = parseResponse(errorBody);
                        notifyError(errorCodes, standardResponse != null ? standardResponse.getMessage() : null, forgotPasswordStepOneCallback);
                        break;

                    // Any other status reports [1] with no server message, even when the body
                    // holds one.
                    default:
                        errorCodes.add(1);
                        notifyError(errorCodes, null, forgotPasswordStepOneCallback);
                }
            } else {
                // Errors that are not HttpException also report [1] with no message.
                errorCodes.add(1);
                notifyError(errorCodes, null, forgotPasswordStepOneCallback);
            }

        } catch (ClassCastException ex) {
            // A ClassCastException thrown in the try block is only logged, so the callback gets no
            // report for it.
            Logger.debug("ClassCastException : %s", ex.getMessage());
        }
    }
}
