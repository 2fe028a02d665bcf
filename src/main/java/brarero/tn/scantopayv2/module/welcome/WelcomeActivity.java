/*
 * Builds the welcome screen and colours it from the group's theme. onCreate calls showWelcome,
 * which inflates the layout, attaches the view model, and applies the theme through initTheme and
 * onReady. It then fills the description with the application name from the SDK's group model.
 */
package brarero.tn.scantopayv2.module.welcome;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;

import app.databinding.AbstractWelcomeBinding;
import app.theme.ThemeColors;
import app.ui.base2.BaseActivity;

/**
 * The Welcome activity.
 */
public class WelcomeActivity extends BaseActivity<WelcomeViewModel> {

    public AbstractWelcomeBinding binding;


    @Override
    public void onReady() {
        super.onReady();
        // The title and subtitle are passed to tintText only when the primary colour is light.
        if(ThemeColors.getGroupModel2().getPrimaryColorLight()){
            ThemeColors.tintText(binding.subtitleText,this);
            ThemeColors.tintText(binding.titleText,this);

        }
        // The first colour passed is black when the secondary colour is light and white otherwise.
        ThemeColors.styleButton(binding.primaryButton,ThemeColors.getGroupModel2().getSecondaryColorLight()? "#000000":"#FFFFFF",ThemeColors.getGroupModel2().getSecondaryColor());
        ThemeColors.styleButton(binding.secondaryButton,ThemeColors.getGroupModel2().getSecondaryColor(),ThemeColors.getGroupModel2().getPrimaryColor());
        ThemeColors.applyThemeColor(this,ThemeColors.getGroupModel2().getPrimaryColor());

    }



    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showWelcome();
    }

    public final void showWelcome() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        binding.setViewModel(getViewModel());
        initTheme();
        binding.setText(getString(R.string.welcome_description, ScanToPay.getInstance().getGroupModel().getApplicationName()));

    }

    public final void initTheme() {

        // onReady reads binding, so this must follow setContentView, as it does in showWelcome.
        onReady();
    }
}
