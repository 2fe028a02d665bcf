/*
 * Fetches establishment details for the bank code in bankCode and publishes them in establishment
 * for the step-two screen. loadBankDetails needs bankCode set first. Both SDK callbacks clear the
 * loading flag. Errors go through the same code-to-message mapping used by the other remittance
 * handlers. goBack closes the screen with an OK result.
 */
package brarero.tn.scantopayv2.module.remittancetuto.stepTwo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.bank.InfoBankCallback;
import com.sdk.stp.data.models.EstablishmentModel;

import java.util.ArrayList;

import app.logging.Logger;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

/**
 * Données : appel SDK `retrieveBankDetails('33333', bankCode, null, ...)` puis affichage établissement.
 * `loadBankDetails` utilise le code banque mis ailleurs en LiveData.
 */
public class RemittanceStepTwoTutorialViewModel extends BaseViewModel {

  /**
   * Must be set before loadBankDetails. While it is null, no request is made and neither callback
   * runs.
   */
  public MutableLiveData<String> bankCode = new MutableLiveData<>();
  /**
   * The SDK entity is published as received. The step-two screen skips null values.
   */
  public MutableLiveData<EstablishmentModel> establishment = new MutableLiveData<>();

  public RemittanceStepTwoTutorialViewModel(@NonNull Application application) {
    super(application);
  }
  public void loadBankDetails() {
    if (bankCode.getValue() == null) return;
    // The first and third arguments are passed unchanged; only the bank code varies between calls.
    ScanToPay.retrieveBankDetails("33333",bankCode.getValue(),null,new InfoBankCallback() {
      @Override
      public void OnInfoBankError(ArrayList<Integer> codeList, String errorMsg) {
        loading.setValue(false);
        handleError(codeList, errorMsg);
      }

      @Override
      public void OnInfoBankSuccess(EstablishmentModel entity) {
        // Cleared before publishing, so observers of both values see loading already off when the
        // details arrive.
        loading.setValue(false);
        establishment.setValue(entity);
      }

      public final void handleError(ArrayList<Integer> errorList, String errorMessageTemplate) {
        // An empty code list ends handling without a log or message.
        if (errorList.isEmpty()) return;
        Logger.debug("Callback ERROR :: CODE IS %s", errorList);
        // Example: [2, 9] with a null errorMsg posts the error_404 string, then the unknown-error
        // string.
        for (int i = 0; i < errorList.size(); i++) {
          int errorMessage = 0;
          switch (errorList.get(i)) {
            case 1:
              errorMessage = R.string.error_500;
              break;

            case 2:
              errorMessage = R.string.error_404;
              break;

            case 3:
              Logger.debug("Refresh Token Expired");
              break;

            case 4:
              navigator.showNoInternet();
              break;

            default:
              if (errorMessageTemplate == null) {
                errorMessage = R.string.error_unknown;
              } else {
                titleEvents.setValue(errorMessageTemplate);
              }
              break;
          }
          if (errorMessage != 0) {
            titleEvents.setValue(getApplication().getString(errorMessage));
          }
        }
      }
    });
  }

  public void goBack() {
    // Finishes with an OK result instead of a plain close, so the calling screen can tell
    // completion apart from cancel.
    navigator.finishWithOk();
  }
}
