/*
 * Holds the create-account form state as LiveData and sends the creation request through the
 * ScanToPay SDK. On success it hides loading, posts a confirmation title, sends a CodeEvent
 * carrying comingFrom and closes the screen. On failure it maps each returned error code to a
 * field error, a general error, the no-internet screen or a log line.
 */
package brarero.tn.scantopayv2.module.account.create;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.account.CreateBankAccountCallback;

import java.util.ArrayList;

import app.event.CodeEvent;
import app.scan.util.IbanUtils;
import app.scan.util.ValidationUtils;
import app.logging.Logger;

import brarero.tn.scantopayv2.common.base.toolbar.BaseToolbarViewModel;

public class CreateAccountViewModel extends BaseToolbarViewModel {
    public MutableLiveData<String> name = new MutableLiveData<>();
    public MutableLiveData<String> iban = new MutableLiveData<>();
    public MutableLiveData<String> nameError = new MutableLiveData<>();
    public MutableLiveData<String> ibanError = new MutableLiveData<>();
    /**
     * Set by the activity from its intent and forwarded unchanged in the CodeEvent on success.
     */
    public MutableLiveData<Integer> comingFrom = new MutableLiveData<>();
    public MutableLiveData<String> generalError = new MutableLiveData<>();


    public CreateAccountViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public int getToolbarTitle() {
        return 17;
    }


    public void createBankAccount(String iban, String name) {
        ScanToPay.createBankAccount("33333", name, iban, new CreateBankAccountCallback() {
            @Override
            public void OnCreateBankAccountSuccess() {
                loading.setValue(false);
                titleEvents.setValue(getApplication().getString(R.string.account_created_succesfully));

                repository.post(new CodeEvent(comingFrom.getValue()));
                navigator.closeScreen();
            }

            @Override
            public void OnCreateBankAccountError(ArrayList<Integer> code, String message) {
                loading.setValue(false);
                handleError(code, message);
            }

            // An empty code list returns before anything is shown, so the only visible effect of
            // the failure is that loading is turned off.
            public final void handleError(ArrayList<Integer> code, String message) {
                int titleId = 0;
                if (code.isEmpty())
                    return;

                Logger.debug("Callback ERROR :: CODE IS %s", code);
                // titleId is declared outside the loop and never reset, so once a code sets it,
                // every later iteration posts that message again. Example: codes [1, 10] post
                // error_500, set the IBAN error, then post error_500 a second time.
                for (int i = 0; i < code.size(); i++) {
                    switch (code.get(i)) {
                        case 1:
                            titleId = R.string.error_500;
                            break;
                        case 2:
                            titleId = R.string.error_404;
                            break;
                        case 3:
                            Logger.debug("Refresh Token Expired");
                            break;
                        case 4:
                            navigator.showNoInternet();
                            break;
                        case 10:
                            ibanError.setValue(getApplication().getString(R.string.error_iban_invalid));
                            break;
                        case 13:
                            titleId = R.string.error_code_group_invalid;
                            break;
                        case 18:
                            nameError.setValue(getApplication().getString(R.string.error_name_invalid));
                            break;
                        // Codes not listed above show the server message when there is one,
                        // otherwise error_unknown.
                        default:
                            if (message == null)
                                titleId = R.string.error_unknown;
                            else {
                                generalError.setValue(message);
                            }
                            break;
                    }

                    if (titleId != 0) {
                        generalError.setValue(getApplication().getString(titleId));
                    }
                }
            }
        });
    }

    /**
     * Requires a non-empty name and an IBAN accepted by IbanUtils; the activity stores the IBAN
     * without spaces, so the display grouping never reaches this check.
     */
    public boolean isInputValid() {
        return ValidationUtils.isNotEmpty(name.getValue()) && IbanUtils.isValidIban(iban.getValue());
    }
}
