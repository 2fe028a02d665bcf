/*
 * Fetches the bank group details from the SDK for a fixed group identifier and reports the outcome
 * through LiveData. A non-null success result is posted to groupDetails, which the web view screen
 * observes. Errors go to handleErrorCodes inside the callback. It maps each code to a string
 * resource, a log line or the navigator's no-internet display, and pushes any resulting message to
 * the inherited titleEvents.
 */
package brarero.tn.scantopayv2.module.webview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.bank.BankGroupDetailsCallback;
import com.sdk.stp.data.models.GroupModel;

import java.util.ArrayList;

import app.common.SingleLiveEvent;
import app.logging.Logger;
import app.navigation.ActivityNavigator;

import brarero.tn.scantopayv2.common.base.toolbar.BaseToolbarViewModel;

public class WebViewViewModel extends BaseToolbarViewModel {

    /**
     * Declared as MutableLiveData but holds a SingleLiveEvent. As with any LiveData, setValue must
     * be called on the main thread.
     */
    public MutableLiveData<GroupModel> groupDetails = new SingleLiveEvent<>();

    /**
     * Toolbar title.
     */

    @Override
    public int getToolbarTitle() {
        return 13;
    }

    public WebViewViewModel(@NonNull Application application) {
        super(application);

    }

    /**
     * Static accessor used by the anonymous callback below to reach the outer instance's inherited
     * navigator field.
     */
    public static ActivityNavigator getToolbarOf(WebViewViewModel model) {
        return model.navigator;
    }

    public void fetchBankGroupDetails() {
        ScanToPay.retrieveBankGroupDetails("33333", new BankGroupDetailsCallback() {
            @Override
            public void OnBankGroupDetailsError(ArrayList<Integer> errorCode, String errorMessage) {
                handleErrorCodes(errorCode, errorMessage);
            }

            @Override
            public void OnBankGroupDetailsSuccess(GroupModel groupModel) {
                // A null success result posts nothing, so observers are not notified.
                if (groupModel != null) {
                    groupDetails.setValue(groupModel);
                }
            }

            public final void handleErrorCodes(ArrayList<Integer> errorCode, String errorMessage) {
                // An empty list returns before any LiveData is touched, so observers see no
                // change.
                if (errorCode.isEmpty())
                    return;

                Logger.debug("Callback ERROR :: CODE IS %s", errorCode);
                for (int i = 0; i < errorCode.size(); i++) {
                    // Reset for each code. 0 means no resource message, and the check after the
                    // switch relies on that.
                    int errorResId = 0;
                    switch (errorCode.get(i)) {
                        case 1:
                            errorResId = R.string.error_500;
                            break;
                        case 2:
                            errorResId = R.string.error_404;
                            break;
                        // Code 3 only logs. errorResId stays 0, so no message is shown.
                        case 3:
                            Logger.debug("Refresh Token Expired");
                            break;
                        case 4:
                            getToolbarOf(WebViewViewModel.this).showNoInternet();
                            break;
                        case 13:
                            errorResId = R.string.error_code_group_invalid;
                            break;
                        default:
                            // For an unrecognised code, a supplied errorMessage is shown as-is,
                            // and the generic resource is used only when there is none. For
                            // example, code 7 with message "x" sets titleEvents to "x".
                            if (errorMessage == null) {
                                errorResId = R.string.error_unknown;
                            } else {
                                titleEvents.setValue(errorMessage);
                            }
                            break;
                    }
                    // Runs once per code, so a list of two codes posts null twice, and the web
                    // view observer reloads from the SDK model each time.
                    groupDetails.setValue(null);

                    if (errorResId != 0)
                        titleEvents.setValue(getApplication().getString(errorResId));
                }
            }

        });


    }

}
