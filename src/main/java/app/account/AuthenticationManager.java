/*
 * Tracks authentication against the backend through one shared instance. authenticate sends the
 * stored access token, refresh token and device id. The reply goes to handleAuthResponse and any
 * failure goes to handleAuthError, which feeds an HTTP 400 body through the same code switch. A
 * success stores the new tokens in the SDK preferences before calling OnAuthenticationSuccess.
 * Codes 1003 and 1016 also keep the reply's message in token and emit 1003 on statusSubject, which
 * pushes that token to every StringCallback registered through bindStatus. The remittance managers
 * in this package call authenticate when their own request reports an expired token.
 */
package app.account;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.logging.Logger;
import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.callbacks.StringCallback;
import app.network.ApiClient;
import app.network.ScheduledApiService;

import com.google.gson.Gson;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResponse;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * a singleton class to handle authentication status
 */
public class AuthenticationManager {

    /**
     * Created lazily by getInstance; the remittance managers reach authentication only through it.
     */
    public static AuthenticationManager instance;
    /**
     * Holds the message of the last reply with code 1003 or 1016. Successful logins store their
     * token in the preferences, not here.
     */
    public String token;
    /**
     * Emits 1003 each time a 1003 or 1016 reply is handled; subscribers added by bindStatus turn
     * each emission into a push of token.
     */
    public PublishSubject<Integer> statusSubject = PublishSubject.create();

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static AuthenticationManager getInstance() {
        if (instance == null) {
            instance = new AuthenticationManager();
        }

        return instance;
    }

    /**
     * The emitted status value is ignored; the callback gets whatever token holds when the
     * emission arrives, which is the message stored just before onNext.
     */
    private void sendToken(StringCallback stringCallback, Integer o) throws Exception {
        stringCallback.onMessage(token);
    }

    private void onAuthResponse(final AuthenticationCallback callback,
                                final AuthenticationResponse response) throws Exception {
        // A null reply is dropped, so the callback is not called for it.
        if (response != null)
            handleAuthResponse(callback, response);
    }

    private void onAuthError(final AuthenticationCallback callback,
                             final Throwable throwable) throws Exception {
        handleAuthError(callback, throwable);
    }

    /**
     * Despite the parameter name, any JSON text is parsed into an AuthenticationResponse; Gson
     * returns null for empty input.
     */
    public final AuthenticationResponse parseAuthResponse(String error) {
        Gson gs = new Gson();
        return gs.fromJson(error, AuthenticationResponse.class);
    }

    /**
     * Reports error code 3 with no message, the only code this class sends through
     * OnAuthenticationError.
     */
    public final void notifyAuthError(AuthenticationCallback callback) {
        ArrayList<Integer> errors = new ArrayList<>();
        errors.add(3);
        callback.OnAuthenticationError(errors, null);
    }

    /**
     * Codes other than 200, 1003 and 1016 are reported to the callback as an authentication error.
     */
    public final void handleAuthResponse(AuthenticationCallback callback,
                                         AuthenticationResponse response) {
        switch (response.getCode()) {
            case 200:
                handleAuthSuccess(callback, response);
                break;
            case 1003:
            case 1016:
                // The callback is notified before token changes and before bindStatus subscribers
                // are pushed the new value.
                notifyAuthError(callback);
                token = response.getMessage();
                statusSubject.onNext(1003);
                break;
            default:
                notifyAuthError(callback);
                break;
        }
    }

    public final void handleAuthSuccess(AuthenticationCallback callback,
                                        AuthenticationResponse response) {
        // Expects at least one result, and an empty list throws. When the token is empty, the
        // callback is notified of an authentication error.
        AuthenticationResultResponse successResponse = response.getResults().get(0);
        if (successResponse != null && !TextUtils.isEmpty(successResponse.getToken())) {

            // The access token is saved before the callback runs; the refresh token is written
            // through the returned stream, subscribed on the Android main thread with no result
            // handling.
            ScanToPay.getInstance().prefs.saveToken(successResponse.getToken());
            ScanToPay.getInstance().prefs.setRefreshToken(successResponse.getRefreshToken())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe();

            callback.OnAuthenticationSuccess(successResponse);
        } else {
            notifyAuthError(callback);
        }
    }

    public final void handleAuthError(AuthenticationCallback callback,
                                      Throwable throwable) throws IOException {
        Logger.debug("on error " + throwable.toString());

        // Only an HTTP 400 goes through the same code switch as a normal reply.
        // Other failures are reported to the callback as an authentication error.
        try {
            if (throwable instanceof HttpException) {
                HttpException error = (HttpException) throwable;
                // If the HTTP error has no body this throws NullPointerException, which the
                // ClassCastException handler below does not catch, so it leaves this method.
                Objects.requireNonNull(error.response().errorBody());
                String errorBody = error.response().errorBody().string();

                Logger.debug("error code" + error.code() + "   error body" + errorBody);

                switch (error.code()) {
                    case 400:
                        // Example: an HTTP 400 whose body carries code 1016 takes the same path as
                        // a normal 1016 reply, storing its message and emitting 1003.
                        handleAuthResponse(callback, parseAuthResponse(errorBody));
                        break;
                    default:
                        notifyAuthError(callback);
                        break;
                }
            } else {
                notifyAuthError(callback);
            }
        } catch (ClassCastException e) {
            // Only logged; the callback gets no notification in this case.
            Logger.debug("ClassCastException : %s", e.getMessage());
        }
    }

    @SuppressLint("CheckResult")
    public void bindStatus(StringCallback stringCallback) {
        // Each call adds one more subscription, so registering the same callback twice makes it
        // receive each token twice.
        statusSubject.subscribe(o -> sendToken(stringCallback, o));
    }

    /**
     * A new service and client are built on each call, and the tokens and device id are read from
     * the SDK at call time; the reply goes to onAuthResponse and any failure to onAuthError.
     */
    public synchronized void authenticate(AuthenticationCallback callback) {
        ScheduledApiService apiService = new ScheduledApiService(new ApiClient());
        ScanToPay.subscribe(apiService.authenticateWithTokenRx(ScanToPay.getInstance()
                        .prefs.getToken(), ScanToPay.getInstance().prefs.getRefreshToken()
                , ScanToPay.getInstance().getUdid())
                , response -> onAuthResponse(callback, response), e -> onAuthError(callback, e));
    }

}
