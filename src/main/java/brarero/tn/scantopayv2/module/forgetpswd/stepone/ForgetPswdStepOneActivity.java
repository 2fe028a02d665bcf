/*
 * First step of password recovery: collects an email and passes it to the view model, which
 * submits it. The email and its error live in the view model; typing writes the email and clears
 * the error, losing focus validates it, and the error observer shows or hides the message on the
 * input box. Touching the field scrolls it into view, and back always returns to the welcome
 * screen.
 */
package brarero.tn.scantopayv2.module.forgetpswd.stepone;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;

import app.ui.base2.BaseActivity;
import app.scan.util.ValidationUtils;
import app.theme.ThemeColors;
import app.databinding.ForgetPswdStepOneBinding;

/**
 * Lets layouts bind app:srcCompat on ImageView through setImageDrawable.
 */
@BindingMethods({
@BindingMethod(type = ImageView.class,
        attribute = "app:srcCompat",
        method = "setImageDrawable")
        })
public class ForgetPswdStepOneActivity extends BaseActivity<ForgetPswdStepOneViewModel> {

    public ForgetPswdStepOneBinding binding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the welcome screen opens as this one closes.
        this.backNavigator.openWelcome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        onReady();
    }

    // A non-null value shows the current error text; null hides it.
    private void updateEmailState(String value) {
        if (value != null) {
            binding.emailBox.showError(getViewModel().emailError.getValue(), false);
        } else {
            binding.emailBox.hideError();
        }
    }

    // Gaining focus clears any error so the user can edit; losing it shows the invalid email
    // message only when validation fails.
    private void onEmailFocusChanged(View view, boolean hasFocus) {
        String email = getViewModel().email.getValue();
        if (hasFocus) {
            getViewModel().emailError.setValue(null);
        } else if (!ValidationUtils.isValidEmail(email)) {
            getViewModel().emailError.setValue(getString(R.string.error_email_invalide));
        } else {
            getViewModel().emailError.setValue(null);
        }
    }

    // On finger up, scrolls to 30 px below the input so it stays visible. Returning false leaves
    // the touch unconsumed so the text field still handles it.
    private boolean onEditTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            binding.scrollRoot.smoothScrollTo(0, binding.emailInput.getBottom() + 30);
        }
        return false;
    }

    @Override
    public void onReady() {
        super.onReady();
        if (ThemeColors.getGroupColors().isCustomTheme()) {
            ThemeColors.applyDarkTextColor(binding.titleText, this);
            ThemeColors.applyDarkTextColor(binding.descriptionText, this);
        }
        ThemeColors.applyThemeToTextFields(binding.emailBox, this);
        ThemeColors.applyWindowBackground(this, ThemeColors.getGroupColors().getPrimaryColor());
        ThemeColors.applyButtonColors(binding.buttonSubmit, ThemeColors.getGroupColors().getSecondaryColor(),
                ThemeColors.getGroupColors().getPrimaryColor());
        ThemeColors.applyButtonColors(binding.buttonBack,
                (ThemeColors.getGroupColors().isDarkMode()) ? "#000000" : "#FFFFFF",
                ThemeColors.getGroupColors().getSecondaryColor());
    }

    // The touch listener does not call performClick, hence the lint suppression.
    @SuppressLint("ClickableViewAccessibility")
    public final void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_pswd_stepone);
        binding.setViewModel(getViewModel());
        // Registered before any listener can change emailError, so no update is missed.
        getViewModel().emailError.observe(this, this::updateEmailState);
        binding.emailInput.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Attached to the box view rather than the inner input.
        binding.emailBox.setOnFocusChangeListener(this::onEmailFocusChanged);
        binding.emailInput.setOnTouchListener(this::onEditTouch);
        binding.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getViewModel().email.setValue(s.toString());
                // Any edit clears a shown error until the next blur or submit.
                getViewModel().emailError.setValue(null);
            }
        });
    }

}
