/*
 * Fetches the group details from the SDK and reports the outcome as one-shot events for the splash
 * screen. A non-null group is posted to groupLiveData. A failure posts null there, except when a
 * no-internet code is present. Failures can also post user-facing messages on titleEvents or open
 * the no-internet screen through the navigator.
 */
package brarero.tn.scantopayv2.module.splash;

import app.logging.Logger;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.bank.BankGroupDetailsCallback;
import com.sdk.stp.data.models.GroupModel;

import java.util.ArrayList;

import app.common.SingleLiveEvent;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public class SplashViewModel extends BaseViewModel {

    public MutableLiveData<GroupModel> groupLiveData;
    public MutableLiveData<Boolean> connectionLiveData;

    public SplashViewModel(@NonNull Application application) {
        super(application);
        // SingleLiveEvent instances stored in plain MutableLiveData fields, so each value is
        // delivered once to the observers.
        groupLiveData = new SingleLiveEvent<>();
        connectionLiveData = new SingleLiveEvent<>();
    }

    public void loadBankGroup() {
        // LiveData.setValue must be called on the main thread, so these callbacks need to arrive
        // there.
        ScanToPay.retrieveBankGroupDetails("33333", new BankGroupDetailsCallback() {
            @Override
            public void OnBankGroupDetailsSuccess(GroupModel groupModel) {
                // A successful call with a null group posts nothing, leaving the splash on screen.
                if (groupModel != null) {
                    groupLiveData.setValue(groupModel);
                }
            }

            @Override
            public void OnBankGroupDetailsError(ArrayList<Integer> errors, String errorMsg) {
                handleError(errors, errorMsg);
            }

            // An empty list returns without posting anything, which leaves the splash waiting. Null
            // is posted once as a failure unless code 4 opens the no-internet screen, plus a message
            // for each code when one is mapped. Codes 3 and 4 post no message. Unmapped codes use
            // the server message when present.
            public final void handleError(ArrayList<Integer> errors, String errorGroupMsg) {
                if (errors.isEmpty()) {
                    return;
                }
                Logger.debug("Callback ERROR :: CODE IS %s", errors);
                // Null is posted once before the loop, not once per code. Example: errors [2, 13]
                // post null, then error_404, then error_code_group_invalid, in list order.
                if (!errors.contains(4)) {
                    groupLiveData.setValue(null);
                }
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
                        case 4:
                            // No value goes to groupLiveData for this code, so the splash only
                            // moves on once the no-internet screen's retry reloads the group.
                            navigator.showNoInternet();
                            break;
                        case 13:
                            errorMsgRes = R.string.error_code_group_invalid;
                            break;
                        default:
                            if (errorGroupMsg == null) {
                                errorMsgRes = R.string.error_unknown;
                            } else {
                                // The server message is posted directly; errorMsgRes stays 0 so no
                                // second message follows for this code.
                                titleEvents.setValue(errorGroupMsg);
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
