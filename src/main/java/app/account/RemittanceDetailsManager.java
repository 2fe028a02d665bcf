/*
 * Fetches one remittance's details by transaction id and reports either its first result or
 * numeric error codes to a RemittanceDetailsCallback. getDetails checks connectivity and the id,
 * then subscribes; replies go to handleDetailsResponse and failures to handleDetailsException,
 * which feeds a parsed HTTP 400 body back through the same code switch. Code 403, 1002 or a
 * ProtocolException starts handleTokenExpired, which authenticates and calls getDetails again with
 * the same id and callback. errorCodes is shared state, replaced at the start of each pass and
 * handed to the callback.
 */
package app.account;

import app.logging.Logger;
import android.text.TextUtils;

import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.remittance.RemittanceDetailsCallback;
import com.sdk.stp.data.network.responses.StandardResponse;
import com.sdk.stp.data.network.responses.Remittance.details.DetailsRemittanceResponse;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.HttpException;

public class RemittanceDetailsManager {

    public static RemittanceDetailsManager instance;
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    public static RemittanceDetailsManager getInstance() {
        if (instance == null) {
            instance = new RemittanceDetailsManager();
        }

        return instance;
    }

    private void onDetailsResponse(final RemittanceDetailsCallback callback, String transactionId,
                                   final DetailsRemittanceResponse response) throws Exception {
        // A null reply produces no callback.
        if (response != null)
            handleDetailsResponse(callback, response, transactionId);
    }

    private void onDetailsError(final RemittanceDetailsCallback callback, String transactionId,
                                final Throwable throwable) throws Exception {
        handleDetailsException(callback, throwable, transactionId);
    }

    /**
     * Connectivity is checked before the id, so with no network an empty id reports 4, not 31.
     */
    public void getDetails(String transactionId, final RemittanceDetailsCallback callback) {
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyDetailsError(errorCodes, null, callback);
            return;
        }

        // validateId returns true only after it has already reported code 31.
        if (validateId(transactionId, callback)) return;

        ScheduledApiService caller = new ScheduledApiService(new ApiClient());
        ScanToPay.subscribe(caller.getRemittanceDetailsRx(transactionId),
                response -> onDetailsResponse(callback, transactionId, response),
                throwable -> onDetailsError(callback, transactionId, throwable));
    }


    public final DetailsRemittanceResponse parseDetailsResponse(String error) {
        // Delegates to StandardResponse.readErrorBody with the target class and a fresh
        // DetailsRemittanceResponse.
        return StandardResponse.readErrorBody(error, DetailsRemittanceResponse.class, new DetailsRemittanceResponse());
    }

    public final void notifyDetailsError(ArrayList<Integer> errorCodes, String message,
                                         RemittanceDetailsCallback callback) {
        if (callback != null)
            callback.OnRemittanceDetailsError(errorCodes, message);
    }

    public final void handleDetailsResponse(RemittanceDetailsCallback callback, DetailsRemittanceResponse response, String id) {
        errorCodes = new ArrayList<>();
        String message = response.getMessage();

        switch (response.getCode()) {
            case 200:
                // Only the first result is delivered; an empty results list throws here.
                callback.OnRemittanceDetailsSuccess(response.getResults().get(0));
                break;
            case 403:
            case 1002:
                // The transaction id travels with the retry, so the new request asks for the same
                // remittance.
                handleTokenExpired(callback, id);
                break;
            default:
                errorCodes.add(1);
                notifyDetailsError(errorCodes, message, callback);
        }
    }

    public final synchronized void handleTokenExpired(RemittanceDetailsCallback callback, String id) {
        Logger.debug("HANDLE TOKEN EXPIRED");

        AuthenticationManager.getInstance().authenticate(new AuthenticationCallback() {
            @Override
            public void OnAuthenticationError(ArrayList<Integer> errorCodes, String message) {
                // Adds to the manager's list, not the parameter of the same name. That list was
                // recreated by the pass that led here, so it then holds [3].
                RemittanceDetailsManager.this.errorCodes.add(3);
                notifyDetailsError(RemittanceDetailsManager.this.errorCodes, message, callback);
            }

            @Override
            public void OnAuthenticationSuccess(AuthenticationResultResponse result) {
                // Retries from the start, so connectivity and the id are checked again.
                getDetails(id, callback);
            }
        });
    }

    public final void handleDetailsException(RemittanceDetailsCallback callback, final Throwable throwable, String transactionId)
            throws IOException {
        errorCodes = new ArrayList<>();
        Logger.debug("on error");
        throwable.printStackTrace();

        try {
            if (throwable instanceof HttpException) {
                HttpException error = (HttpException) throwable;
                // A missing error body throws NullPointerException out of this method; only
                // ClassCastException is caught below.
                Objects.requireNonNull(error.response().errorBody());
                String errorBody = error.response().errorBody().string();

                Logger.debug("error code" + error.code() + " " + "  error body" + errorBody);

                switch (error.code()) {
                    case 400:
                        // Example: an HTTP 400 whose body has code 1002 goes through
                        // handleDetailsResponse and starts re-authentication like an expired
                        // token.
                        handleDetailsResponse(callback, parseDetailsResponse(errorBody), transactionId);
                        break;
                    case 403:
                        handleTokenExpired(callback, transactionId);
                        break;
                    case 404:
                        // A 404 reports 36, with the message read from the parsed body.
                        errorCodes.add(36);
                        notifyDetailsError(errorCodes, parseDetailsResponse(errorBody).getMessage(), callback);
                        break;
                    default: {
                        errorCodes.add(1);
                        notifyDetailsError(errorCodes, null, callback);
                    }
                }
            } else if (!(throwable instanceof ProtocolException)) {
                errorCodes.add(1);
                notifyDetailsError(errorCodes, null, callback);
            }
        } catch (ClassCastException e) {
            // Only logged; the callback is not called.
            Logger.debug("ClassCastException : %s", e.getMessage());
        }

        // A ProtocolException is not reported above; re-authentication and the retry report it.
        if (throwable instanceof ProtocolException) {
            handleTokenExpired(callback, transactionId);
        }
    }

    /**
     * Returns true when the id is null or empty, after reporting [31]; false means the caller may
     * proceed. errorCodes is recreated either way.
     */
    public final boolean validateId(String id, RemittanceDetailsCallback callback) {
        errorCodes = new ArrayList<>();
        if (TextUtils.isEmpty(id)) {
            errorCodes.add(31);
            notifyDetailsError(errorCodes, null, callback);
            return true;
        }
        return false;
    }
}
