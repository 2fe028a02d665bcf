/*
 * Runs the screen where the user enters a new e-mail address. It binds the layout to
 * ChangeMailViewModel and copies every text change into the view model's email LiveData. It shows
 * or hides the field error by observing emailError. Losing focus with an invalid address writes an
 * error string into emailError, while touching the field, regaining focus or typing an invalid
 * address writes null, which the observer turns into hideError. onCreate must run initViews before
 * onReady, because onReady reads the binding that initViews creates.
 */
package brarero.tn.scantopayv2.module.profile.mail;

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
import app.databinding.ChangeMailBinding;

@BindingMethods(@BindingMethod(attribute = "app:srcCompat", method = "setImageDrawable", type = ImageView.class))
public class ChangeMailActivity extends BaseActivity<ChangeMailViewModel> {
    public ChangeMailBinding binding;

    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_mail);
        binding.setViewModel(getViewModel2());
        // Starting from an empty string rather than null means the focus-loss check reads "" until
        // the user types something.
        getViewModel2().email.setValue("");
        // The observer follows this activity's lifecycle; every value posted to emailError, here
        // or in the view model, is routed to updateEmailError.
        getViewModel2().emailError.observe(this,
                this::updateEmailError);
        binding.mailEditText.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        binding.mailEditText.setOnTouchListener(this::onFieldTouch);
        binding.mailBoxes.setOnFocusChangeListener(this::onEmailFocusChange);
        binding.mailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit is copied into the view model so updateEmail sees the latest text. An
                // address that fails the check clears emailError here instead of setting it, so an
                // error appears only on focus loss or from the view model.
                getViewModel2().email.setValue(s.toString());
                if (!ValidationUtils.isValidEmail(s.toString()))
                    getViewModel2().emailError.setValue(null);
            }
        });
    }

    private void updateEmailError(String error) {
        // Only null versus non-null is tested here; the text shown is read again from emailError.
        if (error != null)
            binding.mailBoxes.showError(getViewModel2().emailError.getValue(), false);
        else
            binding.mailBoxes.hideError();

    }

    private boolean onFieldTouch(View v, MotionEvent event) {
        // Acting only on ACTION_UP avoids scrolling on every move event. Returning false leaves
        // the touch to the EditText, so it still takes focus and places the cursor.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            // The y target is 30 pixels past the field's bottom edge, so the field is not left
            // flush with the edge of the scroll view.
            binding.scrollView.smoothScrollTo(0, binding.mailEditText.getBottom() + 30);
            getViewModel2().emailError.setValue(null);
        }
        return false;
    }

    /**
     * This listens on the mailBoxes container, and reads the last value the text watcher copied
     * into email before branching.
     */
    private void onEmailFocusChange(View v, boolean hasFocus) {
        String currentEmail = getViewModel2().email.getValue();
        if (hasFocus) {
            // Clear error when regaining focus
            getViewModel2().emailError.setValue(null);
        } else {
            // Validate email when focus is lost
            if (!ValidationUtils.isValidEmail(currentEmail)) {
                getViewModel2().emailError.setValue(getString(R.string.error_email_invalide));
            } else {
                getViewModel2().emailError.setValue(null);
            }
        }
    }

    @Override
    public void onReady() {
        super.onReady();
        if (ThemeColors.getGroupModel().isDarkText()) {
            ThemeColors.applyDarkTextColor(binding.descriptionText, this);
            ThemeColors.applyDarkTextColor(binding.titleText, this);
            ThemeColors.applyDarkTextColor(binding.titleText, this);
        }
        ThemeColors.applyThemeToTextFields(binding.mailBoxes, this);
        ThemeColors.applyWindowBackground(this, ThemeColors.getGroupModel().getBackgroundColor());
        ThemeColors.applyButtonColors(binding.confirmButton,ThemeColors.getGroupModel().getPrimaryColor(),
                ThemeColors.getGroupModel().getBackgroundColor());

        // The confirm button gets primary and background colors. The cancel button gets black or
        // white, chosen by isDarkButtonText, plus the primary color.
        ThemeColors.applyButtonColors(binding.cancelButton,
                ThemeColors.getGroupModel().isDarkButtonText() ? "#000000" : "#FFFFFF",
                ThemeColors.getGroupModel().getPrimaryColor());
    }
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then navigation returns to the profile screen.
        super.onBackPressed();
        navigator.openProfile();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        onReady();
    }

}
