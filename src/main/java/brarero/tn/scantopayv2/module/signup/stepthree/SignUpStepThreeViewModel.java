/*
 * Holds the name step's form state and sends the names to the SDK as an account update. submit
 * rejects an empty first name, then an empty last name, by posting "first" or "last" to nameError;
 * otherwise it sets loading and calls updateAccount. updateAccount adds the email set by the
 * activity, a default avatar for the group and the analytics choice kept on the customer in
 * CustomerHolder. Success opens a result screen, and failure turns each error code into a title
 * message, the no-internet screen or a log line.
 */
package brarero.tn.scantopayv2.module.signup.stepthree;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.customer.CustomerAccountCallback;
import com.sdk.stp.data.models.CustomerModel;

import java.util.ArrayList;

import app.scan.util.AvatarUtils;
import app.scan.util.ValidationUtils;
import app.session.CustomerHolder;
import app.logging.Logger;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public class SignUpStepThreeViewModel extends BaseViewModel {

    public MutableLiveData<String> firstName = new MutableLiveData<>();
    public MutableLiveData<String> lastName = new MutableLiveData<>();
    /**
     * Carries "first" or "last" to name the empty field; the activity maps it to that field's
     * error text.
     */
    public MutableLiveData<String> nameError = new MutableLiveData<>();
    public MutableLiveData<String> email = new MutableLiveData<>();


    public SignUpStepThreeViewModel(@NonNull Application application) {
        super(application);
    }

    public void goBack() {
        navigator.openWelcome();
    }

    /**
     * Formats the description string with the current group's name as its format argument.
     */
    public void showSuccessDialog() {
        navigator.openResultMessage(
                0,
                getApplication().getString(R.string.signup_success_title),
                String.format(getApplication().getString(R.string.signup_success_desc), ScanToPay.getInstance().getGroupModel().getName()),
                getApplication().getString(R.string.demarrer), 1005);
    }

    public final void updateAccount(String firstName, String lastName) {
        // Stays 0 when no customer is held; otherwise it is 1 or 0 from the held customer's
        // analytics flag, which SignUpStepOneViewModel set.
        int analyticEnabled = 0;
        CustomerModel cust = CustomerHolder.getInstance().getCustomer();
        if (cust != null) {
            analyticEnabled = cust.getDataAnalytics() ? 1 : 0;
        }
        // The default avatar name is derived from the current group's avatar category.
        String avatarId = AvatarUtils.getDefaultAvatarName(ScanToPay.getInstance().getGroupModel().getAvatarType());

        // Both callbacks set loading back to false after submit set it to true.
        ScanToPay.updateCustomerAccount(email.getValue(), firstName, lastName, avatarId, 1, 0, analyticEnabled, 1, new CustomerAccountCallback() {
            @Override
            public void OnCustomerAccountSuccess(CustomerModel response) {
                loading.setValue(false);
                showSuccessDialog();
            }

            @Override
            public void OnCustomerAccountError(ArrayList<Integer> errorCode, String message) {
                loading.setValue(false);
                handleError(errorCode, message);
            }

            private void handleError(ArrayList<Integer> code, String message) {
                // An empty error list returns with no message.
                if (code.isEmpty()) {

                    return;
                }
                Logger.debug("Callback ERROR :: CODE IS %s", code);
                for (int i = 0; i < code.size(); i++) {
                    // Here the name and email codes 11, 12 and 14 are posted as title messages,
                    // not field errors. A value left at 0 posts nothing further: the no-internet
                    // case, the token-expired log, or a default case that already posted the
                    // server message.
                    int toastMessage = 0;
                    switch (code.get(i)) {
                        case 11:
                            toastMessage = R.string.error_firstname_invalid;
                            break;
                        case 12:
                            toastMessage = R.string.error_lastname_invalid;
                            break;
                        case 14:
                            toastMessage = R.string.error_email_invalide;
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
                        // Other codes show the server message when present, otherwise the
                        // unknown-error text; for example, [2, 99] with a null message posts the
                        // 404 text and then the unknown-error text.
                        default:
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
     * Both checks use isNotEmpty on the stored values, and the first name is checked first, so
     * when both are empty only "first" is posted.
     */
    public void submit() {
        if (!ValidationUtils.isNotEmpty(firstName.getValue())) {
            nameError.setValue("first");
            return;
        }
        if (!ValidationUtils.isNotEmpty(lastName.getValue())) {
            nameError.setValue("last");
            return;
        }

        loading.setValue(true);
        updateAccount(firstName.getValue(), lastName.getValue());

    }

}
