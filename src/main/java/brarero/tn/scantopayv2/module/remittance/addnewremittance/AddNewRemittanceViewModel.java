/*
 * Holds the remittance screen's state as LiveData and runs SDK calls on background executors,
 * which is why results arrive through postValue. Selecting an account starts a chain:
 * loadAccountDetails submits AccountDetailsTask, and its callback calls
 * loadEstablishmentForAccount. That method posts any cached establishment, then calls
 * fetchBankDetails to get, post and store a fresh one. accountTask holds the newest task's Future
 * and each later step cancels the one before, so loadAccountDetails must run before the other two.
 * validateAndProceed and validateMaxDocuments gate navigation to scanning, and handleErrorCodes
 * turns SDK error codes into messages or navigation.
 */
package brarero.tn.scantopayv2.module.remittance.addnewremittance;

import app.logging.Logger;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.bank.InfoBankCallback;
import com.sdk.stp.data.models.AccountModel;
import com.sdk.stp.data.models.EstablishmentModel;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.common.SingleLiveEvent;
import app.session.AccountHolder;
import app.session.CustomerHolder;
import app.remote.session.LocalDataStore;

import brarero.tn.scantopayv2.common.base.toolbar.BaseToolbarViewModel;

public class AddNewRemittanceViewModel extends BaseToolbarViewModel {
    /**
     * Set by the screen from the number of scanned documents and read by validateMaxDocuments.
     */
    public MutableLiveData<Integer> documentCount = new MutableLiveData<>();

    public MutableLiveData<EstablishmentModel> establishment = new MutableLiveData<>();
    /**
     * Single-delivery event holding the documents' sum, which validateMaxDocuments compares with
     * the establishment's maximum amount.
     */
    public SingleLiveEvent<Double> totalAmount = new SingleLiveEvent<>();
    /**
     * Remaining remittances posted by AccountDetailsCallback; validateAndProceed treats null as
     * not loaded yet and 0 as the limit reached.
     */
    public MutableLiveData<Integer> remittanceCount = new MutableLiveData<>();
    /**
     * Future of the newest background task. It starts as null, so fetchBankDetails and
     * loadEstablishmentForAccount need loadAccountDetails to have run first.
     */
    public Future accountTask;


    @Override
    public int getToolbarTitle() {
        return 11;
     }

    public AddNewRemittanceViewModel(@NonNull Application application) {
        super(application);
    }

    private void showMessage(@StringRes int message) {
        // Uses postValue so it can run on the executor threads that handleErrorCodes uses.
        errorMessage.postValue(getApplication().getString(message));
    }

    public void loadAccountDetails(String accountId, AccountModel selectedAccount) {
        // Each call creates a new single-thread executor and replaces accountTask with the new
        // task's Future.
        accountTask =  Executors.newSingleThreadExecutor().submit(new AccountDetailsTask(this,accountId,selectedAccount));
    }

