/*
 * Validates an email address and sends an account share invitation to it through ScanToPay.
 * Success shows a confirmation through titleEvents and sets shareSucceeded; failure turns each
 * error code into a titleEvents message.
 */
package brarero.tn.scantopayv2.module.account.share;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.account.ShareAccountCallback;

import java.util.ArrayList;

import app.common.SingleLiveEvent;
import app.scan.util.ValidationUtils;

import brarero.tn.scantopayv2.common.base.toolbar.BaseToolbarViewModel;

import app.logging.Logger;

public class ShareAccountViewModel extends BaseToolbarViewModel {

    public SingleLiveEvent<Boolean> shareSucceeded = new SingleLiveEvent<>();
    /**
     * A plain MutableLiveData, so the last error stays stored and goes to any observer that
     * subscribes later; nothing in this class clears it.
     */
    public MutableLiveData<String> emailError = new MutableLiveData<>();

    public ShareAccountViewModel(@NonNull Application application) {
        super(application);
    }

    public void shareAccount(String id, String email) {
        ScanToPay.shareBankAccount(id, email, new ShareAccountCallback() {
            @Override
            public void OnShareAccountError(ArrayList<Integer> code, String message) {
                loading.setValue(false);
                handleErrors(code, message);
            }

            @Override
            public void OnShareAccountSuccess() {
                // The confirmation is set before shareSucceeded, so it is published before the
                // screen reacts to success.
                titleEvents.setValue(getApplication().getString(R.string.invitation_sent_successfully));
                loading.setValue(false);
                shareSucceeded.setValue(true);
            }
            // This mapping lives inside the callback and has no case 4, so code 4 lands in default
            // and shows the server message or error_unknown like any other unmapped code.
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
        });
    }

    public boolean validateEmail(String email) {
        // The message is set only on failure; a valid address leaves any earlier emailError value
        // as it was.
        boolean isValide = ValidationUtils.isValidEmail(email);

        if (!isValide) {
            emailError.setValue(getApplication().getString(R.string.error_email_invalide));
        }
        return isValide;
    }

    @Override
    public int getToolbarTitle() {
        return 16;
    }
}
