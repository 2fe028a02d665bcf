package brarero.tn.scantopayv2.module.remittancetuto.stepTwo;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;
import com.sdk.stp.data.models.EstablishmentModel;

import app.databinding.RemittanceStepTwoTutorialBinding;
import app.theme.ThemeColors;
import app.ui.base2.BaseActivity;

/**
 * Étape deux du tuto dépôt : détails (adresse + message) pour l’établissement / banque correspondant au code.
 * <p>
 * Post binding : couleurs texte, fond primaire, bouton — extraits depuis le thème du groupe.
 * onCreate : binding ; récupère le code via Intent ; déclenche le chargement infos établissement sur le ViewModel.
 * De plus observe `establishment` pour remplir les textes selon les données reçues.
 */
public class RemittanceStepTwoTutorialActivity extends BaseActivity<RemittanceStepTwoTutorialViewModel> {

  public RemittanceStepTwoTutorialBinding binding;

  /**
   * A null model leaves the texts unchanged, and a null address or message becomes an empty
   * string.
   */
  private void showEstablishment(EstablishmentModel establishment) {
    if (establishment != null) {
      binding.addressText.setText(establishment.getAddress() != null ? establishment.getAddress() : "");
      binding.messageText.setText(
          establishment.getDepositCenterMessage() != null ? establishment.getDepositCenterMessage() : "");
    }
  }

  @Override
  public void onReady() {
    super.onReady();

    if (ThemeColors.getGroupModel2().getPrimaryColorLight()) {
      ThemeColors.applyDarkTextColor(binding.titleText, this);
      ThemeColors.applyDarkTextColor(binding.subtitleText, this);
      ThemeColors.applyDarkTextColor(binding.addressText, this);
      ThemeColors.applyDarkTextColor(binding.messageText, this);
    }
    ThemeColors.applyWindowBackground(this, ThemeColors.getGroupModel2().getPrimaryColor());
    ThemeColors.applyButtonColors(binding.actionButton, ThemeColors.getGroupModel2().getSecondaryColorLight() ? "#000000" : "#FFFFFF",
        ThemeColors.getGroupModel2().getSecondaryColor());
  }

  public final void initView() {
    binding = (RemittanceStepTwoTutorialBinding) DataBindingUtil.setContentView(this, R.layout.activity_deposit_tuto_step_two);
    binding.setViewModel(getViewModel());
    // Must be set before loadBankDetails, which returns without a request when the code is null.
    getViewModel().bankCode.setValue(getIntent().getStringExtra("code_bank"));
    setLoadingVisible(true);
    getViewModel().loadBankDetails();
  }

  public void observeEstablishment() {
    // Observed after the load has started. LiveData delivers the latest value once the activity is
    // active, so a result that arrives early is not lost.
    getViewModel().establishment.observe(this, this::showEstablishment);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 1008 triggers a reload, reusing the bank code already held by the
    // ViewModel.
    if (resultCode == 1008) {
      getViewModel().loadBankDetails();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    observeEstablishment();
  }
  @Override
  public void onResume() {
    super.onResume();
    onReady();
  }
}
