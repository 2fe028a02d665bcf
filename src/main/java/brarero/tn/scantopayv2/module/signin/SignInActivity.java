/*
 * Drives the sign-in screen: it builds the layout through data binding and hands it the view
 * model. Field edits are pushed into the view model's LiveData, and the view model's error
 * LiveData is rendered back onto the email and password boxes. A remembered email from preferences
 * is shown only in masked form, while the real address is kept in savedEmail so later checks can
 * recover it. Fields are validated when they lose focus, and typing or focusing clears that
 * field's error. Theme colours are reapplied on every resume, after onCreate has created the
 * binding.
 */
package brarero.tn.scantopayv2.module.signin;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;

import app.ui.base2.BaseActivity;
import app.scan.util.UiUtils;
import app.scan.util.ValidationUtils;
import app.theme.ThemeColors;
import app.databinding.SignInBindingBase;

public class SignInActivity extends BaseActivity<SignInViewModel> {

    public SignInBindingBase binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize Data Binding
        initBinding();
        // Observe ViewModel LiveData
        observeErrors();
    }
    /**
     * A non-null message shows the error on its box and null hides it, so any code that sets an
     * error LiveData to null clears what the user sees. The handlers use binding, so initBinding
     * must run before this.
     */
    public final void observeErrors() {
        getViewModel().emailError.observe(this,
                emailError -> showEmailError(emailError));

        getViewModel().passwordError.observe(this,
                passwordError -> showPasswordError(passwordError));
    }

    private void showEmailError(String error) {
        if (error != null) {
            binding.emailBox.showError(error, false);
        } else {
            binding.emailBox.hideError();
        }
    }

    private void showPasswordError(String error) {
        if (error != null) {
            binding.passwordBox.showError(error, false);
        } else {
            binding.passwordBox.hideError();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyStyling();
    }

    /**
     * Order matters: loadSavedEmail sets rememberMe on every path before setupRememberMe unboxes
     * it. Text set in loadSavedEmail fires no watcher, because the watchers are only added
     * afterwards, so the view model's email is set by hand there.
     */
    public final void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in);
        binding.setViewModel(getViewModel());
        getViewModel().contextEvent.setValue(this);
        loadSavedEmail();
        setupRememberMe();
        setupTextWatchers();
    }

    public final void loadSavedEmail() {
        try {
            // An empty value means nothing is remembered; applyRememberMe stores "" when the box
            // is unchecked.
            String email = ScanToPay.getInstance().prefs.getSavedEmail();
            if (!email.isEmpty()) {
                getViewModel().rememberMe.setValue(true);
                getViewModel().savedEmail.setValue(email);
                // The field and email get the masked form, while savedEmail keeps the real
                // address. signIn and onEmailFocusChanged recover it by comparing email with
                // maskEmail(savedEmail).
                getViewModel().email.setValue(UiUtils.maskEmail(email));
                binding.emailField.setText(UiUtils.maskEmail(email));
                binding.emailBox.hideError();
            } else {
                getViewModel().rememberMe.setValue(false);
            }
        } catch (Resources.NotFoundException ex) {
            getViewModel().rememberMe.setValue(false);
        }
    }

    public final void setupRememberMe() {
        // getValue() is unboxed here and is non-null only because loadSavedEmail has just set it.
        binding.rememberCheckBox.setChecked(getViewModel().rememberMe.getValue());
        binding.rememberCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onRememberMeChanged(buttonView, isChecked);
        });
    }

    public final void applyStyling() {
        // The title, personal-data text and checkbox get dark text only when the theme asks for
        // it; otherwise they keep their layout colours.
        if (ThemeColors.getGroupModel2().useDarkText()) {
            ThemeColors.applyDarkTextColor(binding.titleTextView, this);
            ThemeColors.applyDarkTextColor(binding.signUpRgpdTextView, this);
            ThemeColors.applyDarkTextColor(binding.rememberCheckBox, this);
        }
        ThemeColors.applyThemeToTextFields(binding.emailBox, this);
        ThemeColors.applyThemeToTextFields(binding.passwordBox, this);
        ThemeColors.applyWindowBackground(this, ThemeColors.getGroupModel2().getBackgroundColor());
        ThemeColors.applyButtonColors(binding.backButton, ThemeColors.getGroupModel2().getPrimaryColor(), ThemeColors.getGroupModel2().getBackgroundColor());
        // The sign-in button gets "#000000" in dark mode and "#FFFFFF" otherwise, paired with the
        // primary colour.
        ThemeColors.applyButtonColors(binding.signInButton, ThemeColors.getGroupModel2().isDarkMode() ? "#000000" : "#FFFFFF", ThemeColors.getGroupModel2().getPrimaryColor());
        ThemeColors.applyCheckBoxTint(binding.rememberCheckBox, ThemeColors.getGroupModel2().getPrimaryColor());
        setPersonalDataLink(binding.signUpRgpdTextView, R.string.rgpd_text_signin);
        binding.forgotPasswordButton.setTextColor(Color.parseColor(ThemeColors.getGroupModel2().getPrimaryColor()));
    }

    public final void setupTextWatchers() {
        binding.emailField.setInputType(   InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        binding.emailField.addTextChangedListener(new TextWatcher() {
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
        binding.emailField.setOnFocusChangeListener((view, hasFocus) -> {
            onEmailFocusChanged(view, hasFocus);
        });

        // The password box's end icon toggles whether passwordField shows its text.
        binding.passwordBox.getEndIconImageButton().setOnClickListener(view -> {
            onPasswordVisibilityToggled(view);
        });

        binding.passwordField.setOnFocusChangeListener((view, hasFocus) -> {
            onPasswordFocusChanged(view, hasFocus);
        });

        binding.passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getViewModel().passwordError.setValue(null);
                // The password is stored exactly as typed, with no change of case.
                getViewModel().password.setValue(s.toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back navigator runs after the default back handling.
        backNavigator.afterBackPressed();
    }

    private void onRememberMeChanged(CompoundButton buttonView, boolean isChecked) {
        getViewModel().rememberMe.setValue(isChecked);
    }

    private void onEmailFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            String emailValue = getViewModel().email.getValue();

            // While "remember me" is on, a value equal to the masked saved address is accepted as
            // it is, without the isValidEmail check.
            if (getViewModel().rememberMe.getValue()
                    && UiUtils.maskEmail(getViewModel().savedEmail.getValue()).equals(emailValue)) {
                getViewModel().emailError.setValue(null);
                return;
            }
            // On blur, only a non-empty, malformed value is flagged; a null or empty field shows
            // no error until sign-in.
            if (emailValue != null && !emailValue.isEmpty() && !ValidationUtils.isValidEmail(emailValue)) {
                getViewModel().emailError.setValue(getString(R.string.error_email_invalide));
            } else {
                getViewModel().emailError.setValue(null);
            }
        } else {
            getViewModel().emailError.setValue(null);
        }
    }

    private void onPasswordVisibilityToggled(View view) {
        UiUtils.togglePasswordVisibility(view, binding.passwordField);
    }

    /**
     * Follows the same pattern as the email field: focusing clears the error, and losing focus
     * flags only a non-empty value that fails isStrongPassword.
     */
    private void onPasswordFocusChanged(View view, boolean hasFocus) {
        String passwordValue = getViewModel().password.getValue();
        if (hasFocus) {

            getViewModel().passwordError.setValue(null);
        } else if (passwordValue != null && !passwordValue.isEmpty() && !ValidationUtils.isStrongPassword(passwordValue)) {
            getViewModel().passwordError.setValue(getString(R.string.error_password_invalid));
        } else {
            getViewModel().passwordError.setValue(null);
        }
    }
}
