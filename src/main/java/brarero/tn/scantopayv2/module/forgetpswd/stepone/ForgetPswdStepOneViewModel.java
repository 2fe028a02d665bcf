/*
 * Validates the recovery email and asks the SDK to send a recovery code, then opens code
 * validation with mode 4 for that email. The email and its error message are shared with the
 * activity, which writes email and shows emailError. loading is set true only once validation
 * passes and is cleared on success and on error.
 */
package brarero.tn.scantopayv2.module.forgetpswd.stepone;

import app.logging.Logger;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.customer.ForgotPasswordStepOneCallback;

import java.util.ArrayList;

import app.scan.util.ValidationUtils;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public class ForgetPswdStepOneViewModel extends BaseViewModel {

    public MutableLiveData<String> email = new MutableLiveData<>();
    public MutableLiveData<String> emailError = new MutableLiveData<>();

    public ForgetPswdStepOneViewModel(@NonNull Application application) {
        super(application);
    }

    public void onBackClicked() {
        this.navigator.openWelcome();
    }

    /**
     * An invalid email only sets emailError; no request is sent and loading is untouched.
     */
    public void submitEmail() {
        if (validateEmail(email.getValue())) {
            loading.setValue(true);
            ScanToPay.forgotPasswordStepOne(email.getValue(), "33333", new ForgotPasswordStepOneCallback() {
                @Override
                public void OnForgotPasswordStepOneSuccess() {
                    loading.setValue(false);
                    navigator.openCodeValidation(4, email.getValue());
                }

                @Override
                public void OnForgotPasswordStepOneError(ArrayList<Integer> error, String message) {
                    // loading is cleared after the handler runs, so a code 20 response has cleared
                    // it twice by then.
                    handleErrors(error, message);
                    loading.setValue(false);
                }

                public final void handleErrors(ArrayList<Integer> error, String message) {
                    if (error.isEmpty()) {
                        return;
                    }
                    Logger.debug("Callback ERROR :: CODE IS %s", error);
                    for (int i = 0; i < error.size(); i++) {
                        Integer code = error.get(i);
                        int app_msg = 0;
                        switch (code) {
                            case 4:
                                navigator.showNoInternet();
                                break;
                            // Code 20 opens code validation just like success does, so this error
                            // still moves the user on.
                            case 20:
                                loading.setValue(false);
                                navigator.openCodeValidation(4, email.getValue());
                                break;
                            case 1:
                                app_msg = R.string.error_500;
                                break;
                            case 2:
                                app_msg = R.string.error_404;
                                break;
                            case 3:
                                Logger.debug("Refresh Token Expired");
                                break;
                            default:
                                if (message == null) {
                                    app_msg = R.string.error_unknown;
                                } else {
                                    titleEvents.setValue(message);
                                }
                                break;
                        }
                        if (app_msg != 0) {
                            titleEvents.setValue(getApplication().getString(app_msg));
                        }
                    }
                }

            });
        }
    }

    /**
     * Sets the message on failure but never clears it; the activity clears it on edit or focus.
     */
    public boolean validateEmail(String value) {
        boolean isValidEmail = ValidationUtils.isValidEmail(value);
        if (!isValidEmail) {
            emailError.setValue(getApplication().getString(R.string.error_email_invalide));
        }
        return isValidEmail;
    }

}
