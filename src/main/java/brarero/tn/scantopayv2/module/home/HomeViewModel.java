/*
 * Holds the home screen state: the merged account list, pending shared accounts for the badge, the
 * refresh, remittance and account events, and the loaded customer. Events from the shared event
 * bus reach onEvent for the whole life of the view model. A code event of 1001 reloads bank
 * accounts. Both SDK loads answer through anonymous callbacks. These clear the loading flag and
 * either publish the results or turn error codes into title messages. handlePendingAction consumes
 * an action stored in LoginCredentialsHolder and clears it after routing.
 */
package brarero.tn.scantopayv2.module.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.account.ListBankAccountCallback;
import com.sdk.stp.data.interfaces.customer.CustomerAccountCallback;
import com.sdk.stp.data.models.AccountModel;
import com.sdk.stp.data.models.CustomerModel;
import com.sdk.stp.data.network.responses.listAccounts.ListAccountsResultResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.SingleLiveEvent;
import app.event.AccountsEvent;
import app.event.CodeEvent;
import app.event.Event;
import app.event.IntEvent;
import app.event.PairEvent;
import app.event.TripleEvent;
import app.session.AccountHolder;
import app.session.LoginCredentialsHolder;
import app.logging.Logger;
import io.reactivex.disposables.Disposable;

import brarero.tn.scantopayv2.common.base.toolbar.BaseToolbarViewModel;

public class HomeViewModel extends BaseToolbarViewModel {

    /**
     * Owned accounts followed by shared ones, set on each successful bank account load; a failed
     * load sets it to null once per error code.
     */
    public MutableLiveData<List<AccountModel>> accountList = new MutableLiveData<>();
    public MutableLiveData<Boolean> accountsUpdate = new MutableLiveData<>();
    /**
     * Pending shared accounts, written both by loadBankAccounts and by an AccountsEvent from the
     * bus.
     */
    public MutableLiveData<List<AccountModel>> badgeList = new MutableLiveData<>();

    public SingleLiveEvent<Boolean> refreshEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<HashMap<String, String>> remittanceEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<HashMap<String, String>> accountEvent = new SingleLiveEvent<>();

    private final Disposable eventSubscription;

    public HomeViewModel(@NonNull Application application) {
        super(application);

        // The subscription is disposed in onCleared.
        eventSubscription = eventBus.toObservable().subscribe(this::onEvent);
    }

    @Override
    protected void onCleared() {
        // Disposing before super stops bus events from writing LiveData after the view model is
        // cleared.
        eventSubscription.dispose();
        super.onCleared();
    }

    /**
     * Declared to throw Exception so it fits RxJava's Consumer as a method reference. The checks
     * are separate ifs, not else-ifs, so an event matching several types updates each of them.
     */
    private void onEvent(Event event) throws Exception {
        if (event instanceof AccountsEvent) {
            badgeList.setValue(((AccountsEvent) event).getAccounts());
        }

        if (event instanceof IntEvent) {
            // Any non-zero value means refresh, e.g. 2 gives true and 0 gives false.
            refreshEvent.setValue(((IntEvent) event).getValue() != 0);
        }

        if (event instanceof CodeEvent) {
            // 1001 is the same request code HomeFragmentViewModel passes to openCreateAccount.
            if (((CodeEvent) event).getValue() == 1001) {
                loadBankAccounts();
            }
        }
    }

    @Override
    public void onItemReceived(Event event) {
        // Turns list item events into string maps under fixed keys; TripleEvent is tested first,
        // and other event types publish nothing.
        if (event instanceof TripleEvent) {
            HashMap<String, String> remittanceHashMap = new HashMap<>();
            remittanceHashMap.put("title", ((TripleEvent) event).getFirst());
            remittanceHashMap.put("description", ((TripleEvent) event).getSecond());
            remittanceHashMap.put("remittance_id", ((TripleEvent) event).getThird());
            remittanceEvent.setValue(remittanceHashMap);
        } else if (event instanceof PairEvent) {
            HashMap<String, String> accountHashMap = new HashMap<>();
            accountHashMap.put("title", ((PairEvent) event).getFirstValue());
            accountHashMap.put("description", ((PairEvent) event).getSecondValue());
            accountEvent.setValue(accountHashMap);
        }
    }

    public void handlePendingAction() {
        // Both guards are needed because switching on a null String throws NullPointerException;
        // when either one returns, nothing is cleared.
        if (LoginCredentialsHolder.getInstance() == null || LoginCredentialsHolder.getInstance().getPrimaryValue() == null) return;
        switch (LoginCredentialsHolder.getInstance().getPrimaryValue()) {
            case "remittance": {
                navigator.openRemittanceDetails(LoginCredentialsHolder.getInstance().getSecondaryValue());
            } break;
            case "account": {
                navigator.openHomeFromSplash();
            } break;
        }
        // Runs for any non-null action, including values that match neither case, so each stored
        // action is routed at most once.
        LoginCredentialsHolder.getInstance().clear();
    }