    public final void fetchBankDetails(String bankId) {
        accountTask.cancel(true);
        // A one-slot array lets the anonymous callback reach the Future, which is assigned only
        // after submit returns; a plain local assigned later would not be effectively final.
        final Future[] bankTask = new Future[1];
        accountTask = bankTask[0] = Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                ScanToPay
                        .retrieveBankDetails(
                                "33333",
                                bankId,
                                null, new InfoBankCallback() {
                                    @Override
                                    public void OnInfoBankError(ArrayList<Integer> codes, String message) {
                                        handleErrorCodes(codes, message);
                                        // Clears the loading flag raised by AccountDetailsTask;
                                        // the null check covers a callback that fires before
                                        // bankTask[0] is assigned.
                                        loadingLiveData.postValue(false);
                                        if (bankTask[0] != null) bankTask[0].cancel(true);
                                    }

                                    @Override
                                    public void OnInfoBankSuccess(EstablishmentModel establishmentModel) {
                                        establishment.postValue(establishmentModel);

                                        // Appends the new establishment to the SDK's list, or to a
                                        // fresh list when the SDK has none, and saves the result
                                        // through LocalDataStore.
                                        ArrayList<EstablishmentModel> establishments = ScanToPay.getInstance().getListEstablishments() != null ? ScanToPay.getInstance().getListEstablishments() : new ArrayList<>();
                                        establishments.add(establishmentModel);

                                        LocalDataStore.getInstance().saveEstablishments(establishments);
                                        Logger.debug("SIZE is :: %s", ScanToPay.getInstance().getListEstablishments().size());
                                        loadingLiveData.postValue(false);
                                        if (bankTask[0] != null) bankTask[0].cancel(true);
                                    }
                                }
                        );
            }
        });
    }


    public void validateMaxDocuments() {
        // The limits come from the SDK's current establishment, not from the establishment
        // LiveData; parseInt throws if the value is not numeric.
        Integer maxDocument = Integer.parseInt(ScanToPay.getInstance().getEstablishment().getDocumentMax());
        // Blocks once the count reaches the maximum. For example, with a maximum of 5, five
        // documents show the error, while four reach the amount check. A null count skips this
        // check.
        if (documentCount.getValue() != null && maxDocument <= documentCount.getValue()) {
            errorMessage.postValue(getApplication().getString(R.string.error_max_document_message, maxDocument.toString()));
        } else if (totalAmount.getValue() != null && totalAmount.getValue() >= Double.parseDouble(ScanToPay.getInstance().getEstablishment().getRemittanceMaxAmount())) {
            // Shown when the total is at or above the maximum amount; a null total skips this
            // check and leads to the scanner.
            errorMessage.postValue(getApplication().getString(R.string.error_max_amount_message));
        } else {
            navigator.openScanner();
        }
    }

    public void createRemittance(String accountId, String bankId) {
        navigator.finishRemittance(accountId, bankId);
    }

    public void validateAndProceed() {

        int currentCount = CustomerHolder.getInstance().getCustomer().getRemittanceCount();
        // The group's threshold decides whether the scan intro is shown; parseInt throws
        // NumberFormatException if the value is not numeric.
        int maxAllowed = Integer.parseInt(ScanToPay.getInstance().getGroupModel().getRemittanceThreshold());

        // Needs a held account and a remittance count already delivered by AccountDetailsCallback;
        // otherwise the user is asked to select an account.
        if (AccountHolder.getInstance().getAccount() != null && remittanceCount.getValue()!=null) {


            // Zero remaining remittances blocks scanning and shows the establishment's remittance
            // maximum.
            if(remittanceCount.getValue()==0){
                String message=ScanToPay.getInstance().getEstablishment().getRemittanceMax();
                errorMessage.postValue(getApplication().getString(R.string.error_max_remise_message,message));
            }else
            if (
                currentCount< maxAllowed ) {
                // Customers below the threshold see the scan intro first; for example, with a
                // threshold of 3, a customer with 2 remittances gets the intro, while one with 3
                // goes straight to the scanner.
                navigator.openScanIntro();
            } else {

                navigator.openScanner();
            }
        } else {
            errorMessage.postValue(getApplication().getResources().getString(R.string.select_your_account));
        }

    }


    public void clearAndClose() {
        // Clears the SDK's pending remittance before leaving the screen.
        ScanToPay.clearRemittance();
        navigator.goBack();
    }

    public void loadEstablishmentForAccount(AccountModel selectedAccount) {
        accountTask.cancel(true);
        accountTask = Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {

                // Posts the first cached establishment whose id matches the account's bank. Each
                // non-matching entry before it posts null, so with no match the last value is
                // null. When several postValue calls happen before the main thread runs, only the
                // last is delivered.
                if (ScanToPay.getInstance().getListEstablishments() != null) {
                    for (int i = 0; i < ScanToPay.getInstance().getListEstablishments().size(); i++) {
                        if (ScanToPay.getInstance().getListEstablishments().get(i).getEstablishmentId().equals(selectedAccount.getBank().getEstablishmentId())) {
                            establishment.postValue(ScanToPay.getInstance().getListEstablishments().get(i));
                            break;
                        } else {
                            establishment.postValue(null);
                        }
                    }
                } else {
                    establishment.postValue(null);
                }

                // Always fetches fresh bank details afterwards, so any cached value posted above
                // is replaced when the fetch succeeds.
                fetchBankDetails(selectedAccount.getBank().getBankCode());
            }
        });

    }

    public final void handleErrorCodes(ArrayList<Integer> errorCodes, String externalLegend) {
        // An empty list returns early, and nothing is logged or shown.
        if (errorCodes.isEmpty()) return;
        Logger.debug("Callback ERROR :: CODE IS %s", errorCodes);
        for (int i = 0; i < errorCodes.size(); i++) {
            @StringRes int message = 0;

            // For example, codes [1, 2] post the error_500 and error_404 strings in turn; 3 only
            // logs, and 4 hands off to session expiry, so neither of those sets a message.
            switch (errorCodes.get(i)) {
                case 1:
                    message = R.string.error_500;
                    break;
                case 2:
                    message = R.string.error_404;
                    break;
                case 3:
                    Logger.debug("Refresh Token Expired");
                    break;
                case 4:
                    navigator.onSessionExpired();
                    break;
                default:
                    // Any other code shows the SDK's own text when one is given, else the
                    // unknown-error string; in the first case message stays 0, so nothing more is
                    // posted.
                    if (externalLegend != null) {
                        message = 0;
                        errorMessage.postValue(externalLegend);
                    } else {
                        message = R.string.error_unknown;
                    }
                    break;
            }
            if (message != 0) {
                // Copied to an effectively final local for the lambda; each message is posted from
                // its own new single-thread executor.
                int finalMessage = message;
                Executors.newSingleThreadExecutor().submit(() -> showMessage(finalMessage));
            }
        }
    }


}
