/*
 * Loads, updates and cancels one remittance through static ScanToPay calls, and reports back
 * through LiveData and navigation. Every callback first clears the inherited loading flag, and
 * errors then go to handleErrors, which turns SDK codes into messages on titleEvents. A successful
 * load publishes the model on remittanceLiveData, a successful notification update posts true on
 * updateResultLiveData so the screen reloads, and a successful cancel opens home. openLocation and
 * startSendFlow read the last loaded model and do nothing before one exists.
 */
package brarero.tn.scantopayv2.module.remittance.details;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.remittance.RemittanceDetailsCallback;
import com.sdk.stp.data.interfaces.remittance.RemittanceUpdateCallback;
import com.sdk.stp.data.models.RemittanceModel;

import java.util.ArrayList;

import app.event.EmptyEvent;
import app.logging.Logger;

import brarero.tn.scantopayv2.common.base.toolbar.BaseToolbarViewModel;

public class DetailsRemittanceViewModel extends BaseToolbarViewModel {
    /**
     * Holds the latest loaded remittance, which openLocation and startSendFlow depend on.
     */
    public MutableLiveData<RemittanceModel> remittanceLiveData = new MutableLiveData<>();
    /**
     * Only ever set to true, after a successful notification update.
     */
    public MutableLiveData<Boolean> updateResultLiveData = new MutableLiveData<>();

    public DetailsRemittanceViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public int getToolbarTitle() {
        return 13;
    }

    public void updateNotification(String id, boolean enabled) {
        ScanToPay.updateRemittanceNotification(id, enabled, new RemittanceUpdateCallback() {
            @Override
            public void OnUpdateRemittanceError(ArrayList<Integer> code, String message) {
                loading.setValue(false);
                handleErrors(code, message);
            }

            @Override
            public void OnUpdateRemittanceSuccess() {
                loading.setValue(false);
                updateResultLiveData.setValue(true);
            }
        });
    }

    public void cancelRemittance(String remittanceId) {
        ScanToPay.cancelRemittance(remittanceId, new RemittanceUpdateCallback() {
            @Override
            public void OnUpdateRemittanceError(ArrayList<Integer> code, String message) {
                loading.setValue(false);
                handleErrors(code, message);
            }

            @Override
            public void OnUpdateRemittanceSuccess() {
                loading.setValue(false);
                // After a successful cancel, home is opened directly instead of reloading this
                // remittance.
                navigator.openHome();
            }
        });
    }

    public void openLocation() {
        if (remittanceLiveData.getValue() != null) {
            navigator.openRemittanceImages(remittanceLiveData.getValue().getRemittanceId(),
                    remittanceLiveData.getValue().getDocuments());
        }
    }

    public void loadRemittance(String id) {
        ScanToPay.getRemittanceDetails(id, new RemittanceDetailsCallback() {
            @Override
            public void OnRemittanceDetailsError(ArrayList<Integer> code, String message) {
                loading.setValue(false);
                handleErrors(code, message);
            }

            @Override
            public void OnRemittanceDetailsSuccess(RemittanceModel remittance) {
                loading.setValue(false);
                // The screen observes this value and rebuilds itself from it.
                remittanceLiveData.setValue(remittance);
            }
        });
    }

    public void navigateBack() {
        // Only posts an empty event to the repository; the screen closes itself afterwards.
        repository.post(new EmptyEvent());
    }

    // Maps the SDK error codes to messages shown to the user
    public final void handleErrors(ArrayList<Integer> series, String title) {
        // An empty list returns before logging and leaves titleEvents unchanged.
        if (series.isEmpty())
            return;
        Logger.debug("Callback ERROR :: CODE IS %s", series);
        // Each code is handled in turn and can set titleEvents once. For codes 2 and 7 with a
        // non-null title, the 404 message is set first and then the title.
        for (int i = 0; i < series.size(); i++) {
            int messageId = 0;
            switch (series.get(i)) {
                case 1:
                    messageId = R.string.error_500;
                    break;
                case 2:
                    messageId = R.string.error_404;
                    break;
                case 3:
                    // Codes 3 and 4 leave messageId at 0, so no message is set for them.
                    Logger.debug("Refresh Token Expired");
                    break;
                case 4:
                    navigator.showNoInternet();
                    break;
                default:
                    // Any other code shows the given title, or the unknown-error message when the
                    // title is null.
                    if (title == null)
                        messageId = R.string.error_unknown;
                    else
                        titleEvents.setValue(title);
                    break;
            }

            if (messageId != 0)
                titleEvents.setValue(getApplication().getString(messageId));
        }
    }

    public void startSendFlow() {
        if (remittanceLiveData.getValue() != null) {
            // Needs the loaded model to carry an account with a bank. The value 100 is passed
            // unchanged to the tutorial navigation.
            String bankCode = remittanceLiveData.getValue().getAccount().getBank().getCode();
            // With no bank code the send flow is not started and nothing is shown.
            if (bankCode != null)
                navigator.openRemittanceTutorialWithBank(100, bankCode);
        }
    }
}
