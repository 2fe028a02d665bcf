/*
 * Backs the profile screen: it holds the edited first and last name, a consent switch and one-shot
 * events the view observes, and turns user actions into account calls. saveProfile validates the
 * names, skips the request when nothing changed, and sends the update through
 * ScanToPay.updateCustomerAccount. On success it posts which name changed, replaces the customer
 * in CustomerHolder and fires dismissEvent. Deleting is two steps: onDeleteClicked only emits
 * deleteEvent, and deleteAccount performs the request and opens the welcome screen on success.
 * Each tap handler logs a Firebase event only when the stored customer allows data analytics, and
 * update and delete failures map each error code to a title message.
 */
package brarero.tn.scantopayv2.module.profile;

import app.logging.Logger;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.customer.CustomerAccountCallback;
import com.sdk.stp.data.interfaces.customer.DeleteCustomerCallback;
import com.sdk.stp.data.models.CustomerModel;

import java.util.ArrayList;

import app.common.SingleLiveEvent;
import app.session.CustomerHolder;

import brarero.tn.scantopayv2.common.base.toolbar.BaseToolbarViewModel;

public class ProfileViewModel extends BaseToolbarViewModel {
    /**
     * Snapshot of the stored customer taken at the start of saveProfile; the success callback
     * compares it with the server's reply to tell which names changed.
     */
    public CustomerModel customerModel;
    /**
     * Assigned only by onDeleteClicked; the other handlers use a local instance instead.
     */
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Carries the fixed string "delete" when the delete action is tapped; nothing here acts on it,
     * and the request itself is the separate deleteAccount call.
     */
    public SingleLiveEvent<String> deleteEvent = new SingleLiveEvent<>();
    /**
     * Current name inputs read by validateName and saveProfile; null or empty counts as invalid.
     */
    public SingleLiveEvent<String> firstName = new SingleLiveEvent<>();
    public SingleLiveEvent<String> lastName = new SingleLiveEvent<>();
    public SingleLiveEvent<String> firstNameError = new SingleLiveEvent<>();
    public SingleLiveEvent<String> lastNameError = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> dismissEvent = new SingleLiveEvent<>();
    /**
     * Stays null until something sets it; saveProfile treats null with unchanged names as nothing
     * to save, and otherwise sends true as 1 and false as 0.
     */
    public MutableLiveData<Boolean> switchState = new MutableLiveData<>();
    public ProfileViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public int getToolbarTitle() {
        return 15;
    }

