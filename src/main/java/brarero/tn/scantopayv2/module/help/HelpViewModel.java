/*
 * Fetches the bank group details for the help screen through the SDK and publishes them on
 * bankGroup. A failed fetch clears bankGroup to null and posts messages on titleEvents. The two
 * click handlers only forward to the navigator.
 */
package brarero.tn.scantopayv2.module.help;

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

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public class HelpViewModel extends BaseViewModel {
    /**
     * Declared as MutableLiveData but backed by a SingleLiveEvent; observers can receive null
     * after an error.
     */
    public MutableLiveData<GroupModel> bankGroup = new SingleLiveEvent<>();

    public HelpViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadBankGroups() {
        ScanToPay.retrieveBankGroupDetails("33333", new BankGroupDetailsCallback() {
            @Override
            public void OnBankGroupDetailsError(ArrayList<Integer> errors, String serverError) {
                reportErrors(errors, serverError);
            }

            @Override
            public void OnBankGroupDetailsSuccess(GroupModel groupModel) {
                // A null result is ignored, which leaves the previous value in place.
                if (groupModel != null) {
                    bankGroup.setValue(groupModel);
                }
            }

            // Maps error codes the same way as the password reset screen, plus code 13, which
            // posts error_code_group_invalid. An empty list changes nothing, not even bankGroup.
            public final void reportErrors(ArrayList<Integer> errors, String serverError) {
                if (errors.isEmpty()) {
                    return;
                }
                Logger.debug("Callback ERROR :: CODE IS %s", errors);
                for (int i = 0; i < errors.size(); i++) {
                    int text = 0;
                    switch (errors.get(i)) {
                        case 3:
                            Logger.debug("Refresh Token Expired");
                            break;
                        case 1:
                            text = R.string.error_500;
                            break;
                        case 2:
                            text = R.string.error_404;
                            break;
                        case 4:
                            break;
                        case 13:
                            text = R.string.error_code_group_invalid;
                            break;
                        default:
                            if (serverError == null) {
                                text = R.string.error_unknown;
                                break;
                            } else {
                                titleEvents.setValue(serverError);
                                break;
                            }
                    }
                    if (errors.get(i) == 4) {
                        navigator.showNoInternet();
                    }
                    // This is written inside the loop, so bankGroup is set to null once per code.
                    // Example: [1, 4] sets null and posts error_500, then opens the no-internet
                    // screen and sets null again.
                    bankGroup.setValue(null);
                    if (text != 0) {
                        titleEvents.setValue(getApplication().getString(text));
                    }
                }
            }
        });
    }


    public void onSupportClicked() {
        navigator.openSupport();
    }

    /**
     * The subject and message go to the navigator unchanged.
     */
    public void submitQuery(String subject, String message) {
        navigator.sendQuery(subject, message);
    }
}
