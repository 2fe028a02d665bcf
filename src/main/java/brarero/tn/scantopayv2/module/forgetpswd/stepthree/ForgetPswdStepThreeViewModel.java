/*
 * Holds the state of the last password reset step and sends the new password. The activity's text
 * watchers fill password, confirmPassword and passwordValid, and its intent extras fill email and
 * validationCode. submitNewPassword first checks that both entries match and then that the
 * password was marked valid. Only after both checks does it show loading and call the SDK. Success
 * opens a result message, and failure turns each error code into a message on titleEvents.
 */
package brarero.tn.scantopayv2.module.forgetpswd.stepthree;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.customer.ForgotPasswordStepThreeCallback;

import java.util.ArrayList;

import app.common.SingleLiveEvent;
import app.logging.Logger;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public class ForgetPswdStepThreeViewModel extends BaseViewModel {
    public MutableLiveData<String> password = new MutableLiveData<>();
    public MutableLiveData<String> confirmPassword = new MutableLiveData<>();
    public MutableLiveData<Boolean> passwordValid = new MutableLiveData<>();
    /**
     * Read with getValue at submit time; the activity sets it once from its launch extras.
     */
    public SingleLiveEvent<String> email = new SingleLiveEvent<>();
    public SingleLiveEvent<String> validationCode = new SingleLiveEvent<>();

    public MutableLiveData<String> confirmError = new MutableLiveData<>();

    public ForgetPswdStepThreeViewModel(@NonNull Application application) {
        super(application);
    }

    public void onBackClicked() {
        navigator.navigateBack();
    }

    public void submitNewPassword() {
        // TextUtils.equals treats two nulls as equal, so when both fields are untouched this check
        // passes and the validity test below stops the submit.
        if (!TextUtils.equals(confirmPassword.getValue(), password.getValue())) {
            titleEvents.setValue(getApplication().getString(R.string.error_confirm_password_invalid));
        } else {
            // A null flag, meaning the password field was never edited, counts as invalid and only
            // produces a log line.
            if (passwordValid.getValue() != null && passwordValid.getValue()) {
                // Both callbacks reset loading to false, so the spinner ends on success and on
                // error alike.
                loading.setValue(true);
                // The new password is passed for both the password and the confirmation arguments,
                // because equality was already checked above.
                ScanToPay.forgotPasswordStepThree(email.getValue(), "33333", validationCode.getValue(), password.getValue(), password.getValue(), new ForgotPasswordStepThreeCallback() {
                    @Override
                    public void OnForgotPasswordStepThreeError(ArrayList<Integer> errors, String serverError) {
                        loading.setValue(false);
                        reportErrors(errors, serverError);
                    }

                    @Override
                    public void OnForgotPasswordStepThreeSuccess() {
                        loading.setValue(false);
                        navigator.openResultMessage(0, getApplication().getString(R.string.forget_pswd_success_title),
                                getApplication().getString(R.string.forget_pswd_success_desc),
                                getApplication().getString(R.string.terminer), 1006);
                    }

                    // An empty list posts nothing. Codes are handled in order: 1 and 2 post the
                    // error_500 and error_404 strings, 3 is only logged, 4 opens the no-internet
                    // screen, and any other code posts serverError itself, or error_unknown when
                    // that is null. Example: [2, 7] with serverError null posts error_404 and then
                    // error_unknown.
                    public final void reportErrors(ArrayList<Integer> errors, String serverError) {
                        if (errors.isEmpty()) {
                            return;
                        }
                        Logger.debug("Callback ERROR :: CODE IS %s", errors);
                        for (int i = 0; i < errors.size(); i++) {
                            int text = 0;
                            switch (errors.get(i)) {
                                case 3:
                                    Logger.debug("Refresh Token Expired");
                                    break;
                                case 1:
                                    text = R.string.error_500;
                                    break;
                                case 2:
                                    text = R.string.error_404;
                                    break;
                                case 4:
                                    break;
                                default:
                                    if (serverError == null) {
                                        text = R.string.error_unknown;
                                        break;
                                    } else {
                                        titleEvents.setValue(serverError);
                                        break;
                                    }
                            }
                            // Code 4 picks no text in the switch, so its navigation happens here.
                            if (errors.get(i) == 4) {
                                navigator.showNoInternet();
                            }
                            // Zero means the switch chose no string resource for this code.
                            if (text != 0) {
                                titleEvents.setValue(getApplication().getString(text));
                            }
                        }
                    }
                });
            } else {
                Logger.debug("not done");
            }
        }
    }


}
