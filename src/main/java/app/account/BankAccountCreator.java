/*
 * Creates a bank account on the server from an AuthenticationModel and reports the outcome through
 * a CreateBankAccountCallback, either as a success call or as a list of integer error codes with
 * an optional server message. createBankAccount checks connectivity and the required fields, then
 * subscribes to the profile-update request. Replies go to processResponse and failures go to
 * handleCreateFailure, which can also send a parsed 400 body back into processResponse. errorCodes
 * is shared state: most steps replace it with a fresh list before filling it, while reauthenticate
 * appends to whichever list is current. Token-expiry answers reauthenticate and then call
 * createBankAccount again with the same arguments.
 */
package app.account;

import app.logging.Logger;
import android.text.TextUtils;

import app.model.AuthenticationModel;
import app.network.ApiClient;
import app.network.ScheduledApiService;
import app.util.ConnectivityChecker;

import com.google.gson.Gson;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.account.CreateBankAccountCallback;
import com.sdk.stp.data.network.responses.StandardResponse;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * Handles creating a new bank account on the server.
 * Uses the API client to create account and handles various error scenarios.
 */
public class BankAccountCreator {
    /**
     * Created lazily by getInstance on first use and reused after that.
     */
    public static BankAccountCreator instance;
    /**
     * Holds the codes for the request being handled; the list given to a callback is the same
     * object this field points to at that moment.
     */
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    public static BankAccountCreator getInstance() {
        if (instance == null) {
            instance = new BankAccountCreator();
        }
        return instance;
    }

    /**
     * The order is connectivity, then field validation, then the network call; each early exit has
     * already reported its error codes before returning.
     */
    public void createBankAccount(AuthenticationModel request, CreateBankAccountCallback callback) {
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            // The list is reset before appending, so only 4 is delivered.
            errorCodes = new ArrayList<>();
            errorCodes.add(4);
            notifyCreateError(errorCodes, null, callback);
            return;
        }

        // validateCreateRequest returns true only after it has notified the callback, so returning
        // here means no request is sent with an empty IBAN or name.
        if (validateCreateRequest(request, callback)) return;

