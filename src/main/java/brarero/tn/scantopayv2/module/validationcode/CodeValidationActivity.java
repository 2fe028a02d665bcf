/*
 * Shows the screen where the user types an emailed verification code. It reads the flow number and
 * email from the launching intent into CodeValidationViewModel. When an email is present,
 * setupViews inflates the layout, may start a resend, bolds the email inside the description text
 * and attaches a watcher that copies typed text into the view model's code. Errors come back
 * through the view model's errorMessage LiveData, which this activity observes and draws on the
 * code boxes. Theme colours are applied in onReady on every resume, after binding exists.
 */
package brarero.tn.scantopayv2.module.validationcode;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;

import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;

import app.ui.base2.BaseActivity;
import app.theme.ThemeColors;
import app.databinding.CodeValidationBaseBinding;

public class CodeValidationActivity extends BaseActivity<CodeValidationViewModel> {

    /**
     * Assigned in onCreate before observeError and onResume run; showError and onReady both
     * dereference it, so they depend on that order.
     */
    public CodeValidationBaseBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields -1, which matches no case in the view model, so no resend starts
        // here and submitCode sends nothing after its code check.
        getViewModel().comingFrom.setValue(getIntent().getIntExtra("coming_from", -1));
        String email = getIntent().getStringExtra("email");
        getViewModel().email.setValue(email);
        // The bold span and the text watcher are only set up when an email was passed in; otherwise
        // only the layout and view model are bound.
        if (!TextUtils.isEmpty(email)) {
            setupViews(email);
        } else {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_code_validation);
            binding.setViewModel(getViewModel());
        }
        // Called after either branch has assigned binding, because showError writes to
        // binding.codeBoxes as soon as a value is posted.
        observeError();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so theme styling is reapplied each time the screen returns to the
        // foreground.
        onReady();
    }


    /**
     * Because super is not called, the system back press has no effect on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    public final void setupViews(String email) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_code_validation);
        /* setul de view model to provide access and variables in xml */
        binding.setViewModel(getViewModel());

        // Only flow 2 requests a code as soon as the screen opens.
        if (getViewModel().comingFrom.getValue().equals(2)) {
            /* send validation code */
            getViewModel().resendCode();
        }

        SpannableString spannableString;
        String StringMessage;
        if (getViewModel().comingFrom.getValue().equals(4)) {
            StringMessage = String.format(getString(R.string.code_validation_description), email);
            /* set email bold */
            spannableString = new SpannableString(StringMessage);
            // The bold span starts at fixed offset 39 of the formatted text and covers the email's
            // length; for example, a 12-character email bolds characters 39 to 50. If the
            // formatted text is shorter than offset plus email length, setSpan throws
            // IndexOutOfBoundsException.
            spannableString.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    39,
                    39 + email.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            StringMessage = String.format(getString(R.string.code_validation_message), email);
            /* set email bold */
            spannableString = new SpannableString(StringMessage);
            // Same bolding as the other branch, but starting at offset 74 of the longer message
            // string.
            spannableString.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    74,
                    74 + email.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.descriptionText.setText(spannableString);
        addTextWatcher();
    }

    public final void observeError() {
        /* observe error message */
        getViewModel().errorMessage.observe(this, this::showError);

    }

    private void showError(String errorMessage) {
        if (errorMessage != null) {
            /* show error message */
            binding.codeBoxes.showError(errorMessage, false);
        } else {
            /* hide error message */
            binding.codeBoxes.hideError();
        }
    }

    public final void addTextWatcher() {
        binding.codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // More than six characters posts the invalid-code text, which the observer shows
                // on the code boxes; six or fewer clears it. For example, typing a seventh digit
                // shows the error and deleting it hides it again, and digits and completeness are
                // checked later in submitCode.
                if (binding.codeEditText.length() > 6)
                    getViewModel().errorMessage.setValue(getString(R.string.error_code_invalide));
                else
                    getViewModel().errorMessage.setValue(null);
                // The text is stored whatever its length, so submitCode always reads the latest
                // input.
                getViewModel().code.setValue(editable.toString());
            }
        });
    }

    @Override
    public void onReady() {
        super.onReady();
        if (ThemeColors.getInstance().isCustomStyleEnabled()) {
            ThemeColors.applyCustomStyle(binding.titleText, this);
            ThemeColors.applyCustomStyle(binding.descriptionText, this);
        }
        binding.sendButton.setTextColor(Color.parseColor(ThemeColors.getInstance().getPrimaryColor()));
        // The cancel button gets black as its first colour on light themes and white on dark ones,
        // with the primary colour as the second.
        ThemeColors.tintButton(binding.cancelButton, ThemeColors.getInstance().isLightTheme() ? "#000000" : "#FFFFFF", ThemeColors.getInstance().getPrimaryColor());
        ThemeColors.applyCodeBoxStyle(binding.codeBoxes, this);
        ThemeColors.tintButton(binding.confirmButton, ThemeColors.getInstance().getPrimaryColor(), ThemeColors.getInstance().getSecondaryColor());
        ThemeColors.applyScreenColor(this, ThemeColors.getInstance().getSecondaryColor());
    }
}
