/*
 * Holds the state of the legal terms screen and drives what comes after it: it loads the group
 * legals, and on the start action either opens another screen or fetches the customer, saves the
 * account and navigates from the result. comingFrom and showRgpd must both be set before
 * dispatchStartAction does anything. The inherited customer value links the chained steps:
 * fetchCustomerAccount stores it, and both saveCustomerAccount and navigateByStatus read it back.
 * Each SDK callback maps its numeric error codes to screen messages or navigation through its own
 * local handler.
 */
package brarero.tn.scantopayv2.module.cgu;

import app.logging.Logger;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.bank.BankGroupDetailsCallback;
import com.sdk.stp.data.interfaces.customer.CustomerAccountCallback;
import com.sdk.stp.data.models.CustomerModel;
import com.sdk.stp.data.models.GroupModel;

import java.util.ArrayList;

import app.common.SingleLiveEvent;

import brarero.tn.scantopayv2.common.base.toolbar.BaseToolbarViewModel;

public class CguViewModel extends BaseToolbarViewModel {

    /**
     * Fired by emitClick; the activity scrolls on every value.
     */
    public MutableLiveData<String> clickEvent = new MutableLiveData<>();
    public MutableLiveData<Integer> comingFrom = new MutableLiveData<>();
    public MutableLiveData<Boolean> showRgpd = new MutableLiveData<>();
    /**
     * Filled from the bank group fetch and shown by the activity.
     */
    public MutableLiveData<String> legals = new SingleLiveEvent<>();

    public CguViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public int getToolbarTitle() {
        return -11;
    }

    /**
     * When showRgpd is false, comingFrom is passed on to openRgpd. Otherwise 1000 opens sign-up
     * step one, 1001 and 1002 fetch the customer, and any other value does nothing.
     */
    public void dispatchStartAction(){
        if (this.comingFrom.getValue() == null || this.showRgpd.getValue() == null) return;
        if (!this.showRgpd.getValue()) {
            this.navigator.openRgpd(this.comingFrom.getValue());
        } else {
            switch (this.comingFrom.getValue()) {
                case 1000:
                    this.navigator.openSignUpStepOne();
                    break;
                case 1001:
                case 1002:
                    fetchCustomerAccount();
                    break;
            }
        }
    }

    /**
     * Reads the customer stored by fetchCustomerAccount, not the one passed to the save callback.
     * Subscription step 2 opens code validation with mode 3, step 3 opens sign-up step three, and
     * every other step saves analytics and opens home.
     */
    public final void navigateByStatus() {
        if (this.customer.getValue() != null) {
            switch (this.customer.getValue().getSubscriptionStep()) {
                case 2:
                    this.navigator.openCodeValidation(3,
                            this.customer.getValue().getEmail());
                    break;
                case 3:
                    this.navigator.openSignUpStepThree(this.customer.getValue().getEmail());
                    break;
                default:
                    this.navigator.saveAnalyticsAndOpenHome(true);
                    break;
            }
        }
    }

    public void emitClick() {
        this.clickEvent.setValue("click");
    }

    /**
     * Requires customer to be set already, since both flags are read from it and a null customer
     * would throw. The two booleans are sent as 1 or 0, e.g. analytics true and personal data
     * false gives 1, 0.
     */
    public final void saveCustomerAccount(String email, String firstName, String lastName) {
        ScanToPay.updateCustomerAccount(email, firstName, lastName, "placeholder",
                1, 0,
                (this.customer.getValue().getDataAnalytics()) ? 1 : 0,
                (this.customer.getValue().getPersonalDatas()) ? 1 : 0,
                new CustomerAccountCallback() {
                    @Override
                    public void OnCustomerAccountSuccess(CustomerModel customer) {
                        // Cleared here even though this class never sets it to true.
                        loading.setValue(false);
                        // Only 1001 and 1002 navigate; any other value stops on this screen with
                        // loading cleared.
                        if (comingFrom.getValue() != null) {
                            if (comingFrom.getValue() == 1001) {
                                navigateByStatus();
                            } else if (comingFrom.getValue() == 1002) {
                                navigator.openHome();
                            }
                        }
                    }

                    @Override
                    public void OnCustomerAccountError(ArrayList<Integer> error, String message) {
                        loading.setValue(false);
                        handleErrors(error, message);
                    }

                    // Handles every code in list order, so one response can show several messages
                    // in turn; e.g. [1, 12] sets the server error message, then the invalid last
                    // name message. An empty list shows nothing.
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
                                    // Navigates with no message; app_msg stays 0.
                                    navigator.showNoInternet();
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
                                case 11:
                                    app_msg = R.string.error_firstname_invalid;
                                    break;
                                case 12:
                                    app_msg = R.string.error_lastname_invalid;
                                    break;
                                case 14:
                                    app_msg = R.string.error_email_invalide;
                                    break;
                                default:
                                    // An unknown code shows the server's message when there is
                                    // one, else the generic unknown error.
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

    /**
     * Stores the customer before saving because saveCustomerAccount and navigateByStatus read it
     * from the shared value. A null customer on success stops the flow silently.
     */
    public void fetchCustomerAccount() {
        ScanToPay.getCustomerAccountDetails(new CustomerAccountCallback() {
            @Override
            public void OnCustomerAccountSuccess(CustomerModel customer) {
                if (customer != null) {
                    CguViewModel.this.customer.setValue(customer);
                    // Only 1001 resends the email; every other value passes null for it.
                    if (comingFrom.getValue() != null &&
                            comingFrom.getValue() == 1001) {
                        saveCustomerAccount(customer.getEmail(),
                                customer.getFirstname(), customer.getLastname());
                    } else {
                        saveCustomerAccount(null, customer.getFirstname(),
                                customer.getLastname());
                    }
                }
            }

            @Override
            public void OnCustomerAccountError(ArrayList<Integer> error, String message) {
                handleErrors(error, message);
            }

            // Same mapping as the save handler but without the field codes 11, 12 and 14, which
            // fall to the default branch.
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

    public void fetchBankGroup() {
        // Success only publishes the legals text; a null model leaves the shown text unchanged.
        ScanToPay.retrieveBankGroupDetails("33333", new BankGroupDetailsCallback() {
            @Override
            public void OnBankGroupDetailsSuccess(GroupModel groupModel) {
                if (groupModel != null && groupModel != null) {
                    legals.setValue(groupModel.getLegals());
                }
            }

            @Override
            public void OnBankGroupDetailsError(ArrayList<Integer> error, String message) {
                handleErrors(error, message);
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
                        case 1:
                            app_msg = R.string.error_500;
                            break;
                        case 2:
                            app_msg = R.string.error_404;
                            break;
                        case 3:
                            Logger.debug("Refresh Token Expired");
                            break;
                        // Code 13 is specific to this fetch and maps to the invalid group message.
                        case 13:
                            app_msg = R.string.error_code_group_invalid;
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
