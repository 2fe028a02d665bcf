/*
 * Sends an account type, account and one-time code through ScheduledApiService.confirmTransferRx
 * and turns the answer into a success or error call on a ForgotPasswordStepTwoCallback.
 * requestStepTwo checks connectivity and subscribes with onResponse and onFailure. Those route a
 * parsed body to handleResponse and a thrown error to handleError. handleResponse maps five body
 * codes to their own report codes besides 200, and handleError feeds a parseable HTTP 400 body
 * back through handleResponse so the same mapping applies. The shared errorCodes field is replaced
 * before each report and passed to the callback by notifyError.
 */
package app.account;

import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;

import com.google.gson.Gson;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.customer.ForgotPasswordStepTwoCallback;
import com.sdk.stp.data.network.responses.StandardResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import app.logging.Logger;

import retrofit2.HttpException;

public class ForgotPasswordStepTwoRequest {
    public static ForgotPasswordStepTwoRequest instance;

    /**
     * Lazily creates the shared instance and returns the same object on later calls; the public
     * constructor allows other instances as well.
     */
    public static ForgotPasswordStepTwoRequest getInstance() {
        if (instance == null) {
            instance = new ForgotPasswordStepTwoRequest();
        }
        return instance;
    }

    /**
     * Replaced by a new list at the start of every report path rather than cleared, so each report
     * carries only its own codes.
     */
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    public ForgotPasswordStepTwoRequest() {
    }

    /**
     * A null result produces no callback; otherwise the body and the original arguments go to
     * handleResponse.
     */
    private void onResponse(ForgotPasswordStepTwoCallback forgotPasswordStepTwoCallback,
                            String accountType, String account,String otp, StandardResponse r) throws Exception {
        if (r != null) {
            handleResponse(forgotPasswordStepTwoCallback, r, accountType, account, otp);
        }
    }

    /**
     * Every thrown error goes to handleError, whose IOException from reading the body may leave
     * through this handler's throws clause.
     */
    private void onFailure(ForgotPasswordStepTwoCallback forgotPasswordStepTwoCallback,
                           String accountType, String account,String otp, Throwable e) throws Exception {
        handleError(forgotPasswordStepTwoCallback, e, accountType, account, otp);
    }

    public void requestStepTwo(String accountType, String account, String otp,
                               ForgotPasswordStepTwoCallback forgotPasswordStepTwoCallback) {


        // Offline is reported as 4 before any request is made. The list is reassigned on this path
        // too, so earlier codes do not come along with it.
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyError(errorCodes, null, forgotPasswordStepTwoCallback);
            return;
        }


        // A new service and client are made for every call and are not stored on the instance.
        ScheduledApiService scheduledApiService = new ScheduledApiService(new ApiClient());

        // The lambdas capture accountType, account and otp so both handlers can pass them along.
        ScanToPay.subscribe(
                scheduledApiService.confirmTransferRx(accountType, account, otp),
                sr -> onResponse(forgotPasswordStepTwoCallback, accountType, account, otp, sr),
                e -> onFailure(forgotPasswordStepTwoCallback, accountType, account, otp, e)
        );
    }

    /**
     * An empty body gives null from Gson, so callers check the result before use.
     */
    public final StandardResponse parseResponse(String errorBody) {
        Gson gson = new Gson();
        StandardResponse errorObject = gson.fromJson(errorBody, StandardResponse.class);
        return errorObject;
    }

    /**
     * Silent when the callback is null; otherwise hands over the list and the message, which may
     * be null.
     */
    public final void notifyError(ArrayList<Integer> errorCodes, String serverMessage, ForgotPasswordStepTwoCallback forgotPasswordStepTwoCallback) {
        if (forgotPasswordStepTwoCallback != null) {
            forgotPasswordStepTwoCallback.OnForgotPasswordStepTwoError(errorCodes, serverMessage);
        }
    }

    /**
     * Maps the body's code, not the HTTP status: 200 calls the success method; 1005 reports [13],
     * 1012 reports [20], 1009 reports [26], 1013 reports [21], 1015 reports [27], and any other
     * code reports [1], each with the server message. A body with code 1013 and message m gives
     * OnForgotPasswordStepTwoError([21], m).
     */
    public final void handleResponse(ForgotPasswordStepTwoCallback forgotPasswordStepTwoCallback, StandardResponse r, String accountType,
                                String accountId, String otp) {


        errorCodes = new ArrayList<>();
        String serverMessage = r.getMessage();
        switch (r.getCode()) {

            case 200:
                forgotPasswordStepTwoCallback.OnForgotPasswordStepTwoSuccess();
                break;
            case 1005:
                errorCodes.add(13);
                notifyError(errorCodes, serverMessage, forgotPasswordStepTwoCallback);
                break;
            case 1012:
                errorCodes.add(20);
                notifyError(errorCodes, serverMessage, forgotPasswordStepTwoCallback);
                break;
            case 1009:
                errorCodes.add(26);
                notifyError(errorCodes, serverMessage, forgotPasswordStepTwoCallback);
                break;
            case 1013:
                errorCodes.add(21);
                notifyError(errorCodes, serverMessage, forgotPasswordStepTwoCallback);
                break;
            case 1015:
                errorCodes.add(27);
                notifyError(errorCodes, serverMessage, forgotPasswordStepTwoCallback);
                break;
            default:
                errorCodes.add(1);
                notifyError(errorCodes, serverMessage, forgotPasswordStepTwoCallback);
        }
    }

    /**
     * Resets errorCodes, logs, and chooses the report from the exception type and the HTTP status.
     */
    public final void handleError(ForgotPasswordStepTwoCallback forgotPasswordStepTwoCallback, Throwable e, String accountType, String accountId, String otp) throws IOException {
        errorCodes = new ArrayList<>();

        Logger.debug("on error");
        e.printStackTrace();

        try {

            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                // Reads the whole error body as a string, which may throw IOException; the same
                // string serves for logging and parsing.
                String errorBody = Objects.requireNonNull(httpException.response().errorBody()).string();
                Logger.debug("error code" + httpException.code() + "   error body" + errorBody);

                switch (httpException.code()) {
                    case 400:
                        // A parsed 400 body is mapped by handleResponse, so a 400 with body code
                        // 1015 reports [27]; a body that Gson turns into null reports [1] with no
                        // message.
                        StandardResponse r = parseResponse(errorBody);
                        if (r != null) {
                            handleResponse(forgotPasswordStepTwoCallback, r, accountType, accountId, otp);
                        } else {
                            errorCodes.add(1);
                            notifyError(errorCodes, null, forgotPasswordStepTwoCallback);
                        }
                        break;
                    // 404 reports [2] with the parsed message, or no message if the body does not
                    // parse.
                    case 404:
                        errorCodes.add(2);
                        StandardResponse standardResponse = parseResponse(errorBody);
                        notifyError(errorCodes, standardResponse != null ? standardResponse.getMessage() : null, forgotPasswordStepTwoCallback);
                        break;

                    default:
                        // Any other status reports [1] with no server message.
                        errorCodes.add(1);
                        notifyError(errorCodes, null, forgotPasswordStepTwoCallback);
                }
            } else {
                // Errors other than HttpException report [1] with no message.
                errorCodes.add(1);
                notifyError(errorCodes, null, forgotPasswordStepTwoCallback);
            }

        } catch (ClassCastException ex) {
            // A ClassCastException in the try block is logged only, so no report reaches the
            // callback.
            Logger.debug("ClassCastException : %s", ex.getMessage());
        }
    }


}
