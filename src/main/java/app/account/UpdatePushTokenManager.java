/*
 * Sends a push token and an enabled flag through ScheduledApiService.setNotificationEnabledRx, and
 * reports to an UpdatePushTokenCallback. After a connectivity check the request is subscribed.
 * Results go to handleResponse and errors to handleFailure, each starting a fresh errorCodes list.
 * There is no re-authentication step: a ProtocolException or any other non-HTTP error is reported
 * as code 1.
 */
package app.account;

import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.customer.UpdatePushTokenCallback;
import com.sdk.stp.data.network.responses.StandardResponse;
import com.sdk.stp.data.network.responses.customer.NotificationResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import app.logging.Logger;

import retrofit2.HttpException;

public class UpdatePushTokenManager {

    public static UpdatePushTokenManager instance;
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    /**
     * Creates the shared instance on first use; later calls return the same object, so errorCodes
     * is shared by all callers.
     */
    public static UpdatePushTokenManager getInstance() {
        if (instance == null) {
            instance = new UpdatePushTokenManager();
        }
        return instance;
    }

    public void updatePushToken(String pushToken, Boolean enabled, UpdatePushTokenCallback callback) {
        // Offline, the list is replaced and holds only code 4, and the request is
        // not sent.
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyError(errorCodes, null, callback);
            return;
        }

        ScanToPay.subscribe(new ScheduledApiService(new ApiClient()).setNotificationEnabledRx(pushToken, enabled),
                requestResponse -> onResponse(callback, requestResponse),
                error -> onFailure(callback, error));
    }

    /**
     * A null response is dropped without any callback.
     */
    private void onResponse(UpdatePushTokenCallback callback, StandardResponse requestResponse) throws Exception {
        if(requestResponse!=null){
            handleResponse(callback, requestResponse);
        }

    }
    private void onFailure(UpdatePushTokenCallback callback, Throwable error) throws Exception {
        handleFailure(callback, error);
    }

    /**
     * Gson reads the body as NotificationResponse. Because handleFailure passes the result to
     * handleResponse, NotificationResponse must be usable where a StandardResponse is expected.
     */
    public final NotificationResponse parseResponse(String stringResponse) {
        Gson jsonParser = new Gson();
        return jsonParser.fromJson(stringResponse, NotificationResponse.class);
    }

    /**
     * Empty lists are not reported, so a 1000 body with no error entries sends no callback.
     */
    public final void notifyError(ArrayList<Integer> errorCodes, String error, UpdatePushTokenCallback callback) {
        if (callback != null && !errorCodes.isEmpty()) {
            callback.OnUpdatePushTokenError(errorCodes, error);
        }
    }

    /**
     * 200 succeeds. 1000 maps each field error, s2p-notification-enabled to 25 and any other param
     * to 2, and reports without a message. Any other code gives [1] with the server message.
     * Example: a 1000 body with one error on s2p-notification-enabled yields
     * OnUpdatePushTokenError([25], null).
     */
    public final void handleResponse(UpdatePushTokenCallback callback, StandardResponse loginResponse) {
        errorCodes = new ArrayList<>();
        String description = loginResponse.getMessage();
        switch (loginResponse.getCode()) {
            case 200:
                callback.OnUpdatePushTokenSuccess();
                break;
            case 1000:
                for(int i = 0; i < loginResponse.getErrors().size(); i++){
                    switch (loginResponse.getErrors().get(i).getParam()){
                        case "s2p-notification-enabled":
                            errorCodes.add(25);
                            break;
                        default:
                            errorCodes.add(2);
                    }
                }
                break;
            default:
                errorCodes.add(1);
                break;
        }

        // Validation errors (1000) are reported without the server message
        if(loginResponse.getCode() != 200 && loginResponse.getCode() != 1000){
            notifyError(errorCodes, description, callback);
        }else if(loginResponse.getCode() != 200 && loginResponse.getCode() == 1000){
            notifyError(errorCodes, null, callback);
        }
    }


    public final void handleFailure(UpdatePushTokenCallback callback, Throwable error) throws IOException {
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
                        // A 400 is handled by the code inside its parsed body, the same way as a
                        // normal response.
                        handleResponse(callback, parseResponse(errorBody));
                        break;
                    case 404: {
                        errorCodes.add(2);
                        String message = null;
                        try {
                            NotificationResponse parsed = parseResponse(errorBody);
                            if (parsed != null) {
                                message = parsed.getMessage();
                            }
                        } catch (JsonParseException e) {
                            Logger.debug("JsonParseException : %s", e.getMessage());
                        }
                        notifyError(errorCodes, message, callback);
                        break;
                    }
                    default:
                        errorCodes.add(1);
                        notifyError(errorCodes, null, callback);
                        break;
                }

            } else {
                // Any non-HTTP error, ProtocolException included, reports [1].
                errorCodes.add(1);
                notifyError(errorCodes, null, callback);
            }
        }
        catch(ClassCastException e){
            // Only logged; the callback hears nothing in this case.
            Logger.debug("ClassCastException : %s", e.getMessage());
        }

    }

}
