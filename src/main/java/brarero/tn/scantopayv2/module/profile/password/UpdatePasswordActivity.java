/*
 * Runs the password-change screen bound to UpdatePasswordViewModel. Three text watchers copy their
 * fields into currentPassword, newPassword and confirmPassword, and clear the matching error as
 * the user types. observeViewModel10 connects each error LiveData to showError or hideError on its
 * input, and connects focusNewPasswordRequest to focusing the new-password input. A non-null
 * newPasswordError also posts focusNewPasswordRequest, so displaying that error moves focus to the
 * field. onCreate runs initViews, then the observers, then onReady, and the later steps rely on
 * the binding created first.
 */
package brarero.tn.scantopayv2.module.profile.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;

import app.ui.base2.BaseActivity;
import app.scan.util.ValidationUtils;
import app.scan.util.UiUtils;
import app.databinding.UpdatePasswordBinding;
import app.theme.ThemeColors;

import app.logging.Logger;

@BindingMethods(@BindingMethod(attribute = "app:srcCompat", method = "setImageDrawable", type = ImageView.class))
public class UpdatePasswordActivity extends BaseActivity<UpdatePasswordViewModel> {
    public UpdatePasswordBinding binding;

    public final void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_password);
        binding.setViewModel(getViewModel2());
        binding.formScrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // The end icon of the current-password box toggles masking of currentPasswordEdit through
        // UiUtils.
        binding.currentPasswordBoxes.getEndIconImageButton().setOnClickListener(this::onEndIconClick);
        // Each value emitted by the new-password input's scrollEvents triggers scrollToBottom.
        binding.newPasswordInput.scrollEvents.subscribe(this::scrollToBottom);
        binding.currentPasswordEdit.setOnFocusChangeListener(this::onPasswordFocusChange);
        binding.currentPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The error is cleared before the value is stored, so any typing hides an earlier
                // focus-loss or server error on this field.
                getViewModel2().currentPasswordError.setValue(null);
                getViewModel2().currentPassword.setValue(s.toString());
            }
        });
        binding.newPasswordInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getViewModel2().newPasswordError.setValue(null);
                getViewModel2().newPassword.setValue(s.toString());
            }
        });

        // Text from currentPasswordInput goes into confirmPassword and clears
        // confirmPasswordError; updatePassword compares this value with newPassword.
        binding.currentPasswordInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getViewModel2().confirmPasswordError.setValue(null);
                getViewModel2().confirmPassword.setValue(s.toString());
            }
        });
    }

    private void onEndIconClick(View v) {
        UiUtils.togglePasswordVisibility(v, binding.currentPasswordEdit);
    }

    private void scrollToBottom(Integer h) {
        Logger.debug("scroll much : %s", binding.newPasswordInput.getBottom());
        Logger.debug("scroll much : %s", h);
        // The emitted Integer is only logged. The scroll target is the input's bottom edge plus 30
        // pixels.
        binding.formScrollView.smoothScrollTo(0, binding.newPasswordInput.getBottom() + 30);
    }

    /**
     * The focus-loss check flags only a non-empty value that fails isStrongPassword. A null or
     * empty field clears the error, so a blank field shows nothing until submit.
     */
    private void onPasswordFocusChange(View v, boolean hasFocus) {
        String currentPassword = getViewModel2().currentPassword.getValue();
        if (hasFocus) {
            // Clear error when regaining focus
            getViewModel2().currentPasswordError.setValue(null);
        } else {
            // Validate password when focus is lost
            if (currentPassword != null && !currentPassword.isEmpty() && !ValidationUtils.isStrongPassword(currentPassword)) {
                getViewModel2().currentPasswordError.setValue(getString(R.string.error_password_invalid));
            } else {
                getViewModel2().currentPasswordError.setValue(null);
            }
        }
    }

    private void showCurrentPasswordError(String error) {
        if (error != null)
            binding.currentPasswordBoxes.showError(error, false);
        else
            binding.currentPasswordBoxes.hideError();

    }

    /**
     * The Boolean payload is ignored: any value posted, true or false, requests focus.
     */
    private void focusNewPassword(Boolean f) {
        binding.newPasswordInput.getTextInputLayout().requestFocus();
    }

    private void showNewPasswordError(String error) {
        if (error != null) {
            binding.newPasswordInput.getTextInputLayout().showError(error, false);
            // Posting here leads to focusNewPassword, so each time this error is shown, focus
            // moves to the new-password input.
            getViewModel2().focusNewPasswordRequest.setValue(true);
        } else
            binding.newPasswordInput.getTextInputLayout().hideError();

    }

    private void showConfirmPasswordError(String error) {
        if (error != null) {
            binding.currentPasswordInput.getTextInputLayout().showError(error, false);

        } else
            binding.currentPasswordInput.getTextInputLayout().hideError();

    }

    /**
     * These observers follow this activity's lifecycle. Their handlers use binding, so this must
     * run after initViews.
     */
    private void observeViewModel10() {
        getViewModel2().currentPasswordError.observe(this, this::showCurrentPasswordError);
        getViewModel2().focusNewPasswordRequest.observe(this, this::focusNewPassword);
        getViewModel2().newPasswordError.observe(this, this::showNewPasswordError);
        getViewModel2().confirmPasswordError.observe(this, this::showConfirmPasswordError);
    }

    @Override
    public void onReady() {
        super.onReady();
        ThemeColors.applyThemeToTextFields(binding.currentPasswordBoxes, this);
        binding.newPasswordInput.getTextInputLayout().setLabelText(getString(R.string.new_password));
        if (ThemeColors.getGroupModel().isDarkText()) {
            ThemeColors.applyDarkTextColor(binding.titleText, this);
        }
        ThemeColors.applyWindowBackground(this, ThemeColors.getGroupModel().getBackgroundColor());
        ThemeColors.applyButtonColors(binding.cancelButton,ThemeColors.getGroupModel().getPrimaryColor(),
                ThemeColors.getGroupModel().getBackgroundColor());

        // The cancel button gets primary and background colors. The submit button gets black or
        // white, chosen by isDarkButtonText, plus the primary color.
        ThemeColors.applyButtonColors(binding.submitButton,
                ThemeColors.getGroupModel().isDarkButtonText() ? "#000000" : "#FFFFFF",
                ThemeColors.getGroupModel().getPrimaryColor());
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        navigator.openProfile();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        observeViewModel10();
        onReady();
    }

}
