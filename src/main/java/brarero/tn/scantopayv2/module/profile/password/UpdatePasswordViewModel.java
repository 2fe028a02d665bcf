/*
 * Holds the password form values and their error and focus signals, shared with
 * UpdatePasswordActivity, and submits the change. updatePassword logs an analytics event when
 * tracking is enabled. It then requires confirmPassword to equal newPassword, then checks the
 * current and new passwords for strength, stopping at the first failure. Only after every check
 * passes does it clear the field errors, set loading and call ScanToPay.updatePasswordCustomer.
 * The callback resets loading, then either opens a success result screen or maps error codes to
 * field errors and title messages.
 */
package brarero.tn.scantopayv2.module.profile.password;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.customer.UpdatePasswordCustomerCallback;

import java.util.ArrayList;

import app.scan.util.ValidationUtils;
import app.session.CustomerHolder;
import app.logging.Logger;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public class UpdatePasswordViewModel extends BaseViewModel {
    public MutableLiveData<String> currentPassword = new MutableLiveData<>();
    public MutableLiveData<String> newPassword = new MutableLiveData<>();
    public MutableLiveData<String> confirmPassword = new MutableLiveData<>();
    /**
     * Null means no error; the activity shows any string under the matching field.
     */
    public MutableLiveData<String> currentPasswordError = new MutableLiveData<>();
    public MutableLiveData<String> newPasswordError = new MutableLiveData<>();
    /**
     * Any posted value makes the activity focus the new-password input; validatePassword uses this
     * instead of an error text when the new password is weak.
     */
    public MutableLiveData<Boolean> focusNewPasswordRequest = new MutableLiveData<>();
    public MutableLiveData<String> confirmPasswordError = new MutableLiveData<>();


    public UpdatePasswordViewModel(@NonNull Application application) {
        super(application);
    }


    public void onBack() {
        navigator.openProfile();
    }

    public void updatePassword() {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getApplication());
        if (CustomerHolder.getInstance().getCustomer().isTrackingEnabled()) {
            Bundle params3 = new Bundle();
            params3.putString(FirebaseAnalytics.Param.ITEM_ID, "modifier_mdp");
            params3.putString(FirebaseAnalytics.Param.ITEM_NAME, "modifier_mdp");
            params3.putString("full_text", "modifier_mdp");
            mFirebaseAnalytics.logEvent("modifier_mdp", params3);
        }

        // A null confirmation, or one that differs from newPassword, shows a title message and
        // skips the strength checks. For example, new "Abc12345!" with confirm "Abc12345" stops
        // here.
        if (confirmPassword.getValue() == null || !confirmPassword.getValue().equals(newPassword.getValue())) {
            titleEvents.setValue(getApplication().getString(R.string.error_confirm_password_invalid));
        } else {
            // Type 0 checks the current password and sets its field error. Type 1 checks the new
            // password and only requests focus, without setting newPasswordError.
            if (!validatePassword(0, currentPassword.getValue())) {
                return;
            }
            if (!validatePassword(1, newPassword.getValue())) {
                return;
            }
            newPasswordError.setValue(null);
            currentPasswordError.setValue(null);
            loading.setValue(true);
            // The new password, already matched against the confirmation above, is passed as both
            // the second and the third argument.
            ScanToPay.updatePasswordCustomer(currentPassword.getValue(), newPassword.getValue(), newPassword.getValue(), new UpdatePasswordCustomerCallback() {
                @Override
                public void OnUpdatePasswordError( ArrayList<Integer> codeError, String msg) {
                    loading.setValue(false);
                    handleErrors(codeError, msg);

                }

                @Override
                public void OnUpdatePasswordSuccess() {
                    loading.setValue(false);
                    navigator.openResultMessage(0, getApplication().getString(R.string.forget_pswd_success_title), getApplication().getString(R.string.forget_pswd_success_desc), getApplication().getString(R.string.terminer), 1011);

                }

                // Codes are handled in list order. Code 15 sets the current-password error and
                // returns at once, so any codes after it are ignored.
                public final void handleErrors( ArrayList<Integer> codeError, String msg) {
                    if (codeError.isEmpty()) {
                        return;
                    }
                    Logger.debug("Callback ERROR :: CODE IS %s", codeError);

                    for (int i = 0; i < codeError.size(); i++) {
                        int titleResId = 0;

                        switch (codeError.get(i)) {
                            case 15:
                                currentPasswordError.setValue(getApplication().getString(R.string.error_old_password_invalid));
                                return;

                            case 34:
                                // The same-password message is shown only when 34 is the only
                                // code; if other codes are present, it is skipped without any
                                // message.
                                if (codeError.size() == 1)
                                    newPasswordError.setValue(getApplication().getString(R.string.error_same_old_password));
                                break;

                            case 3:
                                Logger.debug("Refresh Token Expired");
                                break;
                            case 4:
                                navigator.showNoInternet();
                                break;
                            case 2:
                                titleResId = R.string.error_404;
                                break;
                            case 1:
                                titleResId = R.string.error_500;
                                break;
                            // For an unrecognised code, the server message is shown if there is
                            // one; otherwise the unknown-error text is shown through titleResId.
                            default:
                                if (msg != null) {
                                    titleEvents.setValue(msg);
                                    break;
                                } else {
                                    titleResId = R.string.error_unknown;
                                    break;
                                }
                        }

                        if (titleResId != 0) {
                            titleEvents.setValue(getApplication().getString(titleResId));
                        }
                    }
                }
            });


        }


    }


    /**
     * A null password fails before isStrongPassword is called. On failure, type 0 sets
     * currentPasswordError to the old-password message, and any other type posts
     * focusNewPasswordRequest instead of an error text.
     */
    public boolean validatePassword(int type, String password) {
        boolean isValide;
        isValide = password != null && ValidationUtils.isStrongPassword(password);

        if (!isValide) {
            if (type == 0)
                currentPasswordError.setValue(getApplication().getString(R.string.error_old_password_invalid));
            else
                focusNewPasswordRequest.setValue(true);
        }
        return isValide;


    }
}
