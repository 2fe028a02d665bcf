/*
 * Loads the details of one account through the shared request scheduler and turns each outcome
 * into one callback call: the first details entry on success, or a list of integer error codes
 * with an optional server message. A request goes from getAccountDetails through
 * handleDetailsResponse or handleDetailsError into processDetailsResponse or handleError. An HTTP
 * 403, a body code of 403 or 1002, or a ProtocolException starts re-authentication, and success
 * there runs getAccountDetails again with the same id. errorCodes is one list shared by every call
 * on the singleton and is replaced at the start of each handling path.
 */
package app.account;

import app.logging.Logger;
import app.callbacks.account.AccountDetailsCallback;
import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;
import com.google.gson.Gson;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;
import com.sdk.stp.data.network.responses.detailsAccount.DetailsAccountResponse;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.HttpException;

public class AccountDetailsManager {
    /**
     * Created by getInstance on its first call; every caller then shares this object and its
     * errorCodes list.
     */
    public static AccountDetailsManager instance;
    /**
     * Code 4 is set when no network is available, 2 for an HTTP 404, 3 when re-authentication
     * fails and 1 for other failures.
     */
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    public static AccountDetailsManager getInstance(){
        if (instance == null)
            instance =  new AccountDetailsManager();
        return instance;
    }

    /**
     * A null result is dropped here, so the callback hears nothing for it.
     */
    private void handleDetailsResponse(AccountDetailsCallback callback,String accountId , DetailsAccountResponse response) throws Exception {
        if(response != null)
            processDetailsResponse(callback,response,accountId);
    }

    private void handleDetailsError(AccountDetailsCallback callback,String accountId ,Throwable throwable) throws Exception {
        handleError(callback,throwable,accountId);
    }

    public void getAccountDetails(String accountId,AccountDetailsCallback callback){
        // Fails with code 4 before any request is built, so no network call is made while offline.
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyError(errorCodes,null,callback);
            return;
        }
        // Both lambdas capture accountId and callback, which lets the handlers and the
        // re-authentication path repeat the same request.
        ScanToPay.subscribe(
                new ScheduledApiService(new ApiClient()).getAccountDetailsRx(accountId),
                result -> handleDetailsResponse(callback,accountId,result),
                throwable -> handleDetailsError(callback,accountId,throwable));

    }

    /**
     * Maps a JSON error body onto the normal response type, so an error body can go through the
     * same code checks as a normal body; callers check the result for null.
     */
    public final DetailsAccountResponse parseDetailsResponse(String responseBody) {
        Gson gson = new Gson();
        return gson.fromJson(responseBody,DetailsAccountResponse.class);
    }

    /**
     * Passes the list on even when it is empty; a null callback is ignored.
     */
    public final void notifyError(ArrayList<Integer> error,String message,AccountDetailsCallback callback) {
        if(callback != null){
            callback.onListLoaded(error,message);
        }
    }

    /**
     * Dispatches on the code inside the body, not the HTTP status: 200 delivers only the first
     * entry of getDetails(), 403 and 1002 re-authenticate, and any other code reports [1] with the
     * server message. Reached both for normal responses and for 400 bodies parsed by handleError.
     */
    public final void processDetailsResponse(AccountDetailsCallback callback, DetailsAccountResponse response,String accountId) {
        errorCodes = new ArrayList<>();
        String message = response.getMessage();
        int responseCode = response.getCode();
        switch (responseCode){
            case 200:
                callback.onDetailsLoaded(response.getDetails().get(0));
                break;
            case 403:
            case 1002:
                handleTokenExpired(accountId,callback);
                break;
            default:
                errorCodes.add(1);
                notifyError(errorCodes,message,callback);
        }

    }

    /**
     * Synchronized on the singleton while authentication is started. On failure 3 is appended to
     * errorCodes as it stands at that moment, not to a new list; on success getAccountDetails runs
     * again from the start, connectivity check included.
     */
    public final synchronized void  handleTokenExpired(String accountId,AccountDetailsCallback callback) {
        Logger.debug("HANDLE TOKEN EXPIRED");
        AuthenticationManager.getInstance().authenticate(new AuthenticationCallback() {
            @Override
            public void OnAuthenticationError(ArrayList<Integer> responseCode, String message) {
                errorCodes.add(3);
                notifyError(errorCodes,message,callback);
            }

            @Override
            public void OnAuthenticationSuccess(AuthenticationResultResponse response) {
                getAccountDetails(accountId,callback);
            }
        });
    }

    /**
     * Example: an HTTP 404 whose body parses gives [2] with the server message; a 400 whose body
     * parses is handed to processDetailsResponse, so a body code of 1002 inside it still leads to
     * re-authentication.
     */
    public final void handleError( AccountDetailsCallback callback,  Throwable throwable,String accountId)throws IOException {
        errorCodes = new ArrayList<>();
        Logger.debug("on error");
        throwable.printStackTrace();
        try {
            if (throwable instanceof HttpException) {
                HttpException responseBody = (HttpException) throwable;
                // The error body can be read only once, so its string is kept and used both for
                // logging and for parsing.
                String error = Objects.requireNonNull(responseBody.response().errorBody()).string();
                Logger.debug("error code" + responseBody.code() + "   error body"+error);
                switch (responseBody.code()) {
                    case 404:
                        errorCodes.add(2);
                        DetailsAccountResponse deparsed = parseDetailsResponse(error);
                        notifyError(errorCodes, deparsed != null ? deparsed.getMessage() : null, callback);
                        break;
                    case 400:
                        DetailsAccountResponse parsed = parseDetailsResponse(error);
                        if (parsed == null) {
                            errorCodes.add(1);
                            notifyError(errorCodes,null, callback);
                            break;
                        }
                        processDetailsResponse(callback,parsed,accountId);
                        break;
                    case 403:
                        handleTokenExpired(accountId,callback);
                        break;
                    default:
                        errorCodes.add(1);
                        notifyError(errorCodes,null, callback);
                }
            }else if (!(throwable instanceof ProtocolException)){
                errorCodes.add(1);
                notifyError(errorCodes,null, callback);
            }
        } catch (ClassCastException e){
            Logger.debug("ClassCastException : %s", e.getMessage());
        }
        // A protocol error is not reported above; this retry reports the outcome.
        if (throwable instanceof ProtocolException) {
            handleTokenExpired(accountId,callback);
        }
    }


}
