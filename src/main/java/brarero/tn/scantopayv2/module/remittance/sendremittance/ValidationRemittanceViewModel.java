package brarero.tn.scantopayv2.module.remittance.sendremittance;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.remittance.CreateRemittanceCallback;

import java.util.ArrayList;

import app.logging.Logger;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

/**
 * ViewModel responsible for handling the remittance validation process.
 *
 * <h3>Responsibility</h3>
 * <p>This ViewModel creates a remittance using the selected account ID
 * and exposes the result of the operation through {@link MutableLiveData}.</p>
 *
 * <h3>States</h3>
 * <ul>
 *     <li><b>true</b> → remittance created successfully</li>
 *     <li><b>false</b> → remittance creation failed</li>
 *     <li><b>null</b> → processing / initial state</li>
 * </ul>
 *
 * <h3>Navigation</h3>
 * <p>{@link #proceedWithBankCode()} opens the home screen and then the
 * remittance tutorial for the selected bank code.</p>
 *
 * <h3>Error handling</h3>
 * <p>Different error cases are handled based on SDK callback codes:</p>
 * <ul>
 *     <li>1 → server error</li>
 *     <li>2 → not found</li>
 *     <li>3 → refresh token expired</li>
 *     <li>4 → no internet screen</li>
 * </ul>
 */
public class ValidationRemittanceViewModel extends BaseViewModel {

    /**
     * Null until the SDK answers. True on success, false for error codes 1, 2 and any unlisted
     * code. Codes 3 and 4 leave it unchanged.
     */
    public MutableLiveData<Boolean> validationResult = new MutableLiveData<>();

    public MutableLiveData<String> bankCode = new MutableLiveData<>();

    public ValidationRemittanceViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Creates a remittance using the provided account ID.
     *
     * <p>Handles success and error callbacks from the SDK and updates
     * {@link #validationResult} accordingly.</p>
     *
     * @param accountId ID of the selected account used to create the remittance
     */
    public void createRemittance(String accountId) {
        // setValue is called inside these callbacks, so they must arrive on the main thread.
        ScanToPay.createRemittance(accountId, new CreateRemittanceCallback() {

            @Override
            public void OnCreateRemittanceError(ArrayList<Integer> codes, String errorInRemittance) {
                handleCreateError(codes, errorInRemittance);
            }

            @Override
            public void OnCreateRemittanceSuccess() {
                validationResult.setValue(true);
            }

            /**
             * Handles API error codes and maps them to UI messages.
             *
             * @param codes list of error codes returned by the SDK
             * @param errorMessage message returned by the backend or SDK
             */
            public final void handleCreateError(final ArrayList<Integer> codes, final String errorMessage) {
                // With an empty code list nothing is posted, and the screen stays in its loading
                // state.
                if (codes.isEmpty()) return;
                Logger.debug("Callback ERROR :: CODE IS %s", codes);
                // Every code is handled in turn. Several codes can post several titles, and the
                // last value set wins.
                for (int i = 0; i < codes.size(); i++) {
                    int message = 0;
                    switch (codes.get(i)) {
                        case 1:
                            message = R.string.error_500;
                            validationResult.setValue(false);
                            break;

                        // Only logged; validationResult is not set, so the screen keeps showing
                        // loading.
                        case 3:
                            Logger.debug("Refresh Token Expired");
                            break;

                        // validationResult is not set here either; only the no-internet screen is
                        // shown.
                        case 4:
                            navigator.showNoInternet();
                            break;

                        case 2:
                            message = R.string.error_404;
                            validationResult.setValue(false);
                            break;

                        // Unlisted codes show the backend message as it is. The generic
                        // unknown-error string is used only when that message is null.
                        default:
                            validationResult.setValue(false);
                            if (errorMessage == null) {
                                message = R.string.error_unknown;
                            } else
                                titleEvents.setValue(errorMessage);
                    }
                    // Zero means no string resource was chosen, either because the case shows
                    // nothing or because the raw message was already posted.
                    if (message != 0)
                        titleEvents.setValue(getApplication().getString(message));
                }
            }
        });
    }

    /**
     * Proceeds to the next step after remittance creation.
     *
     * <p>Navigates to the home screen and opens the remittance tutorial
     * screen using the selected bank code.</p>
     */
    public void proceedWithBankCode() {
        navigator.openHome();
        navigator.openRemittanceTutorialWithBank(100, bankCode.getValue());
    }

}
