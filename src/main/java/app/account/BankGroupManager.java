/*
 * Fetches one bank group by its code, stores the first group returned in LocalDataStore and hands
 * it to the callback, or reports a list of integer error codes. getBankGroupDetails checks
 * connectivity and validates the code before subscribing. Results go through handleGroupResponse
 * to processGroupResponse, and failures go through handleGroupError to handleError. No path here
 * re-authenticates: an HTTP 403 is reported as code 1. errorCodes is one list shared by all calls
 * on the singleton.
 */
package app.account;

import app.logging.Logger;
import android.text.TextUtils;

import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.remote.session.LocalDataStore;
import app.util.ConnectivityChecker;
import com.google.gson.Gson;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.bank.BankGroupDetailsCallback;
import com.sdk.stp.data.network.responses.bankGroup.BankGroupResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.HttpException;

public class BankGroupManager {
    public static BankGroupManager instance;
    /**
     * Replaced at the start of each handling path; notifyError receives this same list object.
     */
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    public static BankGroupManager getInstance() {
        if (instance == null)
            instance = new BankGroupManager();

        return instance;
    }


    /**
     * A null result is dropped without any callback.
     */
    private void handleGroupResponse(BankGroupDetailsCallback callback, BankGroupResponse result) throws Exception {
        if (result != null)
            processGroupResponse(callback, result);

    }

    public final BankGroupResponse parseGroupResponse(String responseBody) {
        Gson gson = new Gson();
        return gson.fromJson(responseBody, BankGroupResponse.class);
    }

    /**
     * An empty list is never delivered, so a path that adds no code ends without a callback.
     */
    public final void notifyError(ArrayList<Integer> error, String message, BankGroupDetailsCallback callback) {
        if (callback != null && !error.isEmpty()) {
            callback.OnBankGroupDetailsError(error, message);
        }
    }

    /**
     * Example: a body with code 1000 and errors whose params are s2p-group-code and any other name
     * gives [13, 2], reported without the message; 1005 gives [13] with the message, and an
     * unknown code gives [1] with the message.
     */
    public final void processGroupResponse(BankGroupDetailsCallback callback, BankGroupResponse response) {
        errorCodes = new ArrayList<>();
        String message = response.getMessage();
        int responseCode = response.getCode();

        /*
         * HTTP 200 for ok 1000 for an invalid body
         * */
        switch (responseCode) {
            case 200:
                // The first group is stored before the callback runs, so the callback can already
                // read it from LocalDataStore.
                LocalDataStore.getInstance().setGroup(response.getGroups().get(0));
                callback.OnBankGroupDetailsSuccess(response.getGroups().get(0));
                break;
            case 1005:
                errorCodes.add(13);
                break;
            case 1000:
                // Adds one code per entry in getErrors(), in order, so repeated params give
                // repeated codes; with no entries the list stays empty and notifyError sends
                // nothing.
                for (int i = 0; i < response.getErrors().size(); i++) {
                    switch (response.getErrors().get(i).getParam()) {
                        case "s2p-group-code":
                            errorCodes.add(13);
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
        // Only code 1000 is reported without the server message; 200 reports nothing here.
        if ((response.getCode() != 200 && response.getCode() != 1000)) {
            notifyError(errorCodes, message, callback);
        } else if (response.getCode() != 200 && response.getCode() == 1000) {
            notifyError(errorCodes, null, callback);
        }
    }

    public final void handleError(BankGroupDetailsCallback callback, Throwable throwable) throws IOException {
        errorCodes = new ArrayList<>();
        Logger.debug("on error");
        Logger.logThrowable(throwable);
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
                        BankGroupResponse deparsed = parseGroupResponse(error);
                        notifyError(errorCodes, deparsed != null ? deparsed.getMessage() : null, callback);
                        break;
                    // A 400 body that parses goes through processGroupResponse like a normal
                    // response, so its 1000 field errors map the same way.
                    case 400:
                        BankGroupResponse parsed = parseGroupResponse(error);
                        if (parsed == null) {
                            errorCodes.add(1);
                            notifyError(errorCodes, null, callback);
                            break;
                        }
                        processGroupResponse(callback, parsed);
                        break;
                    // A 403 is reported as [1], with no re-authentication or retry.
                    case 403:
                        errorCodes.add(1);
                        notifyError(errorCodes, null, callback);
                        break;
                    default:
                        errorCodes.add(1);
                        notifyError(errorCodes, null, callback);
                }
            } else {
                errorCodes.add(1);
                notifyError(errorCodes, null, callback);
            }
        } catch (ClassCastException e) {
            Logger.debug("ClassCastException : %s", e.getMessage());
        }
    }
    private void handleGroupError(BankGroupDetailsCallback callback, Throwable error) throws Exception {
        handleError(callback, error);

    }



    /**
     * @param groupCode code of the bank group, must not be empty
     */
    public void getBankGroupDetails(String groupCode, BankGroupDetailsCallback callback) {
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyError(errorCodes, null, callback);
            return;
        }
        // validateGroupCode has already reported 13 when it returns true, so nothing more is sent
        // here.
        if (validateGroupCode(groupCode, callback)) return;


        ScanToPay.subscribe(
                new ScheduledApiService(new ApiClient()).getBankGroupsRx(groupCode),
                result -> handleGroupResponse(callback, result),
                throwable -> handleGroupError(callback, throwable));
    }

    /* Returns true when the group code is missing; the error is then reported to the callback */
    public final boolean validateGroupCode(String groupCode, BankGroupDetailsCallback callback) {
        // Reset first, so an empty code gives exactly [13].
        errorCodes = new ArrayList<>();
        if (TextUtils.isEmpty(groupCode)) {
            errorCodes.add(13);
            notifyError(errorCodes, null, callback);
            return true;
        }
        return false;
    }
}