    public void saveProfile() {
        customerModel = CustomerHolder.getInstance().getCustomer();
        Log.d("switchAutoriser", String.valueOf(switchState.getValue()));
        // Passing true makes a failed check post its error message before the early return.
        boolean valid = validateName(true);
        if (!valid)
            return;
        // Compares stored names with the inputs exactly, so a case-only or whitespace edit counts
        // as a change.
        boolean nameUnchanged = customerModel.getFirstname().equals(firstName.getValue()) && customerModel.getLastname().equals(lastName.getValue());
        // Nothing to send when the names are unchanged and the switch was never set
        if (nameUnchanged && switchState.getValue() == null) {
            dismissEvent.setValue(false);
            return;
        }

        // Loading stays on until one of the callbacks clears it.
        loading.setValue(true);
        FirebaseAnalytics firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(getApplication());
        // Logging depends on the stored customer's analytics flag, not on the switch being saved;
        // all three params carry the same event name.
        if (CustomerHolder.getInstance().getCustomer().getDataAnalytics()) {
            Bundle bundle = new Bundle();
            String valueid = "modifier_nom_prenom";
            String valuename = "modifier_nom_prenom";
            String valuetext = "modifier_nom_prenom";
            bundle.putString(com.google.firebase.analytics.FirebaseAnalytics.Param.ITEM_ID, valueid);
            bundle.putString(com.google.firebase.analytics.FirebaseAnalytics.Param.ITEM_NAME, valuename);
            bundle.putString("full_text", valuetext);
            firebaseAnalytics.logEvent("modifier_nom_prenom", bundle);
        }
        // The switch goes out as 1 for true and 0 for false. The avatar and the consents are passed
        // on unchanged from the stored customer.
        ScanToPay.updateCustomerAccount(customerModel.getEmail(), firstName.getValue(), lastName.getValue(), CustomerHolder.getInstance().getCustomer().getAvatar(), 1, customerModel.getCountTutos(), switchState.getValue() ? 1 : 0, customerModel.getPersonalDatas() ? 1 : 0, new CustomerAccountCallback() {
            // The reply's customerModel parameter shadows the field, which is why the snapshot is
            // reached through ProfileViewModel.this.
            @Override
            public void OnCustomerAccountSuccess(CustomerModel customerModel) {
                loading.setValue(false);
                // Both names differ: one combined message. Otherwise each differing name posts its
                // own message, so changing only the first name, say from Ana to Anna, posts just
                // the first-name message, and if neither differs nothing is posted.
                if (!ProfileViewModel.this.customerModel.getLastname().equals(customerModel.getLastname()) && !ProfileViewModel.this.customerModel.getFirstname().equals(customerModel.getFirstname())) {
                    ProfileViewModel.this.titleEvents.setValue(ProfileViewModel.this.getApplication().getString(R.string.update_first_last_name_success));
                } else {
                    if (!ProfileViewModel.this.customerModel.getFirstname().equals(customerModel.getFirstname())) {
                        ProfileViewModel.this.titleEvents.setValue(ProfileViewModel.this.getApplication().getString(R.string.update_first_name_success));
                    }
                    if (!ProfileViewModel.this.customerModel.getLastname().equals(customerModel.getLastname())) {
                        ProfileViewModel.this.titleEvents.setValue(ProfileViewModel.this.getApplication().getString(R.string.update_last_name_success));
                    }
                }
                // The server's reply becomes the session customer, so later screens and the next
                // save compare against the saved names.
                CustomerHolder.getInstance().setCustomer(customerModel);
                // Sent with false on success as well as on the no-change path above.
                dismissEvent.setValue(false);


            }


            @Override
            public void OnCustomerAccountError(ArrayList<Integer> array, String message) {
                loading.setValue(false);
                // After the per-code messages a non-null message is posted once more, so for an
                // unmapped code with a message the same text is posted twice.
                handleUpdateErrors(array, message);
                if (message != null) {
                    titleEvents.setValue(message);
                }
            }

            // Walks every code in order and posts one title per mapped code; code 4 has no case
            // here and falls to the default. Example: codes [1, 7] with a null message post the
            // server-error text, then the unknown-error text.
            public final void handleUpdateErrors(ArrayList<Integer> array, String message) {
                // An empty list posts nothing here, though the caller still posts a non-null
                // message.
                if (array.isEmpty()) {
                    return;
                }
                int errorCode;
                Logger.debug("Callback ERROR :: CODE IS %s", array);
                for (int i = 0; i < array.size(); i++) {
                    errorCode = array.get(i);
                    int resInt = 0;

                    // 1: server error, 2: not found, 3: refresh token expired
                    switch (errorCode) {
                        // An expired refresh token is only logged; no message is shown.
                        case 3:

                            Logger.debug("Refresh Token Expired");

                            break;

                        case 1:

                            resInt = R.string.error_500;

                            break;

                        case 2:

                            resInt = R.string.error_404;

                            break;

                        default:


                            if (message == null) {

                                resInt = R.string.error_unknown;

                            } else {

                                titleEvents.setValue(message);
                            }

                            break;
                    }

                    // resInt stays 0 for code 3 and for a default case that already posted the
                    // server message.
                    if (resInt != 0) {
                        titleEvents.setValue(getApplication().getString(resInt));
                    }
                }
            }
        });
    }

