package brarero.tn.scantopayv2.module.remittancetuto.stepOne;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

/**
 * État : code banque courant + actions de navigation — suite du tuto dépôt ou fermeture du flux.
 */
public class RemittanceTutorialViewModel extends BaseViewModel {
  public MutableLiveData<String> bankCode = new MutableLiveData<>();

  public RemittanceTutorialViewModel(@NonNull Application application) {
    super(application);
  }

  public void closeFlow() {
    navigator.closeScreen();
  }

  public void continueWithBank() {
    // The value is null when the opening Intent had no code_bank extra.
    navigator.openRemittanceStepTwoTutorial(bankCode.getValue());
  }

}
