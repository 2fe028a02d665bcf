/*
 * Drives the sign-up step where the user enters a first and last name. onCreate puts the email
 * from the intent extra into the view model, inflates the layout with data binding and installs
 * focus and text listeners. These listeners copy each name into the view model and clear field
 * errors. It then observes nameError so the view model's validation result is shown on the right
 * field. The theme is reapplied on every resume.
 */
package brarero.tn.scantopayv2.module.signup.stepthree;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;

import app.ui.base2.BaseActivity;
import app.scan.util.UiUtils;
import app.scan.util.ValidationUtils;
import app.theme.ThemeColors;
import app.databinding.SignUpStepThreeBinding;

public class SignUpStepThreeActivity extends BaseActivity<SignUpStepThreeViewModel> {

    public SignUpStepThreeBinding binding;

    /**
     * On API 21 and above, before the content view is set, the window draws its own system bar
     * background with translucency off and a status bar color of 0, which is fully transparent in
     * ARGB.
     */
    public final void setupBinding() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up_step_three);
        binding.setViewModel(getViewModel());
        setPersonalDataLink(binding.rgpdTextView, R.string.rgpd_text_signup);
        setupTextWatchers();
    }


    /**
     * Called after setupBinding, since showNameError writes to binding views.
     */
    public final void observeViewModel13() {
        getViewModel().nameError.observe(this, this::showNameError);
    }

    /**
     * Any value other than "first" marks the last name; the view model posts only "first" or
     * "last". Because setValue dispatches even when the value repeats, each failed submit shows
     * the error again.
     */
    private void showNameError(String type) {
        if (type.equals("first")) {
            binding.firstNameBox.showError(getString(R.string.error_firstname_invalid), false);
        } else {
            binding.lastNameBox.showError(getString(R.string.error_lastname_invalid), false);
        }
    }

    public final void applyTheme() {
        if (ThemeColors.getGroupModel2().useDarkText()) {
            ThemeColors.applyDarkTextColor(binding.titleTextView, this);
            ThemeColors.applyDarkTextColor(binding.descriptionTextView, this);
            ThemeColors.applyDarkTextColor(binding.rgpdTextView, this);
        }
        ThemeColors.applyThemeToTextFields(binding.firstNameBox, this);
        ThemeColors.applyThemeToTextFields(binding.lastNameBox, this);
        ThemeColors.applyWindowBackground(this, ThemeColors.getGroupModel2().getSecondaryColor());
        // The next button gets black text when the primary color is light and white text
        // otherwise, on the primary color; the previous button takes the primary color on the
        // secondary one.
        ThemeColors.applyButtonColors(binding.nextButton, ThemeColors.getGroupModel2().isPrimaryColorLight() ? "#000000" : "#FFFFFF", ThemeColors.getGroupModel2().getPrimaryColor());
        ThemeColors.applyButtonColors(binding.previousButton, ThemeColors.getGroupModel2().getPrimaryColor(), ThemeColors.getGroupModel2().getSecondaryColor());

    }

    /**
     * The first-name field clears its error on every edit, while the last-name field clears it
     * only once the text is non-empty.
     */
    public final void setupTextWatchers() {
        // For first name focus
        binding.firstNameEditText.setOnFocusChangeListener((view, b) -> onFirstNameFocusChanged(view, b));

        // For last name focus
        binding.lastNameEditText.setOnFocusChangeListener((view, b) -> onLastNameFocusChanged(view, b));

        // First name watcher
        binding.firstNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.firstNameBox.clearError();
                getViewModel().firstName.setValue(s.toString());
            }
        });

        // last name watcher
        binding.lastNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An edit that leaves the last name empty keeps any error already shown.
                if (ValidationUtils.isNotEmpty(s.toString())) {
                    binding.lastNameBox.clearError();
                }
                getViewModel().lastName.setValue(s.toString());
            }
        });
    }


    /**
     * The first-name error is cleared whether focus is gained or lost.
     */
    private void onFirstNameFocusChanged(View v, boolean hasFocus) {
        binding.firstNameBox.clearError();
    }

    private void onLastNameFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            binding.lastNameBox.clearError();
        } else {
            // On focus gain, the last-name box is scrolled into view inside the scroll view before
            // its error is cleared.
            UiUtils.scrollToView(binding.scrollView, binding.lastNameBox, 1);
            binding.lastNameBox.clearError();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The base behaviour runs first, then the welcome screen is opened.
        navigator.openWelcome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "email" extra leaves the value null; updateAccount later sends whatever is
        // stored here.
        getViewModel().email.setValue(getIntent().getStringExtra("email"));
        setupBinding();
        observeViewModel13();
    }


    @Override
    public void onResume() {
        super.onResume();
        applyTheme();
    }
}
