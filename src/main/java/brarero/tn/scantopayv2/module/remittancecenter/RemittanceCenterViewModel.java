/*
 * Loads the user's bank accounts through the SDK and publishes them grouped by kind for the
 * remittance center screen. The loading flag is raised before the request, and both callbacks
 * lower it again. On success, each list that is non-null and non-empty goes into a fresh map under
 * "pending", "account" or "shared". On failure, each SDK error code is turned into a message
 * posted on titleEvents, a no-internet screen or a log line. navigateToStep opens the remittance
 * tutorial.
 */
package brarero.tn.scantopayv2.module.remittancecenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.account.ListBankAccountCallback;
import com.sdk.stp.data.models.AccountModel;
import com.sdk.stp.data.network.responses.listAccounts.ListAccountsResultResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.SingleLiveEvent;
import app.logging.Logger;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public class RemittanceCenterViewModel extends BaseViewModel {

    /**
     * Keys are present only for non-empty lists, so observers must handle absent keys. An empty
     * map is published when all three lists are null or empty.
     */
    public SingleLiveEvent<HashMap<String, List<AccountModel>>> accountsByType = new SingleLiveEvent<>();


    public RemittanceCenterViewModel(@NonNull Application application) {
        super(application);
    }

    public void navigateToStep() {
        navigator.openRemittanceTutorial(101);
    }

    public void loadBankAccounts() {
        loading.setValue(true);
        ScanToPay.getListBankAccount(new ListBankAccountCallback() {
            @Override
            public void OnListBankAccountSuccess(ListAccountsResultResponse entity) {
                loading.setValue(false);
                HashMap<String, List<AccountModel>> accountByType = new HashMap<>();
                // Example: a response with two accounts, a null pending list and an empty shared
                // list yields a map holding only "account".
                if (entity.getSharedPending() != null && !entity.getSharedPending().isEmpty()) {
                    accountByType.put("pending", entity.getSharedPending());
                }
                if (entity.getAccounts() != null && !entity.getAccounts().isEmpty()) {
                    accountByType.put("account", entity.getAccounts());
                }
                if(entity.getShared()!=null && !entity.getShared().isEmpty()) {
                    accountByType.put("shared", entity.getShared());
                }
                accountsByType.setValue(accountByType);
            }

            @Override
            public void OnListBankAccountError(ArrayList<Integer> codeList, String errorMsg) {
                loading.setValue(false);
                handleError(codeList, errorMsg);
            }

            public final void handleError(ArrayList<Integer> errorList, String errorMessageTemplate) {
                // An empty code list shows and logs nothing, even if errorMsg is set.
                if (errorList.isEmpty()) return;
                Logger.debug("Callback ERROR :: CODE IS %s", errorList);
                // Each code is handled on its own, so one response can trigger several actions.
                // For example, [1, 4] posts the error_500 string and then opens the no-internet
                // screen.
                for (int i = 0; i < errorList.size(); i++) {
                    // Zero means no resource to show. Codes 3 and 4, and unknown codes that carry
                    // a server message, leave it at zero.
                    int errorMessage = 0;
                    switch (errorList.get(i)) {
                        case 1:
                            errorMessage = R.string.error_500;
                            break;

                        case 2:
                            errorMessage = R.string.error_404;
                            break;

                        case 3:
                            Logger.debug("Refresh Token Expired");
                            break;

                        case 4:
                            navigator.showNoInternet();
                            break;

                        default:
                            // For unknown codes, the server message is shown when present;
                            // otherwise the generic unknown-error string is shown.
                            if (errorMessageTemplate == null) {
                                errorMessage = R.string.error_unknown;
                            } else {
                                titleEvents.setValue(errorMessageTemplate);
                            }
                            break;
                    }
                    if (errorMessage != 0) {

                        titleEvents.setValue(getApplication().getString(errorMessage));
                    }
                }
            }
        });
    }
}
