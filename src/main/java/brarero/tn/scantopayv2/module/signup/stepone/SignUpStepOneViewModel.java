/*
 * Holds the first sign-up screen's form state as LiveData that the activity writes and observes,
 * and turns a submit into an account-creation request. submit checks the email, then the terms
 * flag, then that both passwords match, and only then sets loading and calls createAccount. On
 * success the returned customer, tagged with the analytics choice, is stored in CustomerHolder for
 * the later step, and the code-validation screen is opened. On failure, each returned error code
 * becomes a field error, a title message, the no-internet screen or only a log line.
 */
package brarero.tn.scantopayv2.module.signup.stepone;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.customer.CustomerAccountCallback;
import com.sdk.stp.data.models.CustomerModel;

import java.util.ArrayList;

import app.common.SingleLiveEvent;
import app.scan.util.ValidationUtils;
import app.logging.Logger;
import app.session.CustomerHolder;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public class SignUpStepOneViewModel extends BaseViewModel {

    public MutableLiveData<String> email = new MutableLiveData<>();
    public MutableLiveData<String> emailError = new MutableLiveData<>();
    public MutableLiveData<String> confirmPassword = new MutableLiveData<>();
    public MutableLiveData<String> password = new MutableLiveData<>();
    /**
     * Written by the activity from the confirm-password widget's isValid result; null counts as
     * not accepted.
     */
    public MutableLiveData<Boolean> termsAccepted = new MutableLiveData<>();
    /**
     * Only ever set to true here; the activity responds to each posting by focusing the
     * confirm-password field.
     */
    public MutableLiveData<Boolean> termsError = new MutableLiveData<>();
    public MutableLiveData<String> passwordError = new MutableLiveData<>();
    /**
     * Set by the activity in onCreate; createAccount sends it as 1 when true and 0 when false.
     */
    public MutableLiveData<Boolean> analyticsEnabled = new MutableLiveData<>();

    public SingleLiveEvent<Context> activityRef = new SingleLiveEvent<>();

    public SignUpStepOneViewModel(@NonNull Application application) {
        super(application);
    }


    public void goBack() {
        navigator.openWelcome();
    }

    /**
     * The SDK call answers through the callback; both branches set loading back to false after
     * submit set it to true.
     */
    public final void createAccount(String email, String password) {

        ScanToPay.createCustomerAccount(email, password, "33333", analyticsEnabled.getValue() ? 1 : 0, new CustomerAccountCallback() {
            @Override
            public void OnCustomerAccountSuccess(CustomerModel response) {
                loading.setValue(false);
                // Step three sends the analytics consent of the held customer.
                response.setDataAnalytics(analyticsEnabled.getValue());
                CustomerHolder.getInstance().setCustomer(response);
                navigator.openCodeValidation(3, email);
            }

            @Override
            public void OnCustomerAccountError(ArrayList<Integer> errorCode, String message) {
                loading.setValue(false);
                handleError(errorCode, message);
            }

            private void handleError(ArrayList<Integer> code, String message) {
                // An empty error list returns without any message, so the only visible effect is
                // that loading is turned off.
                if (code.isEmpty()) {

                    return;
                }
                Logger.debug("Callback ERROR :: CODE IS %s", code);
                // Every code in the list is handled, so one failure can post several values in
                // turn to titleEvents and the field errors. Each LiveData keeps only the latest of them.
                for (int i = 0; i < code.size(); i++) {
                    // A non-zero string resource left here after the switch is posted to
                    // titleEvents. Cases that set a field error, open the no-internet screen or
                    // only log leave it at 0 and post nothing more.
                    int toastMessage = 0;
                    switch (code.get(i)) {
                        case 13:
                            toastMessage = R.string.error_code_group_invalid;
                            break;
                        case 15:
                            passwordError.setValue(getApplication().getString(R.string.error_password_invalid));
                            break;
                        case 14:
                            emailError.setValue(getApplication().getString(R.string.error_email_invalide));
                            break;
                        case 4:
                            navigator.showNoInternet();
                            break;
                        case 3:
                            Logger.debug("Refresh Token Expired");
                            break;
                        case 2:
                            toastMessage = R.string.error_404;
                            break;
                        case 1:
                            toastMessage = R.string.error_500;
                            break;
                        // Any other code shows the server's message as it is when there is one,
                        // otherwise the generic unknown-error string; for example, codes [15, 99]
                        // with message "x" set the password error and then post "x".
                        default:
                            toastMessage = 0;
                            if (message != null) {
                                titleEvents.setValue(message);
                            } else {
                                toastMessage = R.string.error_unknown;
                            }
                            break;
                    }

                    if (toastMessage != 0) {
                        titleEvents.setValue(getApplication().getString(toastMessage));
                    }
                }


            }
        });
    }

    /**
     * The checks run in order and stop at the first failure, each posting its own error: email,
     * then terms, then password match. A null email is validated as "". The confirm-password value
     * is sent, and at this point it equals the password.
     */
    public void submit() {
        if (validateEmail(email.getValue() != null ? email.getValue() : "")) {
            if (validateTerms()) {
                // A null password fails the match even when the confirmation is also null.
                if (password.getValue() != null && password.getValue().equals(confirmPassword.getValue())) {
                    loading.setValue(true);
                    createAccount(email.getValue(), confirmPassword.getValue());

                } else {
                    titleEvents.setValue(getApplication().getString(R.string.error_confirm_password_invalid));
                }
            }
        }
    }


    /**
     * Returns the isValidEmail result and posts the invalid-email message only on failure; a valid
     * email leaves emailError as it was.
     */
    public boolean validateEmail(String value) {
        boolean validate = ValidationUtils.isValidEmail(value);
        if (!validate) {
            emailError.setValue(getApplication().getString(R.string.error_email_invalide));
        }
        return validate;

    }

    /**
     * Returns true only when termsAccepted holds true; null or false posts termsError and returns
     * false.
     */
    public boolean validateTerms() {

        if (termsAccepted.getValue() == null || !termsAccepted.getValue()) {
            termsError.setValue(true);
            return false;
        } else {
            return true;
        }

    }


}
