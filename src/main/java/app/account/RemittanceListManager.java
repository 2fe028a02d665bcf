/*
 * Fetches a page of remittances for an id and reports either the first result object or numeric
 * error codes to a RemittanceListCallback. getList checks connectivity and subscribes with id,
 * page and pageSize. These three values are carried through onListResponse, onListError and
 * handleTokenExpired, so a retry after re-authentication repeats the same request.
 * handleListException parses an HTTP 400 body and runs it through handleListResponse, so server
 * codes arrive by either path. errorCodes is replaced at the start of each handling pass and
 * passed to the callback.
 */
package app.account;

import app.logging.Logger;
import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.remittance.RemittanceListCallback;
import com.sdk.stp.data.network.responses.StandardResponse;
import com.sdk.stp.data.network.responses.Remittance.list.ListRemittanceResponse;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.HttpException;

public class RemittanceListManager {

    public static RemittanceListManager instance;
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    public static RemittanceListManager getInstance() {
        if (instance == null) {
            instance = new RemittanceListManager();
        }

        return instance;
    }

    private void onListResponse(final RemittanceListCallback callback, String transactionId,
                                int page,
                                int pageSize,
                                final ListRemittanceResponse response) throws Exception {
        // A null reply produces no callback.
        if (response != null)
            handleListResponse(callback, response, transactionId, page, pageSize);
    }

    private void onListError(final RemittanceListCallback callback, String transactionId,
                             int page,
                             int pageSize,
                             final Throwable throwable) throws Exception {
        handleListException(callback, throwable, transactionId, page, pageSize);
    }

    public final ListRemittanceResponse parseListResponse(String error) {
        // Delegates to StandardResponse.readErrorBody with the target class and a fresh
        // ListRemittanceResponse.
        return StandardResponse.readErrorBody(error, ListRemittanceResponse.class, new ListRemittanceResponse());
    }

    public final void notifyListError(ArrayList<Integer> errorCodes, String error,
                                      RemittanceListCallback callback) {
        if (callback != null)
            callback.OnListRemittanceError(errorCodes, error);
    }

    public final void handleListResponse(RemittanceListCallback callback, ListRemittanceResponse response,
                                         String id,
                                         int page,
                                         int pageSize) {
        errorCodes = new ArrayList<>();
        String message = response.getMessage();

        switch (response.getCode()) {
            case 200:
                // Only the first result is delivered; an empty results list throws here.
                callback.OnListRemittanceSuccess(response.getResults().get(0));
                break;
            case 403:
            case 1002:
                // Example: a 1002 reply for page 2 of size 20 re-authenticates and, on success,
                // requests page 2 of size 20 again.
                handleTokenExpired(callback, id, page, pageSize);
                break;
            default:
                errorCodes.add(1);
                notifyListError(errorCodes, message, callback);
        }
    }

    public final synchronized void handleTokenExpired(RemittanceListCallback callback, String id, int page,
                                                      int pageSize) {
        Logger.debug("HANDLE TOKEN EXPIRED");

        AuthenticationManager.getInstance().authenticate(new AuthenticationCallback() {
            @Override
            public void OnAuthenticationError(ArrayList<Integer> errorCodes, String message) {
                // Adds to the manager's list, not the parameter of the same name. That list was
                // recreated by the pass that led here, so the callback then sees [3].
                RemittanceListManager.this.errorCodes.add(3);
                notifyListError(RemittanceListManager.this.errorCodes, message, callback);
            }

            @Override
            public void OnAuthenticationSuccess(AuthenticationResultResponse result) {
                getList(id, page, pageSize, callback);
            }
        });
    }

    /**
     * The id is passed on unchecked; only the network is checked, and with no network [4] is
     * reported without a request.
     */
    public void getList(String id, int page, int pageSize, RemittanceListCallback callback) {
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyListError(errorCodes, null, callback);
            return;
        }

        ScheduledApiService caller = new ScheduledApiService(new ApiClient());
        ScanToPay.subscribe(caller.listRemittancesRx(id, page, pageSize),
                response -> onListResponse(callback, id, page, pageSize, response),
                throwable -> onListError(callback, id, page, pageSize, throwable));
    }

    public final void handleListException(RemittanceListCallback callback, final Throwable throwable,
                                          String id, int page,
                                          int pageSize) throws IOException {
        errorCodes = new ArrayList<>();
        Logger.debug("on error");
        throwable.printStackTrace();

        try {
            if (throwable instanceof HttpException) {
                HttpException error = (HttpException) throwable;
                // A missing error body throws NullPointerException out of this method, as only
                // ClassCastException is caught below.
                Objects.requireNonNull(error.response().errorBody());
                String errorBody = error.response().errorBody().string();

                Logger.debug("error code" + error.code() + " " + "  error body" + errorBody);

                switch (error.code()) {
                    case 400:
                        handleListResponse(callback, parseListResponse(errorBody), id, page,
                                pageSize);
                        break;
                    case 403:
                        handleTokenExpired(callback, id, page, pageSize);
                        break;
                    case 404:
                        // A 404 reports 2 with the message read from the parsed body.
                        errorCodes.add(2);
                        notifyListError(errorCodes, parseListResponse(errorBody).getMessage(), callback);
                        break;
                    default: {
                        errorCodes.add(1);
                        notifyListError(errorCodes, null, callback);
                    }
                }
            } else if (!(throwable instanceof ProtocolException)) {
                errorCodes.add(1);
                notifyListError(errorCodes, null, callback);
            }
        } catch (ClassCastException e) {
            // Only logged; the callback is not called.
            Logger.debug("ClassCastException : %s", e.getMessage());
        }

        // A ProtocolException is not reported above. Re-authentication and a new
        // request follow.
        if (throwable instanceof ProtocolException) {
            handleTokenExpired(callback, id, page, pageSize);
        }
    }
}
