/*
 * Runs the last screen of the password reset flow. It copies the email and validation code from
 * the launching intent into the view model, and it mirrors both password fields into view model
 * LiveData as the user types. The view model reports a confirmation error through confirmError,
 * which this screen shows on the confirm field or clears from it. bindViews runs in onCreate and
 * must come before applyTheme, which runs on every onResume and reads the views through binding. A
 * touch that lands outside the focused text field hides the keyboard.
 */
package brarero.tn.scantopayv2.module.forgetpswd.stepthree;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;

import app.ui.base2.BaseActivity;
import app.scan.util.UiUtils;
import app.theme.ThemeColors;
import app.databinding.ForgetPasswordStepThreeBinding;
import app.logging.Logger;

public class ForgetPswdStepThreeActivity extends BaseActivity<ForgetPswdStepThreeViewModel> {
    /**
     * Assigned in bindViews; null until onCreate has run.
     */
    public ForgetPasswordStepThreeBinding binding;

    public final void bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_pswd_stepthree);
        binding.setViewModel(getViewModel());
        // A missing extra yields null, which is passed unchanged to the view model and later into
        // the reset request.
        String email = getIntent().getStringExtra("email");
        String code = getIntent().getStringExtra("validation_code");
        getViewModel().email.setValue(email);
        getViewModel().validationCode.setValue(code);
        // Each height emitted by the password field triggers a scroll that keeps the field in
        // view; the emitted value itself is only logged.
        binding.passwordInput.heightObservable.subscribe(this::scrollToField);
        getViewModel().confirmError.observe(this, this::showConfirmError);
        binding.passwordInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validity is stored before the text, so anything that reacts to password already
                // sees the flag for the same input.
                getViewModel().passwordValid.setValue(binding.passwordInput.isValid());
                getViewModel().password.setValue(s.toString());
            }
        });
        binding.confirmPasswordInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit of the confirmation text clears a previous mismatch error straight
                // away.
                getViewModel().confirmError.setValue(null);
                getViewModel().confirmPassword.setValue(s.toString());
            }
        });
    }

    private void scrollToField(Integer scrollHeight) {
        Logger.debug("paswfild height in signin :%d", scrollHeight);
        // The scroll target is the bottom edge of the password field plus a 30 pixel margin.
        binding.scrollRoot.smoothScrollTo(0, binding.passwordInput.getBottom() + 30);
    }

    private void showConfirmError(String error) {
        if (error != null) {
            binding.confirmPasswordInput.getTextInputLayout().setError(error, false);
        } else {
            binding.confirmPasswordInput.getTextInputLayout().clearError();
        }
    }

    public final void applyTheme() {
        // Dark text is applied only when the group model asks for it; otherwise the layout colours
        // stay.
        if (ThemeColors.getGroupModel2().useDarkText()) {
            ThemeColors.applyDarkTextColor(binding.descText, this);
            ThemeColors.applyDarkTextColor(binding.titleText, this);
        }
        ThemeColors.applyWindowBackground(this,ThemeColors.getGroupModel2().getBackgroundColor());
        ThemeColors.applyButtonColors(binding.firstButton, ThemeColors.getGroupModel2().getPrimaryColor(), ThemeColors.getGroupModel2().getBackgroundColor());
        ThemeColors.applyButtonColors(binding.secondButton, ThemeColors.getGroupModel2().hasDarkButtonText() ? "#000000" : "#FFFFFF", ThemeColors.getGroupModel2().getPrimaryColor());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // Hide the keyboard when touching outside the focused field
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Only plain text fields count; EditText subclasses from android.webkit are skipped.
            if (v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
                int scrcoords[] = new int[2];
                v.getLocationOnScreen(scrcoords);
                // Maps the raw screen point into the field's parent coordinates, so it can be
                // compared with getLeft through getBottom. Example: a field with left 40 drawn at
                // screen x 100 and touched at raw x 90 gives x = 90 + 40 - 100 = 30, which is left
                // of 40 and so counts as outside.
                float x = ev.getRawX() + v.getLeft() - scrcoords[0];
                float y = ev.getRawY() + v.getTop() - scrcoords[1];
                if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                    binding.passwordInput.clearFocus();
                    UiUtils.hideKeyboard(this);
                }
            }
        }
        // The event is always passed on, so the touch still reaches the views after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme is reapplied on each resume, so the group colours are current whenever the
        // screen comes back.
        applyTheme();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        navigator.navigateBack();
    }
}
