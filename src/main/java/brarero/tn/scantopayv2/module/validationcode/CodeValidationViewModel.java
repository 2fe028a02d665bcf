/*
 * Drives the verification-code flows for CodeValidationActivity, picking the ScanToPay SDK call
 * from the integer in comingFrom: 2 and 3 confirm an account, 4 handles a forgotten password and 5
 * confirms an updated email. resendCode asks the SDK to send a code again, while submitCode checks
 * the typed code and sends it for verification. Each SDK callback clears the inherited loading
 * flag, then reports through titleEvents, errorMessage or the inherited navigator. comingFrom must
 * be set before either entry point runs, since both switch on its unboxed value.
 */
package brarero.tn.scantopayv2.module.validationcode;

import app.logging.Logger;
import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.ResendConfirmationCodeCallback;
import com.sdk.stp.data.interfaces.customer.CustomerAccountCallback;
import com.sdk.stp.data.interfaces.customer.ForgotPasswordStepOneCallback;
import com.sdk.stp.data.interfaces.customer.ForgotPasswordStepTwoCallback;
import com.sdk.stp.data.interfaces.customer.UpdateEmailCustomerCallback;
import com.sdk.stp.data.models.CustomerModel;

import java.util.ArrayList;

import app.scan.util.ValidationUtils;
import app.session.CustomerHolder;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public class CodeValidationViewModel extends BaseViewModel {
    /**
     * Flow number taken from the launching intent; values 2 to 5 select SDK calls, and any other
     * value makes resendCode and submitCode send no request.
     */
    @SuppressLint("SupportAnnotationUsage")
    public MutableLiveData<Integer> comingFrom = new MutableLiveData<>();
    /**
     * Raw text of the code field, updated on every edit by the activity's watcher.
     */
    public MutableLiveData<String> code = new MutableLiveData<>();
    /**
     * Address the code was sent to; passed to the forgot-password and email-update calls and to
     * onAccountValidated.
     */
    public MutableLiveData<String> email = new MutableLiveData<>();
    /**
     * Inline error shown on the code boxes; a null value hides it.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public CodeValidationViewModel(@NonNull Application application) {
        super(application);
    }

    public void resendCode() {
        loading.setValue(true);
        switch (comingFrom.getValue()) {
            /* resend confirmation code */
            case 2:
            case 3:
                resendConfirmation();
                break;
            /* forget password resend */
            case 4:
                // For flow 4, a resend reruns step one of the forgot-password exchange with the
                // same email.
                startForgotPassword();
                break;
            /* resend update new email */
            case 5:
                updateEmail();
                break;
            default:
                break;
        }
    }

    /**
     * Success posts the resent notice to titleEvents; errors go through processErrorCodes.
     */
    public final void resendConfirmation() {
        ScanToPay.resendConfirmationCode(new ResendConfirmationCodeCallback() {
            @Override
            public void OnResendConfirmationCodeError(ArrayList<Integer> codeIsError, String titleIsError) {
                loading.setValue(false);
                handleCallbackError(CodeValidationViewModel.this, codeIsError, titleIsError);
            }

            @Override
            public void OnResendConfirmationCodeSuccess() {
                loading.setValue(false);
                titleEvents.setValue(getApplication().getString(R.string.validation_code_resent));
            }
        });
    }

    public void submitCode() {

        /* avoid all other control if the user did not enter a valid code */
        if (code.getValue() == null || !ValidationUtils.isSixDigitCode(code.getValue())) {
            // For example, "12345" or a null code posts the invalid-code text to errorMessage. No
            // request is made and loading is left unchanged.
            errorMessage.setValue(getApplication().getString(R.string.error_code_invalide));
            return;
        }

        // Loading is raised inside each case rather than before the switch, so an unknown flow
        // leaves it untouched. Flow 5 verifies through the same account validation call as flows 2
        // and 3.
        switch (comingFrom.getValue()) {
            case 2:
            case 3:
                loading.setValue(true);
                this.validateAccount(code.getValue());
                break;
            case 4:
                loading.setValue(true);
                this.verifyForgotPassword(email.getValue(), code.getValue());
                break;
            case 5:
                /* validation update email */
                loading.setValue(true);
                this.validateAccount(code.getValue());
                break;
            default:
                break;
        }
    }

    /**
     * Resends for flow 5 by submitting the stored email to updateEmailCustomer again; success
     * shows the same resent notice as the other resend paths.
     */
    public final void updateEmail() {
        ScanToPay.updateEmailCustomer(email.getValue(), new UpdateEmailCustomerCallback() {
            @Override
            public void OnUpdateEmailError(ArrayList<Integer> codeIsError, String titleIsError) {
                loading.setValue(false);
                handleCallbackError(CodeValidationViewModel.this, codeIsError, titleIsError);
            }

            @Override
            public void OnUpdateEmailSuccess() {
                loading.setValue(false);
                titleEvents.setValue(getApplication().getString(R.string.validation_code_resent));
            }
        });
    }

    /**
     * Errors use a local handler rather than processErrorCodes, so codes 26 and 27 reach the
     * inline errorMessage.
     */
    public final void validateAccount(String validationCode) {

        ScanToPay.validateCustomerAccount(validationCode, new CustomerAccountCallback() {
            @Override
            public void OnCustomerAccountError(ArrayList<Integer> codeIsError, String titleIsError) {
                loading.setValue(false);
                this.handleValidationErrors(codeIsError, titleIsError);
            }

            /**
             * handle errors
             * @param codeIsError code error
             * @param titleIsError title Error
             */
            private void handleValidationErrors(ArrayList<Integer> codeIsError, String titleIsError) {

                // Each code in the list is handled in order and can post its own message. For
                // example, [1, 26] posts the server-error text to titleEvents and titleIsError to
                // errorMessage.
                if (codeIsError.isEmpty())
                    return;
                Logger.debug("Callback ERROR :: CODE IS %s", codeIsError);
                for (int i = 0; i < codeIsError.size(); ++i) {
                    int message = 0;
                    switch (codeIsError.get(i)) {
                        case 1:
                            /* server error */
                            message = R.string.error_500;
                            break;
                        case 2:
                            /* not found exception */
                            message = R.string.error_404;
                            break;
                        // Unlike processErrorCodes, code 3 here only logs and leaves message at 0,
                        // so nothing is shown.
                        case 3:
                            /* token refresh  expired */
                            Logger.debug("Refresh Token Expired");
                            break;
                        case 4:
                            navigator.onRequestFailed();
                            break;
                        // Codes 26 and 27 show the SDK's own text inline on the code boxes instead
                        // of as a title.
                        case 26:
                        case 27:
                            errorMessage.setValue(titleIsError);
                            break;
                        default:
                            // Any other code shows titleIsError directly, or the generic
                            // unknown-error text when the SDK gave none.
                            if (titleIsError == null) {
                                message = R.string.error_unknown;
                            } else {
                                titleEvents.setValue(titleIsError);
                            }
                            break;
                    }
                    // Zero means the case already reported itself or posts nothing.
                    if (message != 0)
                        titleEvents.setValue(getApplication().getString(message));
                }
            }

            @Override
            public void OnCustomerAccountSuccess(CustomerModel customerModel) {
                loading.setValue(false);
                // Flow 5 stores the returned customer in CustomerHolder, then opens the success
                // screen with that customer's email. The other flows pass the stored email to
                // onAccountValidated.
                if (comingFrom.getValue() == 5) {
                    /* save and update new customer model */
                    CustomerHolder.getInstance().setCustomer(customerModel);
                    navigator.openSuccessScreen(0, getApplication().getString(R.string.forget_pswd_success_title),
                            customerModel.getEmail(), getApplication().getString(R.string.terminer), 1010);
                } else
                    navigator.onAccountValidated(email.getValue());
            }
        });
    }


    public void goBack() {
        // Flow 5 returns through navigateBackFromEmailUpdate; any other value uses navigateBack.
        if (comingFrom.getValue() == 5) {
            navigator.navigateBackFromEmailUpdate();
        } else
            navigator.navigateBack();
    }

    /**
     * Shared error handler for the resend callbacks. The String parameter shadows the errorMessage
     * LiveData field, so this method never writes the inline error and every message goes to
     * titleEvents. For example, codes [1, 99] with text "X" post the server-error string, then
     * "X".
     */
    public final void processErrorCodes(ArrayList<Integer> errorCodes, String errorMessage) {
        if (errorCodes.isEmpty())
            return;
        Logger.debug("Callback ERROR :: CODE IS %s", errorCodes);
        for (int i = 0; i < errorCodes.size(); i++) {
            int messageId = 0;
            switch (errorCodes.get(i)) {
                case 1:
                    /* server error */
                    messageId = R.string.error_500;
                    break;
                case 2:
                    /* not found exception */
                    messageId = R.string.error_404;
                    break;
                // Here code 3 posts the expired-code text, unlike the local handlers in
                // validateAccount and verifyForgotPassword, which only log it.
                case 3:
                    /* token refresh expired */
                    messageId = R.string.error_code_expired;
                    Logger.debug("Refresh Token Expired");
                    break;
                // Code 4 hands off to the navigator and posts no message.
                case 4:
                    navigator.onRequestFailed();
                    break;
                default:
                    if (errorMessage == null) {
                        messageId = R.string.error_unknown;
                    } else {
                        titleEvents.setValue(errorMessage);
                    }
                    break;
            }
            if (messageId != 0)
                titleEvents.setValue(getApplication().getString(messageId));
        }
    }

    /**
     * Static entry point for the anonymous callbacks, which pass the enclosing view model in
     * explicitly.
     */
    public static void handleCallbackError(CodeValidationViewModel viewModel, ArrayList<Integer> errorCodes, String errorMessage) {
        viewModel.processErrorCodes(errorCodes, errorMessage);
    }


    /**
     * The parameters shadow the email and code fields, so the success callback forwards exactly
     * the values this call was made with. The fixed second argument is the same string
     * startForgotPassword passes.
     */
    public void verifyForgotPassword(String email, String code) {

        ScanToPay.forgotPasswordStepTwo(email, "33333", code, new ForgotPasswordStepTwoCallback() {
            @Override
            public void OnForgotPasswordStepTwoError(ArrayList<Integer> codeIsError, String titleIsError) {
                // The local handler runs before loading is cleared, the reverse of the other
                // callbacks. Like validateAccount's handler, it sends codes 26 and 27 to the
                // inline error.
                handleValidationErrors(codeIsError, titleIsError);
                loading.setValue(false);
            }

            private void handleValidationErrors(ArrayList<Integer> codeIsError, String titleIsError) {
                if (codeIsError.isEmpty())
                    return;
                Logger.debug("Callback ERROR :: CODE IS %s", codeIsError);
                for (int i = 0; i < codeIsError.size(); ++i) {
                    int message = 0;
                    switch (codeIsError.get(i)) {
                        case 1:
                            /* server error */
                            message = R.string.error_500;
                            break;
                        case 2:
                            /* not found exception */
                            message = R.string.error_404;
                            break;
                        case 3:
                            /* token refresh  expired */
                            Logger.debug("Refresh Token Expired");
                            break;
                        case 4:
                            navigator.onRequestFailed();
                            break;
                        case 26:
                        case 27:
                            // Only email and code are shadowed in this method, so this name still
                            // refers to the view model's LiveData field.
                            errorMessage.setValue(titleIsError);
                            break;
                        default:
                            if (titleIsError == null) {
                                message = R.string.error_unknown;
                            } else {
                                titleEvents.setValue(titleIsError);
                            }
                            break;
                    }
                    if (message != 0)
                        titleEvents.setValue(getApplication().getString(message));
                }

            }

            @Override
            public void OnForgotPasswordStepTwoSuccess() {

                loading.setValue(false);
                // Forwards the email and code that were just verified to the navigator.
                navigator.onForgotPasswordCodeValidated(email, code);
            }
        });

    }

    public final void startForgotPassword() {
        // Reads the email from the field rather than a parameter and sends the same fixed second
        // argument as verifyForgotPassword; success reports the code as resent.
        ScanToPay.forgotPasswordStepOne(this.email.getValue(), "33333", new ForgotPasswordStepOneCallback() {
            @Override
            public void OnForgotPasswordStepOneError(ArrayList<Integer> codeIsError, String titleIsError) {
                loading.setValue(false);
                handleCallbackError(CodeValidationViewModel.this, codeIsError, titleIsError);

            }

            @Override
            public void OnForgotPasswordStepOneSuccess() {
                loading.setValue(false);
                titleEvents.setValue(getApplication().getString(R.string.validation_code_resent));
            }
        });

    }


}
