/*
 * Drives tutorial navigation and records a tutorial view on the customer account.
 * syncCustomerAccount sends the customer's current fields back with the tutorial count raised by
 * one. On success it stores the returned customer. On error it stops loading and posts messages on
 * titleEvents. A non-null stateLiveData marks the tutorial as opened from elsewhere, so finishing
 * closes the screen instead of opening the camera.
 */
package brarero.tn.scantopayv2.module.tutorial;

import android.app.Application;

import androidx.annotation.NonNull;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.customer.CustomerAccountCallback;
import com.sdk.stp.data.models.CustomerModel;

import java.util.ArrayList;

import app.common.SingleLiveEvent;
import app.session.CustomerHolder;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

import app.logging.Logger;

public class TutorialViewModel extends BaseViewModel {

    /**
     * Set by the activity when it was started with the "coming_from" extra; null otherwise.
     */
    public SingleLiveEvent<String> stateLiveData = new SingleLiveEvent<>();

    public TutorialViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * True when any code falls outside 1, 2 and 3, matching the default branch of handleError.
     * Example: [1, 7] gives true, [2, 3] gives false, and an empty list gives false.
     */
    private static boolean hasUnmappedCode(ArrayList<Integer> errors) {
        for (Integer code : errors) {
            if (code != 1 && code != 2 && code != 3) {
                return true;
            }
        }
        return false;
    }

    public void onSkipClicked() {
        navigator.openAddNewRemittance();
    }

    /**
     * Opened from elsewhere: closes back to the caller. First run: continues to the remittance
     * camera.
     */
    public void navigateAfterTutorial() {
        if (stateLiveData.getValue() != null)
            navigator.closeScreen();
        else
            navigator.openRemittanceCamera();
    }

    public void syncCustomerAccount() {
        // The count is read before the call, so a stored count of 2 sends 3; booleans are sent as
        // 1 or 0. The local customer keeps the old count until the server answers.
        int countTuto = CustomerHolder.getInstance().getCustomer().getCountTutos() + 1;
        CustomerModel customerModel = CustomerHolder.getInstance().getCustomer();
        ScanToPay.updateCustomerAccount(customerModel.getEmail(), customerModel.getFirstname(), customerModel.getLastname(),
                customerModel.getAvatar(), customerModel.isCguValidated() ? 1 : 0, countTuto, customerModel.getDataAnalytics() ? 1 : 0, customerModel.getPersonalDatas() ? 1 : 0, new CustomerAccountCallback() {
                    @Override
                    public void OnCustomerAccountSuccess(CustomerModel customerModel) {
                        // The holder takes the server's customer, so the next sync counts from the
                        // returned tutorial count.
                        CustomerHolder.getInstance().setCustomer(customerModel);
                    }

                    @Override
                    public void OnCustomerAccountError(ArrayList<Integer> errors, String errorMessage) {
                        loading.setValue(false);
                        // Example: errors [1, 9] with message "X" post error_500, then "X" inside
                        // handleError, and hasUnmappedCode is true so "X" is not posted again.
                        // Errors [2] with "X" post error_404 here, then "X" below. An empty list
                        // posts nothing inside handleError but still posts a non-null message
                        // below.
                        handleError(errors, errorMessage);
                        // An unmapped code already posted this message inside handleError, so it
                        // is only posted here otherwise.
                        if (errorMessage != null && !hasUnmappedCode(errors)) {
                            titleEvents.setValue(errorMessage);
                        }
                    }

                    // Same code mapping as the splash view model minus codes 4 and 13; here those
                    // fall to the default branch and use the server message or error_unknown.
                    public final void handleError(ArrayList<Integer> errors, String errorMessage) {
                        if (errors.isEmpty()) {
                            return;
                        }
                        Logger.debug("Callback ERROR :: CODE IS %s", errors);
                        for (int i = 0; i < errors.size(); i++) {
                            Integer errorCode = errors.get(i);
                            int errorMsgRes = 0;
                            switch (errorCode) {
                                case 2:
                                    errorMsgRes = R.string.error_404;
                                    break;
                                case 1:
                                    errorMsgRes = R.string.error_500;
                                    break;
                                case 3:
                                    Logger.debug("Refresh Token Expired");
                                    break;
                                default:
                                    if (errorMessage == null) {
                                        errorMsgRes = R.string.error_unknown;
                                    } else {
                                        titleEvents.setValue(errorMessage);
                                    }
                            }
                            if (errorMsgRes != 0) {
                                titleEvents.setValue(getApplication().getString(errorMsgRes));
                            }
                        }
                    }
                });
    }
}
