/*
 * Holds the state of the remittance list screen in LiveData fields and drives its loading and
 * navigation. loadRemittances fetches one page of ten remittances for the selected account, or
 * with a null account id when none is selected, and runs again whenever an EmptyEvent arrives on
 * the bus. restoreState hands the stored accounts back to AccountHolder and, when an account is
 * selected, checks its remaining remittance count before opening the new-remittance screen. SDK
 * error codes from both calls go through handleError, which posts user-facing text on titleEvents.
 */
package brarero.tn.scantopayv2.module.remittance.listremittance;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.remittance.RemittanceListCallback;
import com.sdk.stp.data.models.AccountModel;
import com.sdk.stp.data.models.DetailsAccountModel;
import com.sdk.stp.data.models.RemittanceModel;
import com.sdk.stp.data.network.responses.Remittance.list.ListRemittanceResultResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callbacks.account.AccountDetailsCallback;
import app.event.EmptyEvent;
import app.event.Event;
import app.logging.Logger;
import app.session.AccountHolder;
import io.reactivex.disposables.Disposable;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public class RemittanceViewModel extends BaseViewModel {
    public MutableLiveData<String> clickEvent = new MutableLiveData<>();
    public MutableLiveData<AccountModel> selectedAccount = new MutableLiveData<>();
    public MutableLiveData<List<RemittanceModel>> remittances = new MutableLiveData<>();
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Integer> page=new MutableLiveData<>();
    public MutableLiveData<ArrayList<AccountModel>>accounts=new MutableLiveData<>();

    /**
     * Bus subscription made in the constructor and disposed in onCleared, so the view model stops
     * reloading once it is cleared.
     */
    private final Disposable refreshSubscription;

    public RemittanceViewModel(@NonNull Application application) {
        super(application);
        refreshSubscription = bus.toObservable().subscribe(this::onRefreshEvent);
    }

    @Override
    protected void onCleared() {
        refreshSubscription.dispose();
        super.onCleared();
    }

    /**
     * Declared to throw Exception to fit RxJava's Consumer; any event other than EmptyEvent is
     * ignored.
     */
    private void onRefreshEvent(Event event) throws Exception {
        if (event instanceof EmptyEvent) {
            loadRemittances();
        }
    }

    public void restoreState() {
        AccountHolder.getInstance().setAccounts(accounts.getValue());
        AccountHolder.getInstance().setAccount(selectedAccount.getValue());
        if (selectedAccount.getValue() != null ) {
            loadBankAccountDetails(selectedAccount.getValue().getId());
        } else {
            removeNullAccounts();
        }
    }

    /**
     * Codes are handled in list order: 1 and 2 post the error_500 and error_404 strings, 3 only
     * logs, 4 shows the no-internet screen, and any other code posts the given message, or the
     * unknown-error string when the message is null. For example, [1, 4] posts the error_500 text
     * and then opens the no-internet screen, while an empty list does nothing.
     */
    private void handleError(ArrayList<Integer> errorCodes, String message) {
        if(errorCodes.isEmpty()) return;
        Logger.debug("Callback ERROR :: CODE IS %s",  errorCodes);
        for(int i=0;i< errorCodes.size();i++) {
            int errorMessage=0;
            switch (errorCodes.get(i)) {
                case 1:
                    errorMessage = R.string.error_500;
                    break;
                case 2:
                    errorMessage= R.string.error_404;
                    break;
                case 3:
                    Logger.debug("Refresh Token Expired");
                    break;
                case 4:
                    navigator.showNoInternet();
                    break;
                default:
                    if(message == null) errorMessage=R.string.error_unknown;
                    else titleEvents.postValue(message);
            }
            // errorMessage stays 0 for codes 3 and 4 and when the message was posted directly, so
            // nothing is posted twice.
            if(errorMessage!=0)titleEvents.postValue(getApplication().getString(errorMessage));
        }
    }

    private void loadBankAccountDetails(String customerId) {
        loading.postValue(true);
        // Called with the selected account's id; loading is cleared in both the success and the
        // error callback.
        ScanToPay.getBankAccountDetails(customerId, new AccountDetailsCallback() {
            @Override
            public void onDetailsLoaded(DetailsAccountModel detailsAccountModel) {
                loading.postValue(false);
                // A remaining count of 0 blocks the new remittance and posts the limit message
                // with the establishment type; any other value goes on to the new-remittance
                // screen.
                if (detailsAccountModel.getRestRemittance()==0) {
                    String entityType = ScanToPay.getInstance().getEstablishment().getType();
                    titleEvents.postValue(getApplication().getString(R.string.error_max_remise_message, entityType));
                }
                else {
                    removeNullAccounts();
                }
            }

            @Override
            public void onListLoaded(ArrayList<Integer> i, String s) {
                handleError(i, s);
                loading.postValue(false);
            }
        });
    }
    private void removeNullAccounts() {
        // Strips every null entry from the accounts list in place before navigating, so the list
        // must already be set.
        accounts.getValue().removeAll(Collections.singleton(null));
        navigator.openAddNewRemittance();
    }


    public void openDetail(String transactionId){
        navigator.openRemittanceDetails(transactionId);
    }

    public void loadRemittances() {
        String accountId;
        if(selectedAccount.getValue()==null)
            accountId=null;
        else
            accountId= selectedAccount.getValue().getId();
        // Requests the page number held in page with a fixed size of 10; success posts the list
        // and the total count as separate values.
        ScanToPay.getListRemittance(accountId, page.getValue(), 10, new RemittanceListCallback() {
            @Override
            public void OnListRemittanceSuccess(ListRemittanceResultResponse top) {
                loading.postValue(false);
                remittances.postValue(top.getRemittances());
                totalCount.postValue(top.getTotal());
            }

            @Override
            public void OnListRemittanceError(ArrayList<Integer> i , String s) {
                loading.postValue(false);
                handleError(i,s);
            }
        });
    }
    public void onClickMessage() {
        Logger.debug("show Message");
        // Posts a fixed value so that an observer of clickEvent can react to the tap.
        clickEvent.postValue("click");
    }
}