    public void loadCustomerAccounts() {
        // Set here and cleared in both callbacks, so the flag stays on until the SDK answers.
        loading.setValue(true);
        ScanToPay.getCustomerAccountDetails(new CustomerAccountCallback() {
            @Override
            public void OnCustomerAccountSuccess(CustomerModel customerModel) {
                loading.setValue(false);
                customer.setValue(customerModel);
            }

            @Override
            public void OnCustomerAccountError(ArrayList<Integer> arrayList, String info) {
                loading.setValue(false);
                handleError(arrayList, info);
            }

            // An empty code list publishes nothing. Each code is handled on its own: 1 and 2 map
            // to string resources, 3 is only logged, and any other code posts info directly or, if
            // info is null, the unknown error text. message stays 0 when no resource is chosen, so
            // nothing extra is posted; for codes [1, 3] only the error_500 text is posted, once.
            public final void handleError(ArrayList<Integer> code, String info) {
                if (code.isEmpty()) {
                    return;
                }

                Logger.debug("Callback ERROR :: CODE IS %s", code);

                // Note: Error code can have more than one element, use for loop
                for (int i = 0; i < code.size(); i++) {
                    int message = 0;

                    switch (code.get(i)) {

                        case 1:
                            message = R.string.error_500;
                            break;

                        case 3:
                            Logger.debug("Refresh Token Expired");
                            break;

                        case 2:
                            message = R.string.error_404;
                            break;

                        default:
                            if (info == null) {
                                message = R.string.error_unknown;
                            } else {
                                titleEvents.setValue(info);
                            }
                            break;
                    }

                    if (message != 0) {
                        titleEvents.setValue(getApplication().getString(message));
                    }
                }
            }
        });
    }

    public void loadBankAccounts() {
        ScanToPay.getListBankAccount(new ListBankAccountCallback() {
            @Override
            public void OnListBankAccountSuccess(ListAccountsResultResponse account) {
                // Cleared although this method never sets the flag, so a loading state started by
                // the caller ends here.
                loading.setValue(false);
                // Owned accounts come first, then shared ones, which are marked "accepted" before
                // merging. Pending shared accounts are published separately on badgeList.
                ArrayList<AccountModel> mainAccounts = new ArrayList<>();
                // Null or empty lists are skipped. The shared models are changed in place before
                // being added: two owned and one shared account give a three item list, with the
                // shared one last.
                if (account.getAccounts() != null && !account.getAccounts().isEmpty()) {
                    mainAccounts.addAll(account.getAccounts());
                }
                if (account.getShared() != null && !account.getShared().isEmpty()) {
                    for (AccountModel shared : account.getShared()) {
                        shared.setStatus("accepted");
                    }
                    mainAccounts.addAll(account.getShared());
                }
                // The same list instance goes to AccountHolder and to accountList.
                AccountHolder.getInstance().setAccounts(mainAccounts);
                accountList.setValue(mainAccounts);
                badgeList.setValue(account.getSharedPending());
            }

            @Override
            public void OnListBankAccountError(ArrayList<Integer> arrayList, String info) {
                loading.setValue(false);
                handleError(arrayList, info);
            }

            // Same mapping as the customer callback, plus code 4, which opens the no-internet
            // screen without posting a title. After each code accountList is set to null, so
            // observers see the empty state once per code.
            public final void handleError(ArrayList<Integer> code, String info) {
                if (code.isEmpty()) {
                    return;
                }

                Logger.debug("Callback ERROR :: CODE IS %s", code);

                // Note: Error code can have more than one element, use for loop
                for (int i = 0; i < code.size(); i++) {
                    int message = 0;

                    switch (code.get(i)) {

                        case 1:
                            message = R.string.error_500;
                            break;

                        case 3:
                            Logger.debug("Refresh Token Expired");
                            break;

                        case 2:
                            message = R.string.error_404;
                            break;

                        case 4:
                            navigator.showNoInternet();
                            break;

                        default:
                            if (info == null) {
                                message = R.string.error_unknown;
                            } else {
                                titleEvents.setValue(info);
                            }
                            break;
                    }

                    if (message != 0) {
                        titleEvents.setValue(getApplication().getString(message));
                    }

                    accountList.setValue(null);
                }
            }
        });
    }

    @Override
    public int getToolbarTitle() {
        return 10;
    }
}
