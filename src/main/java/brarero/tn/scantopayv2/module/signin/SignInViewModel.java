/*
 * Holds the sign-in screen's state as LiveData bound to the layout and runs the sign-in flow.
 * signIn picks the real address (the remembered one while the field still shows its masked form),
 * validates the email and then the password, and calls authenticateCustomer. On success it asks
 * Firebase for an instance ID to register a push token and stores or clears the remembered email.
 * It then opens the terms screen, the personal-data consent screen, or a screen chosen by the
 * subscription step. SDK error codes become field errors, titleEvents messages or navigation,
 * through loading, titleEvents and navigator inherited from BaseViewModel.
 */
package brarero.tn.scantopayv2.module.signin;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.logging.Logger;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.iid.InstanceIdResult;

import com.cdn.scantopay.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.AuthenticationCallback;
import com.sdk.stp.data.interfaces.customer.UpdatePushTokenCallback;
import com.sdk.stp.data.network.responses.authentification.AuthenticationResultResponse;

import java.util.ArrayList;

import app.common.SingleLiveEvent;
import app.scan.util.UiUtils;
import app.scan.util.ValidationUtils;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public class SignInViewModel extends BaseViewModel {

    /**
     * Holds the real remembered address, while email holds the masked text shown as long as the
     * field is unchanged.
     */
    public MutableLiveData<String> savedEmail = new MutableLiveData<>();

    public MutableLiveData<String> email = new MutableLiveData<>();
    public MutableLiveData<String> password = new MutableLiveData<>();

    /**
     * Set to true by signIn when the password is missing or weak; nothing here resets it.
     */
    public MutableLiveData<Boolean> passwordInvalid = new MutableLiveData<>();
    public MutableLiveData<Boolean> rememberMe = new MutableLiveData<>();

    /**
     * Filled by the activity with itself when binding is set up.
     */
    public SingleLiveEvent<Context> contextEvent = new SingleLiveEvent<>();

    public MutableLiveData<String> emailError = new MutableLiveData<>();
    public MutableLiveData<String> passwordError = new MutableLiveData<>();


    public SignInViewModel(@NonNull Application application) {
        super(application);
        // instance created but never stored
        new MutableLiveData<>();
    }

    public void openWelcome() {
        navigator.openWelcome();
    }

    public void openForgotPassword() {
        navigator.openForgetPswdStepOne();
    }

    /**
     * && short-circuits, so the password is checked only when the email passes, and a failed
     * attempt reports at most one of the two problems.
     */
    public Boolean validateCredentials(String email) {

        return validateEmail(email) && validatePassword(password.getValue());
    }


    /**
     * subscribe() starts the save, and its outcome is not observed here.
     */
    public void saveEmailPref(final String email) {
        ScanToPay.getInstance().prefs.saveEmail(email)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }


    /**
     * A null or empty email sets the inline emailError. A non-empty but malformed one posts the
     * generic invalid-input message to titleEvents instead, leaving the field error untouched.
     */
    public boolean validateEmail(String email) {
        if (email != null && !TextUtils.isEmpty(email)) {
            if (ValidationUtils.isValidEmail(email)) {
                return true;
            } else {
                titleEvents.setValue(getApplication().getResources().getString(R.string.invalid_input_toast));
                return false;
            }
        } else {
            emailError.setValue(getApplication().getString(R.string.error_email_invalide));
            return false;
        }
    }

    /**
     * Follows the same split as validateEmail: an empty password sets passwordError, and a weak
     * one posts to titleEvents.
     */
    public boolean validatePassword(String password) {
        if (password != null && !TextUtils.isEmpty(password)) {
            if (ValidationUtils.isStrongPassword(password)) {
                return true;
            } else {
                titleEvents.setValue(getApplication().getResources().getString(R.string.invalid_input_toast));
                return false;
            }
        } else {
            passwordError.setValue(getApplication().getString(R.string.error_password_invalid));
            return false;
        }
    }

    public void signIn() {

        String emailToCheck;
        if (savedEmail.getValue() != null && UiUtils.maskEmail(savedEmail.getValue()).equals(email.getValue())) {
            emailToCheck = savedEmail.getValue();
        } else {
            emailToCheck = email.getValue();
        }

        // This flag is set apart from the validation below, which repeats the strength check
        // through validatePassword.
        if (password.getValue() == null || !ValidationUtils.isStrongPassword(password.getValue())) {
            passwordInvalid.setValue(true);
        }

        if (validateCredentials(emailToCheck)) {
            // loading is raised before the asynchronous call, and both callbacks lower it.
            loading.setValue(true);
            authenticate(emailToCheck, password.getValue());
        }
    }

    public final void authenticate(final String email, String password) {
        ScanToPay.authenticateCustomer(email, password, "33333", new AuthenticationCallback() {
            @Override
            public void OnAuthenticationError(ArrayList<Integer> errorsCode, @Nullable String apiError) {
                loading.setValue(false);
                handleAuthErrors(errorsCode, apiError);
            }

            @Override
            public void OnAuthenticationSuccess(AuthenticationResultResponse result) {
                loading.setValue(false);

                // The token fetch completes on its own; navigation below does not wait for it.
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(task -> onTokenReceived(task));

                // The preference changes only after a successful authentication, so a failed
                // attempt keeps the previous remembered email.
                applyRememberMe(email);

                // The terms check comes first and then the personal-data check; only when both are
                // accepted does the subscription step pick the destination.
                if (!result.isCguValidated()) {
                    navigator.openCgu(1001, result.isPersonalData());
                } else if (!result.isPersonalData()) {
                    navigator.openRgpd(1001);
                } else {
                    routeErrorCode(result.getSubscriptionStep(), email);
                }
            }

            private void onTokenReceived(InstanceIdResult result) {
                registerPushToken(result.getToken());
            }
        });
    }

    /**
     * A null token skips the update, and a successful update does nothing further.
     */
    public final void registerPushToken(String token) {
        if (token != null) {
            ScanToPay.updatePushToken(token, true, new UpdatePushTokenCallback() {
                @Override
                public void OnUpdatePushTokenSuccess() {

                }

                @Override
                public void OnUpdatePushTokenError(ArrayList<Integer> errorsCode, @Nullable String apiError) {
                    handlePushTokenErrors(errorsCode, apiError);
                }
            });
        }
    }

    /**
     * Each code in the list is handled in turn, so several codes can post several titleEvents
     * values. Code 3 only logs and code 4 opens the no-internet screen. Codes 14 and 15 mark the
     * email or password field. Any other code shows apiError when present and the generic unknown
     * message otherwise; message left at 0 posts nothing.
     */
    private void handleAuthErrors(ArrayList<Integer> errorsCode, @Nullable String apiError) {
        if (errorsCode.isEmpty()) return;
        Logger.debug("Callback ERROR :: CODE IS %s", errorsCode);

        for (int i = 0; i < errorsCode.size(); i++) {
            int message = 0;
            // error codes reported by the SDK
            switch (errorsCode.get(i)) {
                case 1:
                    message = R.string.error_500;
                    break;
                case 2:
                    message = R.string.error_404;
                    break;
                case 3:
                    Logger.debug("Refresh Token Expired");
                    break;
                case 4:
                    navigator.showNoInternet();
                    break;
                case 13:
                    message = R.string.error_code_group_invalid;
                    break;
                case 14:
                    emailError.setValue(getApplication().getString(R.string.invalid_input_toast));
                    break;
                case 15:
                    passwordError.setValue(getApplication().getString(R.string.invalid_input_toast));
                    break;
                default:
                    if (apiError == null) {
                        message = R.string.error_unknown;
                    } else {
                        titleEvents.setValue(apiError);
                    }
                    break;
            }

            if (message != 0)
                titleEvents.setValue(getApplication().getString(message));
        }
    }

    /**
     * Uses a narrower mapping than handleAuthErrors: codes 4, 13, 14 and 15 fall into the default
     * branch here.
     */
    private void handlePushTokenErrors(ArrayList<Integer> errorsCode, @Nullable String apiError) {
        if (errorsCode.isEmpty()) return;
        Logger.debug("Callback ERROR :: CODE IS %s", errorsCode);

        for (int i = 0; i < errorsCode.size(); i++) {
            int message = 0;
            // error codes reported by the SDK
            switch (errorsCode.get(i)) {
                case 1:
                    message = R.string.error_500;
                    break;
                case 2:
                    message = R.string.error_404;
                    break;
                case 3:
                    Logger.debug("Refresh Token Expired");
                    break;
                default:
                    if (apiError == null) {
                        message = R.string.error_unknown;
                    } else {
                        titleEvents.setValue(apiError);
                    }
                    break;
            }

            if (message != 0)
                titleEvents.setValue(getApplication().getString(message));
        }
    }


    /**
     * Unboxes rememberMe. An unchecked box stores "", which loadSavedEmail reads as nothing
     * remembered.
     */
    public final void applyRememberMe(String email) {
        if (rememberMe.getValue()) {
            saveEmailPref(email);
        } else {
            saveEmailPref("");
        }
    }

    /**
     * Step 2 opens code validation with 2, step 3 opens sign-up step three, and any other value
     * records analytics and opens home.
     */
    public final void routeErrorCode(int errorCode, String email) {
        switch (errorCode) {
            case 2:
                navigator.openCodeValidation(2, email);
                break;
            case 3:
                navigator.openSignUpStepThree(email);
                break;
            default:
                navigator.saveAnalyticsAndOpenHome(true);
                break;
        }
    }
}
