/*
 * Lets the user enter an account label and an IBAN and submit them through CreateAccountViewModel.
 * The field bound as ibanEditText feeds the view model's name, while libraryEditText holds the
 * IBAN. A text watcher rewrites that IBAN in upper case, grouped by four, and stores it without
 * spaces. Each edit re-runs isInputValid to dim or light the save button, and focus changes set or
 * clear the per-field error LiveData. Observers copy those errors into the input boxes or show
 * general errors in a dialog.
 */
package brarero.tn.scantopayv2.module.account.create;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.toolbar.ToolbarFragment;
import app.scan.util.IbanUtils;
import app.scan.util.UiUtils;
import app.scan.util.ValidationUtils;
import app.session.CustomerHolder;
import app.theme.ThemeColors;
import app.databinding.AbstractCreateAccountBinding;
import app.databinding.ToolbarBaseBinding;
import app.logging.Logger;

public class CreateAccountActivity extends ToolbarFragment<CreateAccountViewModel> {

    public AbstractCreateAccountBinding binding;
    public FirebaseAnalytics analytics3;

    /**
     * Runs from onResume, so both input boxes are re-tinted with the primary colour each time the
     * screen comes back.
     */
    @Override
    public void applyTheme() {
        super.applyTheme();
        ThemeColors.applyPrimaryColor(binding.ibanBox);
        ThemeColors.applyPrimaryColor(binding.libraryBox);
    }

    @Override
    public ToolbarBaseBinding getBinding() {
        return binding.actionBar;
    }

    /**
     * Submits only when isInputValid passes: it shows loading, logs an "ajout_compte" analytics
     * event if the current customer allows analytics, then calls createBankAccount with the IBAN
     * first and the name second. Otherwise it sets an error on each field that fails its own
     * check, and a field that passes keeps whatever error value it already had.
     */
    @Override
    public void retryIfNeeded() {
        String name = getViewModel().name.getValue();
        String iban = getViewModel().iban.getValue();

        if (getViewModel().isInputValid()) {
            getViewModel().loading.setValue(true);
            analytics3 = FirebaseAnalytics.getInstance(this);
            if (CustomerHolder.getInstance().getCustomer().isAnalyticsEnabled()) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "ajout_compte");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ajout_compte");
                bundle.putString("full_text", "ajout_compte");
                analytics3.logEvent("ajout_compte", bundle);
            }

