/*
 * Requests notification data through ScheduledApiService.getNotificationsRx, which takes no
 * arguments, and gives the first entry to a GetNotificationStatusCallback.
 * requestNotificationStatus checks connectivity and subscribes with onResponse and onFailure.
 * These hand parsed bodies to handleResponse and thrown errors to handleError. handleError sends a
 * parseable HTTP 400 body back into handleResponse, so body codes map the same way under either
 * status. Each report path stores a fresh list in the shared errorCodes field before notifyError
 * delivers it.
 */
package app.account;

import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;

import com.google.gson.Gson;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.customer.GetNotificationStatusCallback;
import com.sdk.stp.data.models.NotificationModel;
import com.sdk.stp.data.network.responses.customer.NotificationResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.logging.Logger;

import retrofit2.HttpException;

public class NotificationStatusRequest {
    public static NotificationStatusRequest instance;

    /**
     * Creates the shared instance on the first call and returns it after that; the public
     * constructor allows other instances too.
     */
    public static NotificationStatusRequest getInstance() {
        if (instance == null) {
            instance = new NotificationStatusRequest();
        }
        return instance;
    }

    /**
     * Reassigned to a new list at the start of each report path, so a list a callback already
     * received is not changed by later requests.
     */
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    public NotificationStatusRequest() {
    }

    /**
     * A null result leads to no callback; any other body is passed to handleResponse.
     */
    private void onResponse(GetNotificationStatusCallback getNotificationStatusCallback,
                            NotificationResponse r) throws Exception {
        if (r != null) {
            handleResponse(getNotificationStatusCallback, r);
        }
    }

    /**
     * Sends every thrown error to handleError; the IOException from reading the error body may
     * leave through this throws clause.
     */
    private void onFailure(GetNotificationStatusCallback getNotificationStatusCallback,
                           Throwable e) throws Exception {
        handleError(getNotificationStatusCallback, e);
    }

    public void requestNotificationStatus(GetNotificationStatusCallback getNotificationStatusCallback) {


        // Reports 4 when offline without making a request. It starts a new list rather than
        // appending to the existing one.
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyError(errorCodes, null, getNotificationStatusCallback);
            return;
        }

        // A new service and client are made per call and are not stored on the instance.
        ScheduledApiService scheduledApiService = new ScheduledApiService(new ApiClient());

        ScanToPay.subscribe(
                scheduledApiService.getNotificationsRx(),
                nr -> onResponse(getNotificationStatusCallback, nr),
                e -> onFailure(getNotificationStatusCallback, e)
        );
    }

    /**
     * Also used for error bodies. Gson gives null for an empty body, and the callers check for
     * that.
     */
    public final NotificationResponse parseResponse(String errorBody) {
        Gson gson = new Gson();
        NotificationResponse transactionHistoryLigneResponse = gson.fromJson(errorBody, NotificationResponse.class);
        return transactionHistoryLigneResponse;
    }

    /**
     * Does nothing when the callback is null; otherwise passes the list and the message, which may
     * be null.
     */
    public final void notifyError(ArrayList<Integer> errorCodes, String serverMessage, GetNotificationStatusCallback getNotificationStatusCallback) {
        if (getNotificationStatusCallback != null) {
            getNotificationStatusCallback.onGetNotificationStatusError(errorCodes, serverMessage);
        }
    }

    /**
     * The body's code picks the outcome: 200 delivers the first notification, 1022 reports [30],
     * and any other code reports [1], each error with the server message. A body with code 1022
     * and message m gives onGetNotificationStatusError([30], m).
     */
    public final void handleResponse(GetNotificationStatusCallback getNotificationStatusCallback, NotificationResponse r) {
        errorCodes = new ArrayList<>();
        String serverMessage = r.getMessage();
        switch (r.getCode()) {
            case 200:
                // Only element 0 of the notifications list reaches the callback; any later entries
                // are not passed on.
                List<NotificationModel> notificationModels = r.getNotifications();
                NotificationModel notificationModel = notificationModels.get(0);
                getNotificationStatusCallback.onGetNotificationStatusSuccess(notificationModel);
                break;
            case 1022:
                errorCodes.add(30);
                notifyError(errorCodes, serverMessage, getNotificationStatusCallback);
                break;

            default:
                errorCodes.add(1);
                notifyError(errorCodes, serverMessage, getNotificationStatusCallback);
        }
    }

    /**
     * Starts a new list, logs, and picks a report from the exception type and HTTP status.
     */
    public final void handleError(GetNotificationStatusCallback getNotificationStatusCallback, Throwable e) throws IOException {
        errorCodes = new ArrayList<>();

        Logger.debug("on error");
        e.printStackTrace();

        try {

            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                // Reads the error body into a string once, which may throw IOException; both
                // logging and parsing use that string.
                String errorBody = Objects.requireNonNull(httpException.response().errorBody()).string();
                Logger.debug("error code" + httpException.code() + "   error body" + errorBody);

                switch (httpException.code()) {
                    case 400:
                        // A 400 body that parses goes through handleResponse, so a 400 with body
                        // code 1022 reports [30]; a body that Gson turns into null reports [1]
                        // with no message.
                        NotificationResponse response = parseResponse(errorBody);
                        if (response == null) {
                            errorCodes.add(1);
                            notifyError(errorCodes, null, getNotificationStatusCallback);
                            break;
                        }
                        handleResponse(getNotificationStatusCallback, response);
                        break;
                    case 404:
                        // 404 reports [2] in every case, with the body's message only when it
                        // parses.
                        errorCodes.add(2);
                        NotificationResponse notificationResponse = parseResponse(errorBody);
                        notifyError(errorCodes, notificationResponse != null ? notificationResponse.getMessage() : null, getNotificationStatusCallback);
                        break;

                    default:
                        // Any other status reports [1] and drops the server message.
                        errorCodes.add(1);
                        notifyError(errorCodes, null, getNotificationStatusCallback);
                }
            } else {
                // Errors that are not HttpException report [1] with no message.
                errorCodes.add(1);
                notifyError(errorCodes, null, getNotificationStatusCallback);
            }

        } catch (ClassCastException ex) {
            // A ClassCastException raised in the try block is logged only, so the callback hears
            // nothing.
            Logger.debug("ClassCastException : %s", ex.getMessage());
        }
    }

}