    /**
     * Checks the first name before the last name and stops at the first failure, so at most one
     * error is posted per call; with showError false it is a silent check.
     */
    public boolean validateName(boolean showError) {
        String firstNameValue = firstName.getValue();
        if (firstNameValue == null || firstNameValue.isEmpty()) {
            if (showError) {
                firstNameError.setValue(getApplication().getString(R.string.error_firstname_invalid));
            }
            return false;
        }
        String lastNameValue = lastName.getValue();
        if (lastNameValue == null || lastNameValue.isEmpty()) {
            if (showError) {
                lastNameError.setValue(getApplication().getString(R.string.error_lastname_invalid));
            }
            return false;
        }
        return true;
    }

    /**
     * Loading is cleared in both callbacks; on success the welcome screen opens first.
     */
    public void deleteAccount() {
        loading.setValue(true);

        ScanToPay.deleteCustomer(new DeleteCustomerCallback() {
            @Override
            public void OnDeleteCustomerAccountSuccess() {
                navigator.openWelcome();
                loading.setValue(false);
            }

            @Override
            public void OnDeleteCustomerAccountError(ArrayList<Integer> array, String message) {

                // Unlike the update path, the server message is shown only through the default
                // case, never separately.
                handleDeleteErrors(array, message);
                loading.setValue(false);

            }

            // Same mapping as the update handler plus code 4, which opens the no-internet screen
            // instead of posting a title; an empty list shows nothing.
            public final void handleDeleteErrors(ArrayList<Integer> array, String message) {
                if (array.isEmpty()) {
                    return;
                }

                Logger.debug("Callback ERROR :: CODE IS %s", array);

                for (int i = 0; i < array.size(); i++) {

                    int resInt = 0;

                    int errorCode = array.get(i);

                    // 1: server error, 2: not found, 3: refresh token expired, 4: no connection
                    switch (errorCode) {
                        case 3:

                            Logger.debug("Refresh Token Expired");

                            break;

                        case 4:

                            navigator.showNoInternet();

                            break;

                        case 1:

                            resInt = R.string.error_500;

                            break;

                        case 2:

                            resInt = R.string.error_404;

                            break;

                        default:


                            if (message == null) {

                                resInt = R.string.error_unknown;

                            } else {

                                titleEvents.setValue(message);
                            }

                            break;
                    }

                    if (resInt != 0) {
                        titleEvents.setValue(getApplication().getString(resInt));
                    }

                }
            }
        });
    }

    /**
     * Only logs the tap and emits deleteEvent; no account request happens until deleteAccount is
     * called.
     */
    public void onDeleteClicked() {
        firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(getApplication());
        if (CustomerHolder.getInstance().getCustomer().getDataAnalytics()) {
            Bundle bundle = new Bundle();
            String valueid = "supprimer_mon_compte";
            String valuename = "supprimer_mon_compte";
            String valuetext = "supprimer_mon_compte";
            bundle.putString(com.google.firebase.analytics.FirebaseAnalytics.Param.ITEM_ID, valueid);
            bundle.putString(com.google.firebase.analytics.FirebaseAnalytics.Param.ITEM_NAME, valuename);
            bundle.putString("full_text", valuetext);

            firebaseAnalytics.logEvent("supprimer_mon_compte", bundle);
        }

        Logger.debug("clicked delete");
        deleteEvent.setValue("delete");
    }

    /**
     * Logs the tap when analytics are allowed, then opens the avatar picker either way.
     */
    public void onChangeAvatarClicked() {
        FirebaseAnalytics firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(getApplication());
        if (CustomerHolder.getInstance().getCustomer().getDataAnalytics()) {
            Bundle bundle = new Bundle();
            String valueid = "modifier_avatar";
            String valuename = "modifier_avatar";
            String valuetext = "modifier_avatar";
            bundle.putString(com.google.firebase.analytics.FirebaseAnalytics.Param.ITEM_ID, valueid);
            bundle.putString(com.google.firebase.analytics.FirebaseAnalytics.Param.ITEM_NAME, valuename);
            bundle.putString("full_text", valuetext);
            firebaseAnalytics.logEvent("modifier_avatar", bundle);
        }
        navigator.openChangeAvatar();
    }
}
