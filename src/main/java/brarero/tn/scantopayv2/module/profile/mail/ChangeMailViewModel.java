/*
 * Holds the e-mail form state shared with ChangeMailActivity through data binding, and submits the
 * change. updateEmail logs an analytics event when the customer allows tracking, then runs
 * validateEmail. Only if that passes does it set loading and call ScanToPay.updateEmailCustomer.
 * The callback clears loading in either case: success opens code validation for the new address,
 * and failure maps each returned code to a field error, a no-internet screen or a titleEvents
 * message.
 */
package brarero.tn.scantopayv2.module.profile.mail;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.customer.UpdateEmailCustomerCallback;

import java.util.ArrayList;

import app.scan.util.ValidationUtils;
import app.session.CustomerHolder;
import app.logging.Logger;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public class ChangeMailViewModel extends BaseViewModel {
    /**
     * Written by the activity's text watcher and read again at submit time and on success.
     */
    public MutableLiveData<String> email = new MutableLiveData<>();
    /**
     * Null means no error; the activity's observer shows any non-null string under the field.
     */
    public MutableLiveData<String> emailError = new MutableLiveData<>();


    public ChangeMailViewModel(@NonNull Application application) {
        super(application);
    }


    public void onBack() {
        navigator.openProfile();
    }

    public void updateEmail() {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getApplication());
        // The event is sent only when the current customer has tracking enabled. It is logged
        // before validation, so rejected attempts are counted too.
        if (CustomerHolder.getInstance().getCustomer().isTrackingEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "modifier_mail");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "modifier_mail");
            bundle.putString("full_text", "modifier_mail");
            mFirebaseAnalytics.logEvent("modifier_mail", bundle);
        }
        // A validation failure has already set emailError, so no request is made and loading is
        // left unchanged.
        if (validateEmail(email.getValue())) {
            loading.setValue(true);

            ScanToPay.updateEmailCustomer(email.getValue(), new UpdateEmailCustomerCallback() {
                @Override
                public void OnUpdateEmailError( ArrayList<Integer> codeError, String msg) {
                    loading.setValue(false);
                    handleErrors(codeError, msg);
                }

                @Override
                public void OnUpdateEmailSuccess() {
                    loading.setValue(false);
                    // The address is read from email again when the callback fires and passed
                    // along with the 5 to the code-validation screen.
                    navigator.openCodeValidation(5, email.getValue());

                }

                // An empty list shows nothing. Otherwise each code is handled in turn, so a list
                // with several codes can post several messages.
                public final void handleErrors(ArrayList<Integer> codeError, String msg) {
                    if (codeError.isEmpty()) {
                        return;
                    }
                    Logger.debug("Callback ERROR :: CODE IS %s", codeError);

                    for (int i = 0; i < codeError.size(); i++) {
                        // Zero means there is no generic title. Only the 404, 500 and unknown
                        // branches set a resource id, and the check after the switch turns it into
                        // a titleEvents message.
                        int titleResId = 0;

                        switch (codeError.get(i)) {
                            case 22:
                                // Code 22 is shown as a field error under the e-mail box rather
                                // than as a title message.
                                emailError.setValue(getApplication().getString(R.string.error_email_exist));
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
                            // one; with msg null, for example code 99, titleResId becomes
                            // error_unknown.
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
     * Both checks run even after the first one fails, so when both fail, the second message
     * overwrites the first in emailError. The result is true only if neither check fails.
     */
    public boolean validateEmail(String email) {
        boolean isValide = true;
        if (!ValidationUtils.isValidEmail(email)) {
            emailError.setValue(getApplication().getString(R.string.error_email_invalide));
            isValide = false;
        }
        // Resubmitting the stored customer address is rejected. String.equals makes this an exact,
        // case-sensitive match.
        if ((email.equals(CustomerHolder.getInstance().getCustomer().getEmail()))) {
            emailError.setValue(getApplication().getString(R.string.email_exist_error));
            isValide = false;
        }

        return isValide;
    }

}
