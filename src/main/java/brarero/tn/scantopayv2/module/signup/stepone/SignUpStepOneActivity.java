/*
 * Drives the first sign-up screen, where the user enters an email, a password and its
 * confirmation. onCreate inflates the layout through data binding and attaches the view model. It
 * then installs text and focus listeners that copy each field into the view model's LiveData, and
 * observes the view model's error LiveData so that field errors show or clear as they change. The
 * view model reads those LiveData values when it submits, so what it sends is whatever these
 * listeners last wrote. The theme is applied again on each resume, after the binding exists.
 */
package brarero.tn.scantopayv2.module.signup.stepone;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;

import app.ui.base2.BaseActivity;
import app.scan.util.ValidationUtils;
import app.theme.ThemeColors;
import app.databinding.SignUpStepOneBinding;
import app.logging.Logger;

/**
 * Tells data binding to handle app:srcCompat on ImageView by calling setImageDrawable.
 */
@BindingMethods(@BindingMethod(attribute = "app:srcCompat", method = "setImageDrawable", type = ImageView.class))
public class SignUpStepOneActivity extends BaseActivity<SignUpStepOneViewModel> {

    /**
     * Set in setupBinding; every other method reaches its views through it, so none of them may
     * run before setupBinding.
     */
    public SignUpStepOneBinding binding;

    public final void setupBinding() {
        // DataBindingUtil.setContentView both sets the activity's content and returns the
        // generated binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up_step_one);
        binding.setViewModel(getViewModel());
        binding.scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Posts this activity into the view model's activityRef event.
        getViewModel().activityRef.setValue(this);
        setPersonalDataLink(binding.rgpdText, R.string.rgpd_text_signup);
        setupTextWatchers();
    }

    /**
     * Observers are tied to this activity's lifecycle; onCreate calls this after setupBinding
     * because each handler writes to binding views.
     */
    public final void observeViewModel12() {

        // ----- Observe error for emailBox -------
        getViewModel().emailError.observe(this, this::showEmailError);

        // ----- Observe focus param for terms and condition layout ---
        getViewModel().termsError.observe(this, this::focusPasswordLayout);

        getViewModel().passwordError.observe(this, this::showPasswordError);


    }

    /**
     * A null password error clears the field's error, and any other value is shown as its text.
     */
    private void showPasswordError(String error) {
        if (error != null) {
            binding.passwordInput.getTextInputLayout().showError(error, false);
        } else {
            binding.passwordInput.getTextInputLayout().clearError();
        }
    }

    /**
     * Whatever Boolean arrives, false included, moves focus to the confirm-password field's
     * layout; the view model posts true when validateTerms fails.
     */
    private void focusPasswordLayout(Boolean focus) {
        binding.confirmPasswordInput.getTextInputLayout().requestFocus();
    }


    /**
     * Dark text is applied only when the group asks for it. The secondary button gets black text
     * when the primary color is light and white text otherwise, on the primary color.
     */
    public final void applyTheme() {
        if (ThemeColors.getGroupModel2().useDarkText()) {
            ThemeColors.applyDarkTextColor(binding.titleText, this);
            ThemeColors.applyDarkTextColor(binding.descriptionText, this);
            ThemeColors.applyDarkTextColor(binding.rgpdText, this);
        }
        ThemeColors.applyThemeToTextFields(binding.emailBox, this);
        ThemeColors.applyWindowBackground(this, ThemeColors.getGroupModel2().getSecondaryColor());
        ThemeColors.applyButtonColors(binding.primaryButton, ThemeColors.getGroupModel2().getPrimaryColor(), ThemeColors.getGroupModel2().getSecondaryColor());
        ThemeColors.applyButtonColors(binding.secondaryButton, ThemeColors.getGroupModel2().isPrimaryColorLight() ? "#000000" : "#FFFFFF", ThemeColors.getGroupModel2().getPrimaryColor());
    }

    /**
     * Each watcher writes its field into the view model in afterTextChanged, so each LiveData
     * holds the whole current text rather than a partial change.
     */
    public final void setupTextWatchers() {

        // --- Email --
        binding.emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        binding.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getViewModel().emailError.setValue(null);
                getViewModel().email.setValue(s.toString().toLowerCase());
            }
        });

        // --- For Email Focus ---
        binding.emailInput.setOnFocusChangeListener((view, b) -> onEmailFocusChanged(view, b));

        // The confirm-password widget emits scroll positions, and each one scrolls the scroll view
        // to that position.
        binding.confirmPasswordInput.scrollEvent.subscribe(position -> scrollToPosition(position));

        binding.confirmPasswordInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // termsAccepted follows the confirm-password widget's own isValid result on each
                // edit, and validateTerms in the view model checks it at submit.
                getViewModel().termsAccepted.setValue(binding.confirmPasswordInput.isValid());
                getViewModel().confirmPassword.setValue(s.toString());
            }
        });

        binding.passwordInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the password clears any password error, whether it came from validation
                // or from the server, before the new text is stored.
                getViewModel().passwordError.setValue(null);
                getViewModel().password.setValue(s.toString());
            }
        });

    }

    private void scrollToPosition(Integer position) {
        // Scrolls smoothly to the given vertical position, keeping x at 0.
        binding.scrollView.smoothScrollTo(0, position);
    }

    /**
     * Clears the email error when the field gains focus. On focus loss, the invalid-email message
     * is set only when the stored email is non-empty and fails isValidEmail; for example, "ab" on
     * blur shows the error and a valid address clears it.
     */
    private void onEmailFocusChanged(View v, boolean hasFocus) {
        Logger.debug("%s", hasFocus);
        if (!hasFocus) {
            String emailString = getViewModel().email.getValue();
            if (!ValidationUtils.isValidEmail(emailString)) {
                if (emailString != null && !emailString.isEmpty()) {
                    getViewModel().emailError.setValue(getString(R.string.error_email_invalide));
                } else {
                    getViewModel().emailError.setValue(null);
                }
            } else {
                getViewModel().emailError.setValue(null);
            }
        } else {
            getViewModel().emailError.setValue(null);
        }
    }

    private void showEmailError(String error) {
        if (error != null) {
            binding.emailBox.showError(error, false);
        } else {
            binding.emailBox.clearError();
        }
    }

    @Override
    public void onBackPressed() {
        // The base behaviour runs first, then the welcome screen is opened.
        super.onBackPressed();
        navigator.openWelcome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupBinding must come before observeViewModel12 because the observers' handlers use
        // binding.
        setupBinding();
        observeViewModel12();
        // analyticsEnabled always ends up non-null: a missing extra gives true, and
        // getBooleanExtra falls back to true for an extra that is present but not a boolean.
        if (getIntent().hasExtra("analytics")) {
            getViewModel().analyticsEnabled.setValue(getIntent().getBooleanExtra("analytics", true));
        } else {
            getViewModel().analyticsEnabled.setValue(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reads the group colors afresh through ThemeColors and applies them again.
        applyTheme();
    }
}
