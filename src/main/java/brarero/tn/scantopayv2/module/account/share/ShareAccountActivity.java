/*
 * Drives the share-account screen: it reads the account passed under the "details_account" extra,
 * shows its label, and lets the user type an email address to invite. Tapping the share action
 * validates the address through ShareAccountViewModel, logs an analytics event when the customer
 * allows it, sets loading, and asks the view model to share. The view model answers through
 * emailError, which is shown on the account box, and through shareSucceeded, which closes the
 * screen. Editing the field clears the shown error.
 */
package brarero.tn.scantopayv2.module.account.share;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdk.stp.data.models.AccountModel;

import app.ui.toolbar.ToolbarFragment;
import app.scan.util.UiUtils;
import app.session.CustomerHolder;
import app.theme.ThemeColors;
import app.databinding.AbstractShareAccountBinding;
import app.databinding.ToolbarBaseBinding;

public class ShareAccountActivity extends ToolbarFragment<ShareAccountViewModel> {

    private FirebaseAnalytics analytics;
    private AbstractShareAccountBinding binding;
    private AccountModel account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before observeViewModel, since the observers write into binding, which
        // initView creates.
        initView();

        observeViewModel();
    }

    private void closeOnSuccess(Boolean succeeded) {
        // account shared successfully
        onBackPressed();
    }

    private void observeViewModel() {
        getViewModel().emailError.observe(this, this::showToolbarTitle);
        getViewModel().shareSucceeded.observe(this, this::closeOnSuccess);
    }

    private void showToolbarTitle(String message) {
        binding.accountBox.showError(message, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        onReady();
    }

    @Override
    public void onReady() {
        super.onReady();
    }
    @Override
    public ToolbarBaseBinding getBinding() {
        return binding.actionBar;
    }

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_account);
        binding.setViewModel(getViewModel());

        // The extra must be present: its label is read at once and its id is used when sharing.
        account = getIntent().getParcelableExtra("details_account");
        binding.titleText.setText(account.getLabel());
        setupEmailField();

        UiUtils.setClickableText(binding.subtitleText, this, Color.BLACK, R.string.rgpd_text_shared, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                navigator.openWebView("Données personnelles");
            }
        });
        binding.actionBar.setShareClick(this::onSendClicked);
    }

    private void setupEmailField() {
        // Color.parseColor throws IllegalArgumentException if the theme's primary color string is
        // not a valid color.
        String primaryColor = ThemeColors.getGroupModel().getPrimaryColor();
        binding.accountBox.setPrimaryColor(Color.parseColor(primaryColor));
        // The combined flags give an email keyboard without suggestions.
        binding.shareEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        binding.shareEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit removes the error, so it does not linger while the user corrects the
                // address.
                binding.accountBox.clearError();
            }
        });
    }

    private void onSendClicked(View view){
        // send account
        String emailValue = binding.shareEditText.getEditableText().toString();

        // When the address is invalid, validateEmail sets emailError and nothing is sent or
        // logged.
        if (getViewModel().validateEmail(emailValue)) {
            analytics = FirebaseAnalytics.getInstance(this);
            // The analytics event is logged only for customers with analytics enabled, though the
            // instance is fetched either way.
            if(CustomerHolder.getInstance().getCustomer().isAnalyticsEnabled()){
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "invitation");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "invitation");
                params.putString("full_text", "invitation");
                analytics.logEvent("invitation", params);
            }
            // Loading is set here; the view model's callbacks set it back to false on success or
            // error.
            getViewModel().loading.setValue(true);
            getViewModel().shareAccount(account.getId(), emailValue);
        }
    }
}