            getViewModel().createBankAccount(iban, name);
        } else {
            if (!ValidationUtils.isNotEmpty(name)) {
                getViewModel().nameError.setValue(getApplication().getString(R.string.error_name_invalid));
            }

            if (!IbanUtils.isValidIban(iban)) {
                getViewModel().ibanError.setValue(getApplication().getString(R.string.error_iban_invalid));
            }
        }
    }

    /**
     * The view model is attached to the bound layout before the listeners are added, so the layout
     * and the watchers use the same instance.
     */
    public final void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_account);
        binding.setViewModel(getViewModel());
        setupListeners();
    }

    /**
     * A null error clears the matching box and any other string is shown in it; general errors
     * open a dialog with only an OK button.
     */
    public final void observeState() {
        getViewModel().nameError.observe(this, nameError -> updateNameError(nameError));
        getViewModel().ibanError.observe(this, ibanError -> updateIbanError(ibanError));
        getViewModel().generalError.observe(this, generalError -> showAlert(generalError));
    }

    private void updateNameError(String nameError) {
        if (nameError != null) {
            binding.libraryBox.showError(getViewModel().nameError.getValue(), false);
        } else {
            binding.libraryBox.clearError();
        }
    }

    private void updateIbanError(String ibanError) {
        if (ibanError != null) {
            binding.ibanBox.showError(getViewModel().ibanError.getValue(), false);
        } else {
            binding.ibanBox.clearError();
        }
    }

    private void showAlert(String generalError) {
        UiUtils.showAlertDialog(this, "", generalError, getString(android.R.string.ok), null, null, null, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 1001 when the intent has no "coming_from" extra; the view model forwards
        // this value in a CodeEvent after a successful creation.
        getViewModel().comingFrom.setValue(getIntent().getIntExtra("coming_from", 1001));

        initBinding();
        observeState();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyTheme();
    }

    public final void setupListeners() {
        // Gaining focus here clears the name error, and text typed here becomes the view model's
        // name.
        binding.ibanEditText.setOnFocusChangeListener((v, hasFocus) -> onNameFocusChanged(v, hasFocus));
        binding.ibanEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getViewModel().name.setValue(s.toString());
                updateSubmitAlpha();
            }
        });
        binding.libraryEditText.setMaxlength(33);
        binding.libraryEditText.setInputType(524464);
        // Losing focus validates the IBAN; gaining focus clears its error.
        binding.libraryEditText.setOnFocusChangeListener((v, hasFocus) -> onIbanFocusChanged(v, hasFocus));
        // Rewrites the IBAN in upper case, grouped by blocks of four
        binding.libraryEditText.addTextChangedListener(new TextWatcher() {
            // false while the text is being rewritten, so the change made here is not handled again
            public boolean isFormatting = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing and appending below fire this same callback again. With isFormatting
                // false that nested call does nothing, and the flag is set back to true at the
                // end.
                if (isFormatting) {
                    isFormatting = false;
                    // Example: typing "fr763000" becomes "FR763000" after upper-casing, then the
                    // loop inserts a space before indexes 4 and 8, giving "FR76 3000"; a ninth
                    // character "6" gives "FR76 3000 6".
                    String current = s.toString().replace(" ", "");
                    if (!current.equals(current.toUpperCase()))
                        current = current.toUpperCase();
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < current.length(); i++) {
                        if (i != 0 && i % 4 == 0) stringBuilder.append(' ');
                        stringBuilder.append(current.charAt(i));
                    }
                    Logger.debug("Iban formatting result : %s", stringBuilder);
                    // The cursor offset is read before the text is replaced. When it was not at
                    // the end, it is put back at the same numeric offset, with no shift for the
                    // spaces that were added or removed.
                    int index = binding.libraryEditText.getSelectionStart();
                    // If the cursor was at the end, it remains at the end
                    // Else its position remains same
                    if (index != binding.libraryEditText.getText().length()) {
                        binding.libraryEditText.getText().clear();
                        binding.libraryEditText.getText().append(stringBuilder);
                        binding.libraryEditText.setSelection(index);
                    } else {
                        binding.libraryEditText.getText().clear();
                        binding.libraryEditText.getText().append(stringBuilder);
                        binding.libraryEditText.setSelection(binding.libraryEditText.getText().length());
                    }
                    // The view model always receives the IBAN without spaces, which is what
                    // isInputValid and createBankAccount see.
                    getViewModel().iban.setValue(stringBuilder.toString().replace(" ", ""));
                    updateSubmitAlpha();

                    isFormatting = true;

                }
            }
        });
    }

    private void onNameFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // clear error display
            getViewModel().nameError.setValue(null);
        }
    }

    /**
     * On losing focus, a valid IBAN and an empty or null one both clear the error, so an untouched
     * field shows nothing. Only a non-empty invalid value sets iban_invalid.
     */
    private void onIbanFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            String iban = getViewModel().iban.getValue();
            if (IbanUtils.isValidIban(iban)) {
                // clear error display
                getViewModel().ibanError.setValue(null);
            } else {
                if (iban == null || iban.isEmpty()) {
                    getViewModel().ibanError.setValue(null);
                } else {
                    getViewModel().ibanError.setValue(getString(R.string.iban_invalid));
                }
            }
        } else {
            // on focus gained
            getViewModel().ibanError.setValue(null);
        }
    }

    /**
     * Only the alpha changes: 1.0 when both fields are valid and 0.3 otherwise; the button's click
     * handling is not touched here.
     */
    public final void updateSubmitAlpha() {
        if (getViewModel().isInputValid()) {
            binding.actionBar.saveButton.setAlpha(1.0f);
        } else {
            binding.actionBar.saveButton.setAlpha(0.3f);
        }
    }
}
