/*
 * Shows the deposit tutorial and adapts its buttons and close action to the origin code passed in
 * the Intent. onCreate stores the account id and bank code, then setupView inflates the layout and
 * wires the close click. setupView also reads comingFrom and calls updateCloseButton, which needs
 * comingFrom already set. onResume calls onReady on every return to the screen, which re-applies
 * the group theme colours. Close behaviour depends on three things: comingFrom, the customer's
 * analytics flag held in CustomerHolder, and the account id and bank code, which are only used for
 * the deposit-validation route.
 */
package brarero.tn.scantopayv2.module.remittancetuto.stepOne;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.databinding.RemittanceTutorialBinding;
import app.session.CustomerHolder;
import app.theme.ThemeColors;
import app.ui.base2.BaseActivity;

/**
 * Écran tutoriel « dépôt » (`RemittanceTutorialViewModel`).
 * <p>
 * Au clic sur le bouton de fermeture : si `comingFrom != 102`, log analytics `Tuto_envoi_fini`
 * (si le client l’a autorisé) puis `ViewModel.closeFlow` ; sinon ouverture de la validation de dépôt.
 * Données : Intent sur le code banque, identifiant de compte, écran d’origine.
 */
public class RemittanceTutorialActivity extends BaseActivity<RemittanceTutorialViewModel> {

    /**
     * Assigned in setupView; the click handler and onReady depend on it being set.
     */
    public RemittanceTutorialBinding binding;
  /**
   * Defaults to 101 when the Intent has no extra. Both 101 and 102 hide the next button.
   */
  public int comingFrom;
  public FirebaseAnalytics analytics;

  /**
   * Only read when comingFrom is 102, to open deposit validation.
   */
  public String accountId;
  /**
   * The same Intent extra is also copied into the ViewModel's bankCode, which continueWithBank
   * uses.
   */
  public String bankCode;

  private void onCloseClicked(View v) {
    // Covers every origin except 102, including the default 101.
    if (comingFrom != 102) {
      // The event is logged only when the stored customer has opted in to analytics. The flow
      // closes either way.
      if (CustomerHolder.getInstance().getCustomer().getDataAnalytics()) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "Tuto_envoi_fini");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Tuto_envoi_fini");
        params.putString("full_text", "Tuto_envoi_fini");
        analytics.logEvent("Tuto_envoi_fini", params);
      }
      getViewModel().closeFlow();
    } else {
      navigator.openValidationRemittance(accountId,bankCode);
    }
  }

  @Override
  public void onReady() {
    super.onReady();

    // When the primary colour is flagged light, text turns dark and the first four step icons turn
    // grey so they stay readable on the background.
    if (ThemeColors.getGroupModel2().getPrimaryColorLight()){
      ThemeColors.applyDarkTextColor(binding.titleText, this);
      ThemeColors.applyDarkTextColor(binding.stepOneText, this);
      ThemeColors.applyDarkTextColor(binding.stepTwoText, this);
      ThemeColors.applyDarkTextColor(binding.stepFourText, this);
      ThemeColors.applyDarkTextColor(binding.stepSixText, this);
      ThemeColors.applyDarkTextColor(binding.stepThreeText, this);
      ThemeColors.applyDarkTextColor(binding.stepFiveText, this);
      ThemeColors.applyImageTint(binding.stepOneIcon,"#868889");
      ThemeColors.applyImageTint(binding.stepTwoIcon,"#868889");
      ThemeColors.applyImageTint(binding.stepThreeIcon,"#868889");
      ThemeColors.applyImageTint(binding.stepFourIcon,"#868889");
    }
    ThemeColors.applyWindowBackground(this,ThemeColors.getGroupModel2().getPrimaryColor());
    // Button text is black on a light secondary colour and white otherwise.
    ThemeColors.applyButtonColors(binding.nextButton,ThemeColors.getGroupModel2().getSecondaryColorLight() ? "#000000" : "#FFFFFF", ThemeColors.getGroupModel2().getSecondaryColor());
  }

  public final void setupView() {
    binding = (RemittanceTutorialBinding) DataBindingUtil.setContentView(this, R.layout.activity_deposit_tuto);
    binding.setViewModel(getViewModel());
    analytics = FirebaseAnalytics.getInstance(this);
    binding.closeButton.setOnClickListener(this::onCloseClicked);
    // Read before updateCloseButton, which branches on it.
    comingFrom = getIntent().getIntExtra("coming_from", 101);
    getViewModel().bankCode.setValue(getIntent().getStringExtra("code_bank"));
    updateCloseButton();
  }

  public void updateCloseButton() {

    // Example: with 101, the close button reads fermer in the next button's colours and the next
    // button is gone. With 103, both buttons stay, and the close button gets the secondary and
    // primary colours instead.
    if (comingFrom == 101 || comingFrom == 102) {
      binding.closeButton.setText(getString(R.string.fermer));

      binding.nextButton.setVisibility(View.GONE);
      ThemeColors.applyButtonColors(binding.closeButton,ThemeColors.getGroupModel2().getSecondaryColorLight() ? "#000000" : "#FFFFFF", ThemeColors.getGroupModel2().getSecondaryColor());
    } else {
      ThemeColors.applyButtonColors(binding.nextButton,ThemeColors.getGroupModel2().getSecondaryColorLight() ? "#000000" : "#FFFFFF", ThemeColors.getGroupModel2().getSecondaryColor());
      ThemeColors.applyButtonColors(binding.closeButton, ThemeColors.getGroupModel2().getSecondaryColor(), ThemeColors.getGroupModel2().getPrimaryColor());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read from the Intent before setupView, so onCloseClicked can pass them on later.
    accountId = getIntent().getStringExtra("account_id");
    bankCode=getIntent().getStringExtra("code_bank");
    setupView();
  }
@Override
  public void onResume() {
    super.onResume();
    // Re-running onReady on each resume restores the theme after returning from another screen.
    onReady();
  }
  }
