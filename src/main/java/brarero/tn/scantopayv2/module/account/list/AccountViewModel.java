/*
 * Loads the user's bank accounts through ScanToPay, groups them into sections for the list screen,
 * and publishes the result in accountsByCategory. The constructor subscribes to the repository's
 * event stream. Any CodeEvent with value 1000, whether posted after a share update here or by
 * another screen, triggers loadAccounts again, and onCleared disposes that subscription. After
 * each successful load it also posts the pending shares and an account count through the
 * repository for other listeners. Errors go through handleErrors, which shows messages via
 * titleEvents or navigates to the no-internet screen.
 */
package brarero.tn.scantopayv2.module.account.list;

import android.app.Application;

import androidx.annotation.NonNull;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.account.ListBankAccountCallback;
import com.sdk.stp.data.interfaces.account.UpdateShareAccountCallback;
import com.sdk.stp.data.models.AccountModel;
import com.sdk.stp.data.network.responses.listAccounts.ListAccountsResultResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

import app.common.SingleLiveEvent;
import app.event.AccountsEvent;
import app.event.CodeEvent;
import app.event.Event;
import app.event.IntEvent;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

import app.logging.Logger;

public class AccountViewModel extends BaseViewModel {

    /**
     * Keys are "pending", "account" and "shared"; a key is present only when its list is non-null
     * and non-empty.
     */
    public SingleLiveEvent<HashMap<String, List<AccountModel>>> accountsByCategory = new SingleLiveEvent<>();
    private Disposable eventSubscription;
    public AccountViewModel(@NonNull Application application) {
        super(application);
        // The subscription lives as long as the view model; it is kept so onCleared can dispose it
        // and stop reloads after the screen is gone.
        eventSubscription = repository.observe().subscribe(this::onEventReceived);

    }

    @Override
    protected void onCleared() {
        eventSubscription.dispose();
        super.onCleared();
    }
    // code 1000 requests a reload of the account list
    private void onEventReceived(Event event) throws Exception {
        // Any other event type or code value is ignored; the throws clause lets the method serve
        // as an RxJava consumer reference.
        if (event instanceof CodeEvent && ((CodeEvent) event).getValue() == 1000) {
            loadAccounts();
        }
    }
    public void updateShareAccount(String accountId, String userEmail, String userFirstName) {
        ScanToPay.updateShareAccount(accountId, userEmail, userFirstName, new UpdateShareAccountCallback() {
            @Override
            public void OnUpdateShareAccountError(ArrayList<Integer> code, String message) {
                loading.setValue(false);
                handleErrors(code, message);
            }

            @Override
            public void OnUpdateShareAccountSuccess() {
                loading.setValue(false);
                // Instead of editing the list in place, a successful share update posts the
                // refresh code, which onEventReceived answers with a full loadAccounts.
                repository.post(new CodeEvent(1000));

            }
        });
    }

    /**
     * Same code mapping as the details screen: 1 and 2 show fixed strings, 3 only reaches Logger.debug, and
     * 4 opens the no-internet screen. Other codes show the message or the generic text.
     */
    private void handleErrors(ArrayList<Integer> code, String errorMsg) {
        if (code.isEmpty()) {
            return;
        }
        Logger.debug("Callback ERROR :: CODE IS %s", code);
        for (int i = 0; i < code.size(); i++) {
            int errorId = 0;
            switch (code.get(i)) {
                case 1:
                    errorId = R.string.error_500;
                    break;
                case 2:
                    errorId = R.string.error_404;
                    break;
                case 3:
                    Logger.debug("Refresh Token Expired");
                    break;
                case 4:
                    this.navigator.showNoInternet();
                    break;
                default:
                    if (errorMsg == null) {
                        errorId = R.string.error_unknown;
                    } else {
                        titleEvents.setValue(errorMsg);
                    }
            }
            if (errorId != 0) {
                titleEvents.setValue(getApplication().getString(errorId));
            }
        }
    }

    public void requestRefresh() {
        navigator.openCreateAccount(1000);
    }

    public void selectAccount(AccountModel account) {
        // A null account is ignored, so no details screen opens.
        if (account != null) {
            navigator.openAccountDetails(account);
        }
    }

    public void loadAccounts() {
        ScanToPay.getListBankAccount(new ListBankAccountCallback(){
            @Override
            public void OnListBankAccountError(ArrayList<Integer> code, String message) {
                loading.setValue(false);
                handleErrors(code, message);
            }
            @Override
            public void OnListBankAccountSuccess(ListAccountsResultResponse response) {
                loading.setValue(false);
                // A fresh map is built on each load, so a section whose list became empty
                // disappears, and an all-empty response publishes an empty map.
                HashMap<String, List<AccountModel>> mapAccountBySection = new HashMap<>();
                if (response.getSharedPending() != null && !response.getSharedPending().isEmpty()) {
                    mapAccountBySection.put("pending", response.getSharedPending());
                }
                if (response.getAccounts() != null && !response.getAccounts().isEmpty()) {
                    mapAccountBySection.put("account", response.getAccounts());
                }
                if (response.getShared() != null && !response.getShared().isEmpty()) {
                    mapAccountBySection.put("shared", response.getShared());
                }

                accountsByCategory.setValue(mapAccountBySection);
                // The pending list is posted as the response gives it, even when null or empty,
                // unlike the map above.
                repository.post(new AccountsEvent(response.getSharedPending()));
                // The count covers own and shared accounts but not pending ones; for example 2
                // accounts and 3 shared give IntEvent(5), and a null list counts as 0.
                repository.post(new IntEvent((response.getAccounts() != null ? response.getAccounts().size() : 0)
                        + (response.getShared() != null ? response.getShared().size() : 0)));

            }

        });

    }

}
