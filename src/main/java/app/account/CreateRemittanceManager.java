/*
 * Sends the shared CreateRemittanceRequest to the backend and turns the outcome into a success
 * call or an error call with numeric codes on a CreateRemittanceCallback. createRemittance checks
 * connectivity, stamps the branch code and subscribes; replies go to handleCreateResponse and
 * failures to handleCreateException, where an HTTP 400 body is parsed and run through the same
 * code switch. Code 403, 1002 or a ProtocolException triggers handleTokenExpired, which
 * authenticates and resends the same request. errorCodes and the reauthenticating flag are
 * instance state shared by these steps. The request is reset after a 201 reply, after a failed
 * call that starts no re-authentication, and when re-authentication fails.
 */
package app.account;

import app.logging.Logger;
import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;
import app.util.RequestUtils;

import com.google.gson.Gson;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.remittance.CreateRemittanceCallback;
import com.sdk.stp.data.network.requests.CreateRemittanceRequest;
import com.sdk.stp.data.network.responses.StandardResponse;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * a singleton class to manage create remittance
 */
public class CreateRemittanceManager {

    public static CreateRemittanceManager instance;
    /**
     * Replaced with a new list at the start of each handling pass, then filled with the codes
     * handed to the callback; the callback receives this same list object.
     */
    public ArrayList<Integer> errorCodes = new ArrayList<>();
    /**
     * Set by handleTokenExpired and read by onCreateError to decide whether the shared request may
     * be reset.
     */
    private boolean reauthenticating;

    public static CreateRemittanceManager getInstance() {
        if (instance == null) {
            instance = new CreateRemittanceManager();
        }

        return instance;
    }

    private void onCreateResponse(final CreateRemittanceCallback callback,
                                  final StandardResponse response) throws Exception {
        // A null reply produces no callback.
        if (response != null)
            handleCreateResponse(callback, response, CreateRemittanceRequest.getInstance());
    }

    private void onCreateError(final CreateRemittanceCallback callback,
                               final Throwable throwable) throws Exception {
        // The shared request is cleared after a failed call, once the error has been handled,
        // unless re-authentication was started so the new send still carries its data. A failed
        // re-authentication clears it then.
        reauthenticating = false;
        handleCreateException(callback, throwable, CreateRemittanceRequest.getInstance());
        if (!reauthenticating)
            CreateRemittanceRequest.getInstance().reset();
    }

    /**
     * With no network, code 4 is reported at once and nothing is sent, leaving the request
     * untouched. Otherwise the branch code is written into the shared request on every send,
     * including resends after re-authentication.
     */
    public void createRemittance(CreateRemittanceCallback callback) {
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyCreateError(errorCodes, null, callback);
            return;
        }

        CreateRemittanceRequest.getInstance().setBranchCode(RequestUtils.getBranchCode());

