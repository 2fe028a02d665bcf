/*
 * Runnable submitted by the view model's loadAccountDetails. It raises the loading flag and asks
 * the SDK for one account's bank details, passing itself to an AccountDetailsCallback so the
 * callback can reach both the view model and the selected account.
 */
package brarero.tn.scantopayv2.module.remittance.addnewremittance;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.AccountModel;

public class AccountDetailsTask implements Runnable {
    final AddNewRemittanceViewModel viewModel;
    private final String accountId;
    final AccountModel account;

    public AccountDetailsTask(AddNewRemittanceViewModel viewModel, String accountId, AccountModel selectedAccount) {
        this.viewModel = viewModel;
        this.accountId = accountId;
        this.account = selectedAccount;
    }

    @Override
    public void run() {
        viewModel.loadingLiveData.postValue(true);
        ScanToPay
                .getBankAccountDetails(
                        accountId,new AccountDetailsCallback(AccountDetailsTask.this));
    }
}
