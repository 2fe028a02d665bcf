package brarero.tn.scantopayv2.module.rgpd;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.GroupModel;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AbstractRgpdBinding;
import app.databinding.ToolbarBaseBinding;
import app.scan.util.UiUtils;
import app.theme.ThemeColors;
import app.ui.toolbar.ToolbarFragment;

/**
 * Écran RGPD / consentements : deux interrupteurs (traitement analytics + acceptation
 * des conditions) et validation via le ViewModel selon le flux d’entrée (`comingFrom`).
 * <p>
 * Après le binding UI : récupère le code « coming from » transmis par l’Intent (défaut inscription)
 * pour orienter la navigation finale.
 * <p>
 * La logique métier (appels SDK, navigation signup / validation) est dans {@link RgpdViewModel} ;
 * l’Activity n’expose que `displayGroupName` (contenu HTML issu du groupe) et le câblage switches → ViewModel.
 */
public class RgpdActivity extends ToolbarFragment<RgpdViewModel> {

  public AbstractRgpdBinding binding;

  @Override public ToolbarBaseBinding getBinding() {
    return binding.toolbar;
  }

  /**
   * setContentView must run before displayGroupName, which writes into binding.webView.
   */
  public final void initBinding() {
    binding = (AbstractRgpdBinding) DataBindingUtil.setContentView(this, R.layout.activity_rgpd);
    binding.setViewModel(getViewModel());
    displayGroupName();
  }

  public final void setupListeners() {
    // Seeded to false so the ViewModel never unboxes null when a switch is never touched.
    // onConfirm reads termsAccepted and updateCustomerAccount reads consentChecked.
    getViewModel().consentChecked.setValue(false);
    getViewModel().termsAccepted.setValue(false);
    binding.analyticsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        getViewModel().consentChecked.setValue(isChecked);
      }
    });

    binding.datasSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        getViewModel().termsAccepted.setValue(isChecked);
        // Confirm is clickable and fully opaque only while the terms switch is on. An alpha of 0.5
        // marks it as inactive.
        binding.confirmButton.setClickable(isChecked);
        if (isChecked){
          binding.confirmButton.setAlpha(1.0f);
        }else {
          binding.confirmButton.setAlpha(0.5f);
        }
      }
    });
  }

  /**
   * Nothing is loaded when the SDK has no group model.
   */
  public final void displayGroupName() {
    GroupModel modelGroup = ScanToPay.getInstance().getGroupModel();
    if (modelGroup != null) {
      List<String> elements = new ArrayList<>();
      for (String key : modelGroup.getAide().keySet()) {
        elements.add(modelGroup.getAide().get(key));
      }
      // Takes the second value in the map's key iteration order, so getAide() must hold at least
      // two entries.
      UiUtils.loadHtmlContent(binding.webView, elements.get(1));
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initBinding();
    setupListeners();
    // Defaults to 1000 when the extra is absent, and onConfirm routes that value to sign-up.
    getViewModel().comingFrom.setValue(getIntent().getIntExtra("coming_from", 1000));
  }
  @Override
  public void onResume() {
    super.onResume();
    onReady();
  }
  @Override
  public void onReady() {
    ThemeColors.applyImageTint(binding.toolbar.backIcon,ThemeColors.getGroupModel2().getSecondaryColor());
    ThemeColors.applyButtonColors(binding.confirmButton,ThemeColors.getGroupModel2().getSecondaryColorLight() ? "#000000" : "#FFFFFF", ThemeColors.getGroupModel2().getSecondaryColor());
  }
}