        ScheduledApiService caller = new ScheduledApiService(new ApiClient());
        ScanToPay.subscribe(caller.createRemittanceRx(CreateRemittanceRequest.getInstance()),
                response -> onCreateResponse(callback, response),
                throwable -> onCreateError(callback, throwable));

    }

    /**
     * Gson returns null for an empty body, which handleCreateException checks for in its 400 case.
     */
    public final StandardResponse parseStandardResponse(String error) {
        Gson gs = new Gson();
        return gs.fromJson(error, StandardResponse.class);
    }

    public final void notifyCreateError(ArrayList<Integer> errorCodes, String message, CreateRemittanceCallback callback) {
        // With a null callback the error is dropped.
        if (callback != null) callback.OnCreateRemittanceError(errorCodes, message);
    }

    public final void handleCreateResponse(CreateRemittanceCallback callback,
                                           StandardResponse response, CreateRemittanceRequest request) {
        errorCodes = new ArrayList<>();
        String message = response.getMessage();

        switch (response.getCode()) {
            case 201:
                callback.OnCreateRemittanceSuccess();
                // Only code 201 resets the request on this path; other codes leave its data in
                // place.
                CreateRemittanceRequest.getInstance().reset();
                break;
            case 403:
            case 1002:
                handleTokenExpired(callback);
                break;
            case 1000:
                // Adds 32 once per error entry whose param is s2p-checks, so two such entries give
                // [32, 32]; with none, the list becomes [2].
                for (int i = 0; i < response.getErrors().size(); i++) {
                    if (response.getErrors().get(i).getParam().equals("s2p-checks"))
                        errorCodes.add(32);
                }
                if (!errorCodes.isEmpty()) {
                    notifyCreateError(errorCodes, null, callback);
                } else {
                    errorCodes.add(2);
                    notifyCreateError(errorCodes, null, callback);
                }
                break;
            case 1010:
                // Codes 1010 and 1011 map to 37 and 33 and, like the default 1, pass the server
                // message on.
                errorCodes.add(37);
                notifyCreateError(errorCodes, message, callback);
                break;
            case 1011:
                errorCodes.add(33);
                notifyCreateError(errorCodes, message, callback);
                break;
            default:
                errorCodes.add(1);
                notifyCreateError(errorCodes, message, callback);
        }
    }

    public final synchronized void handleTokenExpired(CreateRemittanceCallback callback) {
        Logger.debug("HANDLE TOKEN EXPIRED");
        // Set before authenticating so that onCreateError, which may have called into here, skips
        // its reset and the resend still has the request data.
        reauthenticating = true;

        AuthenticationManager.getInstance().authenticate(new AuthenticationCallback() {
            @Override
            public void OnAuthenticationError(ArrayList<Integer> errorCodes, String message) {
                // Uses the manager's own list, not the parameter with the same name. After a 403
                // reply that list was just recreated, so it then holds [3].
                CreateRemittanceManager.this.errorCodes.add(3);
                notifyCreateError(CreateRemittanceManager.this.errorCodes, message, callback);
                CreateRemittanceRequest.getInstance().reset();
            }

            @Override
            public void OnAuthenticationSuccess(AuthenticationResultResponse result) {
                // Resends through createRemittance, which checks connectivity again and reads the
                // still-filled shared request.
                createRemittance(callback);
            }
        });
    }

    public final void handleCreateException(CreateRemittanceCallback callback,
                                            final Throwable throwable, CreateRemittanceRequest request) throws IOException {
        errorCodes = new ArrayList<>();
        Logger.debug("on error");
        throwable.printStackTrace();

        try {
            if (throwable instanceof HttpException) {
                HttpException error = (HttpException) throwable;
                // A missing error body throws NullPointerException past the ClassCastException
                // handler and out of onCreateError before its reset step.
                Objects.requireNonNull(error.response().errorBody());
                String errorBody = error.response().errorBody().string();

                Logger.debug("error code" + error.code() + " " + "  error body" + errorBody);

                switch (error.code()) {
                    case 400:
                        StandardResponse parsed = parseStandardResponse(errorBody);
                        // Gson gives null for an empty body; that case is reported as code 1 and
                        // not passed to handleCreateResponse.
                        if (parsed == null) {
                            errorCodes.add(1);
                            notifyCreateError(errorCodes, null, callback);
                            break;
                        }
                        handleCreateResponse(callback, parsed, request);
                        break;
                    case 403:
                        handleTokenExpired(callback);
                        break;
                    case 404:
                        // A 404 reports [2], with the body's message when the body parses to a
                        // non-null response and null otherwise.
                        errorCodes.add(2);
                        StandardResponse deparsed = parseStandardResponse(errorBody);
                        notifyCreateError(errorCodes, deparsed != null ? deparsed.getMessage() : null, callback);
                        break;
                    default: {
                        errorCodes.add(1);
                        notifyCreateError(errorCodes, null, callback);
                    }
                }
            } else if (!(throwable instanceof ProtocolException)) {
                // Any other non-HTTP failure is reported as code 1.
                errorCodes.add(1);
                notifyCreateError(errorCodes, null, callback);
            }
        } catch (ClassCastException e) {
            // Only logged; no callback is made for this case.
            Logger.debug("ClassCastException : %s", e.getMessage());
        }

        // A ProtocolException is not reported above. It starts re-authentication and a new send,
        // which reports the outcome.
        if (throwable instanceof ProtocolException) {
            handleTokenExpired(callback);
        }
    }
}