        // Each call builds a new ApiClient; results go to handleCreateResponse and errors go to
        // handleCreateFailure through handleCreateError.
        ScanToPay.subscribe(new ScheduledApiService(new ApiClient()).updateProfileRx(request),
            response -> handleCreateResponse(callback, request, response),
                e -> handleCreateError(callback, request, e));
    }

    private void handleCreateResponse(CreateBankAccountCallback callback,
                                    AuthenticationModel request, StandardResponse response) throws Exception {
        // A null response ends without any callback.
        if (response != null) {
            processResponse(callback, response, request);
        }
    }

    private void handleCreateError(CreateBankAccountCallback callback,
                                 AuthenticationModel request, Throwable e) throws Exception {
        handleCreateFailure(callback, e, request);
    }

    /**
     * Maps the server code to error codes and then notifies. Example: code 1000 with error params
     * s2p-iban and s2p-email gives [10, 2] and a null message; code 1005 gives [13] with the
     * server message. For 201, 403 and 1002 the final notify call still runs but sends nothing,
     * because the list stays empty and notifyCreateError skips empty lists.
     */
    public final void processResponse(CreateBankAccountCallback callback,
                               StandardResponse response, AuthenticationModel request) {

        errorCodes = new ArrayList<>();
        String msg = response.getMessage();

        switch (response.getCode()) {
            case 201:
                callback.OnCreateBankAccountSuccess();
                break;
            case 403:
                reauthenticate(callback, request);
                break;
            case 1000:
                // Adds one code per reported error, in the server's order, so repeated params give
                // repeated codes.
                for (int i = 0; i < response.getErrors().size(); i++) {
                    switch (response.getErrors().get(i).getParam()) {
                        case "s2p-iban":
                            errorCodes.add(10);
                            break;
                        case "s2p-name":
                            errorCodes.add(18);
                            break;
                        default:
                            errorCodes.add(2);
                            break;
                    }
                }
                break;
            case 1002:
                reauthenticate(callback, request);
                break;
            case 1005:
                errorCodes.add(13);
                break;
            case 1008:
                errorCodes.add(19);
                break;
            case 1006:
                errorCodes.add(20);
                break;
            case 1007:
                errorCodes.add(28);
                break;
            default:
                errorCodes.add(1);
                break;
        }

        // Code 1000 is reported without the server message because the per-field codes already
        // describe the problem; every other code passes the message along.
        if (response.getCode() != 200 && response.getCode() != 1000) {
            notifyCreateError(errorCodes, msg, callback);
        } else if (response.getCode() != 200 && response.getCode() == 1000) {
            notifyCreateError(errorCodes, null, callback);
        }
    }

    /**
     * On success the whole create flow starts again, including the connectivity and field checks.
     * On failure, 3 is appended to the current errorCodes list, not to a fresh one.
     */
    public final synchronized void reauthenticate(CreateBankAccountCallback callback, AuthenticationModel request) {
        Logger.debug("HANDLE TOKEN EXPIRED");
        AuthenticationManager.getInstance().authenticate(new AuthenticationCallback() {
            @Override
            public void OnAuthenticationSuccess(AuthenticationResultResponse result) {
                createBankAccount(request, callback);
            }

            @Override
            public void OnAuthenticationError(ArrayList<Integer> errorCodes, String msg) {
                BankAccountCreator.this.errorCodes.add(3);
                notifyCreateError(BankAccountCreator.this.errorCodes, msg, callback);
            }
        });
    }

    /**
     * Turns a thrown error into codes. For an HttpException, a 400 body is parsed and handled like
     * a normal reply, 404 gives code 2 with the parsed message if there is one, and other statuses
     * give 1. Non-HTTP errors other than ProtocolException give 1.
     */
    public final void handleCreateFailure(CreateBankAccountCallback callback, Throwable e, AuthenticationModel request) throws IOException {

        Logger.debug("on error");
        e.printStackTrace();

        try {
            if (e instanceof HttpException) {
                HttpException error = (HttpException) e;
                // A response body stream can be read only once, so it is stored in body and reused
                // below. If there is no error body, requireNonNull throws a NullPointerException,
                // which leaves this method.
                String body = Objects.requireNonNull(error.response().errorBody()).string();
                Logger.debug("error code" + error.code() + "   error body" + body);

                switch (error.code()) {
                    case 400:
                        StandardResponse response = parseStandardResponse(body);
                        // When parsing yields null, code 1 is reported instead of passing null to
                        // processResponse.
                        if (response == null) {
                            errorCodes.add(1);
                            notifyCreateError(errorCodes, null, callback);
                            break;
                        }
                        processResponse(callback, response, request);
                        break;
                    case 403:
                        // An HTTP 403 reauthenticates here, as a 403 code inside a response body
                        // does.
                        reauthenticate(callback, request);
                        break;
                    case 404:
                        errorCodes.add(2);
                        StandardResponse parsed = parseStandardResponse(body);
                        notifyCreateError(errorCodes, parsed != null ? parsed.getMessage() : null, callback);
                        break;
                    default:
                        errorCodes.add(1);
                        notifyCreateError(errorCodes, null, callback);
                        break;
                }

            } else if (!(e instanceof ProtocolException)) {
                errorCodes.add(1);
                notifyCreateError(errorCodes, null, callback);
            }
        } catch (ClassCastException e2) {
            Logger.debug("ClassCastException : %s", e2.getMessage());
        }

        // A ProtocolException is not reported above. Reauthentication runs, and the retry
        // reports the outcome.
        if (e instanceof ProtocolException) {
            reauthenticate(callback, request);
        }
    }

    /**
     * Gson throws JsonSyntaxException on malformed JSON, and the exception propagates to the
     * caller.
     */
    public final StandardResponse parseStandardResponse(String errorBody) {
        return new Gson().fromJson(errorBody, StandardResponse.class);
    }

    /**
     * Returns true after notifying the callback when a field is missing. An empty IBAN adds 10 and
     * an empty name adds 18, so if both are missing the callback gets [10, 18].
     */
    public final boolean validateCreateRequest(AuthenticationModel user, CreateBankAccountCallback listener) {
        errorCodes = new ArrayList<>();

        if (TextUtils.isEmpty(user.getIban())) {
            errorCodes.add(10);
        }
        if (TextUtils.isEmpty(user.getName())) {
            errorCodes.add(18);
        }

        if (errorCodes.size() != 0) {
            notifyCreateError(errorCodes, null, listener);
            return true;
        }
        return false;
    }

    /**
     * Does nothing for a null callback or an empty list; this is what keeps the success and
     * reauthentication paths of processResponse silent.
     */
    public final void notifyCreateError(ArrayList<Integer> errorCodes, String message,
                                 CreateBankAccountCallback callback) {
        if (callback != null && !errorCodes.isEmpty()) {
            callback.OnCreateBankAccountError(errorCodes, message);
        }
    }
}
