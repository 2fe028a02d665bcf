/*
 * Loads the user's bank accounts through the ScanToPay SDK and, when exactly one comes back,
 * fetches that account's details and reports whether its rest remittance is above zero.
 * loadBankAccounts starts a fresh errorCodes list, checks connectivity, then asks the SDK for the
 * list. Its success handler hands off to loadAccountDetails through the static loadDetails helper.
 * Each failure path appends one code to the same list and passes it to the StatusCallback's
 * onItemsLoaded with null items.
 */
package app.account;

import app.callbacks.account.AccountDetailsCallback;
import app.callbacks.status.StatusCallback;
import app.util.ConnectivityChecker;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.account.ListBankAccountCallback;
import com.sdk.stp.data.models.DetailsAccountModel;
import com.sdk.stp.data.network.responses.listAccounts.ListAccountsResultResponse;

import java.util.ArrayList;

public class BankAccountManager {

    public static BankAccountManager instance;
    /**
     * A new list is started on each loadBankAccounts call, so codes from an earlier load do not
     * carry over into the next one.
     */
    public ArrayList<Integer> errorCodes = new ArrayList<>();

    /**
     * Creates the shared instance on first use and returns that same object afterwards, so
     * errorCodes is shared by every caller.
     */
    public static BankAccountManager getInstance() {
        if (instance == null) {
            instance = new BankAccountManager();
        }
        return instance;
    }

    /**
     * The outcome arrives through one of two StatusCallback methods: onItemsLoaded with a code
     * list on any failure, or onSuccess once the details step succeeds.
     */
    public void loadBankAccounts(StatusCallback callback) {
        errorCodes = new ArrayList<>();
        if (!ConnectivityChecker.isNetworkAvailable(ScanToPay.getInstance().getContext())) {
            errorCodes.add(4);
            callback.onItemsLoaded(errorCodes, null);
            return;
        }

        ScanToPay.getListBankAccount(new ListBankAccountCallback() {
            @Override
            public void OnListBankAccountError(ArrayList<Integer> errorCodes, String error) {
                // The SDK's own codes and message are ignored; only code 2 is added to this
                // manager's list.
                getErrorCodes(BankAccountManager.this).add(2);
                callback.onItemsLoaded(getErrorCodes(BankAccountManager.this), null);
            }

            @Override
            public void OnListBankAccountSuccess(ListAccountsResultResponse result) {
                // Details are only loaded when exactly one account exists
                if (result.getAccounts() != null && result.getAccounts().size() == 1) {
                    loadDetails(BankAccountManager.this, result.getAccounts().get(0).getId(), callback);
                } else {
                    getErrorCodes(BankAccountManager.this).add(2);
                    callback.onItemsLoaded(getErrorCodes(BankAccountManager.this), null);
                }
            }
        });
    }

    /**
     * Does not reset errorCodes. When reached from loadBankAccounts, a failure appends 2 to the
     * list that load started; called on its own, it appends to whatever list the last load left.
     * Example: a restRemittance of 0 gives onSuccess(false), and 5 gives onSuccess(true).
     */
    public final void loadAccountDetails(String accountId, StatusCallback callback) {

        ScanToPay.getBankAccountDetails(accountId, new AccountDetailsCallback() {
            @Override
            public void onDetailsLoaded(DetailsAccountModel detailsBankAccountModel) {
                callback.onSuccess(detailsBankAccountModel.getRestRemittance() > 0);
            }

            @Override
            public void onListLoaded(ArrayList<Integer> errorCodes, String error) {
                getErrorCodes(BankAccountManager.this).add(2);
                callback.onItemsLoaded(getErrorCodes(BankAccountManager.this), null);
            }
        });


    }

    public static ArrayList<Integer> getErrorCodes(BankAccountManager manager) {
        return manager.errorCodes;
    }

    public static void loadDetails(BankAccountManager manager, String accountId, StatusCallback callback) {
        manager.loadAccountDetails(accountId, callback);
    }
}
