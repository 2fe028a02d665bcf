/*
 * Receives the result of the bank account details request started by AccountDetailsTask and passes
 * it to the task's view model. On success it posts the account's remaining remittance count. On
 * failure it hands the error list to handleErrorCodes. Either way, the establishment lookup for
 * the task's account follows.
 */
package brarero.tn.scantopayv2.module.remittance.addnewremittance;

import com.sdk.stp.data.models.DetailsAccountModel;

import java.util.ArrayList;

public class AccountDetailsCallback implements app.callbacks.account.AccountDetailsCallback {
    private final AccountDetailsTask task;

    public AccountDetailsCallback(AccountDetailsTask task) {
        this.task = task;
    }

    @Override
    public void onDetailsLoaded(DetailsAccountModel accountDetails) {
        task.viewModel.remittanceCount.postValue(accountDetails.getRestRemittance());
        task.viewModel.loadEstablishmentForAccount(task.account);
    }

    @Override
    public void onListLoaded(ArrayList<Integer> errorCodes, String externalLegend) {

        task.viewModel.handleErrorCodes(errorCodes,externalLegend);
        task.viewModel.loadEstablishmentForAccount(task.account);
    }
}
