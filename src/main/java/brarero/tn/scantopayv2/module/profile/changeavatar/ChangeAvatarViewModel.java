/*
 * Saves a newly chosen avatar for the signed-in customer. updateAvatar resends every other field
 * of the customer from CustomerHolder unchanged, with the two boolean flags turned into 1 or 0. On
 * success it stores the server's reply as the session customer and sets avatarSaved, which the
 * picker screen observes to close itself. Failures clear loading and map each error code to a
 * message or navigation.
 */
package brarero.tn.scantopayv2.module.profile.changeavatar;

import app.logging.Logger;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.customer.CustomerAccountCallback;
import com.sdk.stp.data.models.CustomerModel;

import java.util.ArrayList;

import app.session.CustomerHolder;

import brarero.tn.scantopayv2.common.base.toolbar.BaseToolbarViewModel;

public class ChangeAvatarViewModel extends BaseToolbarViewModel {

    /**
     * Only ever set to true, and only after a successful save.
     */
    public MutableLiveData<Boolean> avatarSaved = new MutableLiveData<>();

    public ChangeAvatarViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public int getToolbarTitle() {
        return -11;
    }

    /**
     * Both callbacks clear loading; the selected value is passed on as given.
     */
    public void updateAvatar(String selectedAvatar) {
        CustomerModel customerModel = CustomerHolder.getInstance().getCustomer();
        // The seventh argument carries the customer's data-analytics flag here, the slot where the
        // profile screen sends its switch.
        ScanToPay.updateCustomerAccount(customerModel.getEmail(), customerModel.getFirstname(), customerModel.getLastname(), selectedAvatar, 1, customerModel.getCountTutos(), customerModel.getDataAnalytics() ? 1 : 0, customerModel.getPersonalDatas() ? 1 : 0, new CustomerAccountCallback() {
            @Override
            public void OnCustomerAccountSuccess(CustomerModel customerModel) {
                loading.setValue(false);
                // The session customer is replaced before avatarSaved fires, so the holder already
                // has the new avatar when the screen closes.
                CustomerHolder.getInstance().setCustomer(customerModel);
                avatarSaved.setValue(true);
            }


            @Override
            public void OnCustomerAccountError(ArrayList<Integer> array, String message) {
                loading.setValue(false);
                // No separate message follows, so a non-null server message appears only through
                // the default case.
                handleUpdateErrors(array, message);
            }

            // Each code is handled in order: 3 only logs, 4 opens the no-internet screen, 1 and 2
            // post the server-error and not-found texts, and any other code posts the server
            // message or, when that is null, the unknown-error text. For codes [4, 2] the
            // no-internet screen opens, then the not-found text is posted.
            public final void handleUpdateErrors(ArrayList<Integer> array, String message) {
                // An empty list shows nothing, leaving the user on the picker with loading
                // cleared.
                if (array.isEmpty()) {
                    return;
                }
                int errorCode;
                Logger.debug("Callback ERROR :: CODE IS %s", array);
                for (int i = 0; i < array.size(); i++) {
                    errorCode = array.get(i);
                    int resInt = 0;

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
}
