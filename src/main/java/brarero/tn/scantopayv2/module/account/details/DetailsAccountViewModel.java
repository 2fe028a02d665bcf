/*
 * Backs the account details screen: it loads one account's details, renames the account, deletes
 * it, or removes a share, each through a static ScanToPay call whose callback writes into the
 * SingleLiveEvent fields the view observes. Every callback first resets loading to false. It then
 * either publishes its result or passes the error codes and message to handleErrors, which turns
 * them into titleEvents messages or a navigation to the no-internet screen. A successful rename
 * also posts refresh code 1000 through the repository so the account list can reload.
 */
package brarero.tn.scantopayv2.module.account.details;

import android.app.Application;

import androidx.annotation.NonNull;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.account.DeleteAccountCallback;
import com.sdk.stp.data.interfaces.account.DeleteShareAccountCallback;
import com.sdk.stp.data.interfaces.account.UpdateLabelAccountCallback;
import com.sdk.stp.data.models.AccountModel;
import com.sdk.stp.data.models.DetailsAccountModel;

import java.util.ArrayList;

import app.common.SingleLiveEvent;
import app.event.CodeEvent;
import app.callbacks.account.AccountDetailsCallback;

import brarero.tn.scantopayv2.common.base.toolbar.BaseToolbarViewModel;

import app.logging.Logger;

public class DetailsAccountViewModel extends BaseToolbarViewModel {

    /**
     * Set to true once ScanToPay confirms deleteAccount; shareDeleteSucceeded plays the same role
     * for deleteShareAccount.
     */
    public SingleLiveEvent<Boolean> deleteSucceeded = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> shareDeleteSucceeded = new SingleLiveEvent<>();

    public SingleLiveEvent<DetailsAccountModel> accountDetails = new SingleLiveEvent<>();
    /**
     * Holds the label text being edited; updateLabel and validateLabel both read it, so it must be
     * set before either is called.
     */
    public SingleLiveEvent<String> labelText = new SingleLiveEvent<>();

    /**
     * Holds the validation message for the label, or null after a label passes validateLabel.
     */
    public SingleLiveEvent<String> labelError = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> labelUnchanged = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> labelUpdated = new SingleLiveEvent<>();

    public DetailsAccountViewModel(@NonNull Application application) {
        super(application);
    }

    public void updateLabel(String accountId, AccountModel account) {
        // Validation runs first and writes labelError; a null or empty label stops here without
        // any network call.
        if (validateLabel()) {
            // When the text matches the stored label, the SDK is not called and the flags are set
            // directly, so an unchanged save costs no request.
            if(account.getLabel().equals(labelText.getValue())) {
                labelUnchanged.setValue(false);
                labelUpdated.setValue(true);
            } else {
                // Only this branch reaches the server; the callback below runs later, after
                // updateLabel has returned.
                ScanToPay.updateLabelAccount(accountId, labelText.getValue(), new UpdateLabelAccountCallback() {
                    @Override
                    public void OnUpdateLabelAccountError(ArrayList<Integer> code, String message) {
                        loading.setValue(false);
                        handleErrors(code, message);
                    }

                    @Override
                    public void OnUpdateLabelAccountSuccess() {
                        loading.setValue(false);
                        labelUnchanged.setValue(false);
                        shareDeleteSucceeded.setValue(true);
                        labelUpdated.setValue(true);

                        // Posting the refresh code lets the account list pick up the new label
                        // without this screen reloading it.
                        postRefreshEvent();
                        titleEvents.setValue(getApplication().getString(R.string.label_updated_successfully));
                    }
                });
            }
        }
    }

    /**
     * Accepts any non-empty string, so a label of only spaces such as "  " passes and clears
     * labelError, while null or "" sets the invalid-label message and returns false.
     */
    public boolean validateLabel() {
        String label = labelText.getValue();
        if (label == null || label.isEmpty()) {
            labelError.setValue(getApplication().getString(R.string.libelle_invalid));
            return false;
        } else {
            labelError.setValue(null);
            return true;
        }
    }

    public void deleteAccount(String id) {
        ScanToPay.deleteAccount(id, new DeleteAccountCallback() {
            @Override
            public void OnDeleteAccountError(ArrayList<Integer> code, String message) {
                loading.setValue(false);
                handleErrors(code, message);
            }

            @Override
            public void OnDeleteAccountSuccess() {
                loading.setValue(false);
                deleteSucceeded.setValue(true);
            }
        });
    }

    public void deleteShareAccount(String id, String code) {
        // Inside the error callback, code names the callback's list of error codes, not the share
        // code passed to this method.
        ScanToPay.deleteShareAccount(id, code, new DeleteShareAccountCallback() {
            @Override
            public void OnDeleteShareAccountError(ArrayList<Integer> code, String message) {
                loading.setValue(false);
                handleErrors(code, message);
            }

            @Override
            public void OnDeleteShareAccountSuccess() {
                loading.setValue(false);
                shareDeleteSucceeded.setValue(true);
            }
        });

    }

    /**
     * Example: codes [1, 7] with a null message set titleEvents twice in order, first to the
     * error_500 text, then to error_unknown; an empty list returns before anything is logged.
     */
    private void handleErrors(ArrayList<Integer> code, String errorMsg) {
        if (code.isEmpty()) {
            return;
        }
        Logger.debug("Callback ERROR :: CODE IS %s", code);
        for (int i = 0; i < code.size(); i++) {
            int errorId = 0;
            // Codes 1 and 2 map to fixed strings, and 3 only reaches Logger.debug. Code 4 opens the
            // no-internet screen. Any other code shows the server message, or a generic one when
            // that is null.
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

    public void loadAccountDetails(String id) {
        // Failure arrives through onListLoaded, which carries error codes and a message rather
        // than a list, and goes to the same handleErrors.
        ScanToPay.getBankAccountDetails(id, new AccountDetailsCallback() {
            @Override
            public void onDetailsLoaded(DetailsAccountModel response) {
                loading.setValue(false);
                accountDetails.setValue(response);
            }

            @Override
            public void onListLoaded(ArrayList<Integer> errorValue, String errorMsg) {
                loading.setValue(false);
                handleErrors(errorValue, errorMsg);
            }
        });

    }

    // code 1000 makes the account list reload
    public void postRefreshEvent() {
        repository.post(new CodeEvent(1000));
    }

    @Override
    public int getToolbarTitle() {
        return 14;
    }
}
