package brarero.tn.scantopayv2.module.remittance.validateamount;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.WindowManager;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.DocumentOCRModel;

import app.common.CropTransformation;
import app.databinding.ToolbarBaseBinding;
import app.databinding.ValidateAmountBaseBinding;
import app.remote.session.LocalDataStore;
import app.scan.util.UiUtils;
import app.theme.ThemeColors;
import app.ui.toolbar.ToolbarFragment;

/**
 * Screen for checking and correcting the amount read from the last scanned document.
 */
public class ValidateAmountActivity extends ToolbarFragment<ValidateAmountViewModel> {

  public ValidateAmountBaseBinding binding;

  public FirebaseAnalytics analytics11;

  public DocumentOCRModel document;

  /**
   * controller of activity lifeCycle
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    observeAmountErrorState();
  }

  /**
   * override onBackPressed
   */
  @Override
  public void onBackPressed() {
    // Back always asks for confirmation; confirming removes the last document.
    refreshIfNeeded();
  }

  @Override
  public void onResume() {
    super.onResume();
    updateSubmitButtonState();
    onReady();
  }

  /**
   * init XML elements
   */
  public final void initView() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_validate_amount);
    binding.setViewModel(getViewModel());
    analytics11 = FirebaseAnalytics.getInstance(this);
    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "vue_cheque_encours");
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "vue_cheque_encours");
    bundle.putString("full_text", "vue_cheque_encours");
    analytics11.logEvent("vue_cheque_encours", bundle);
    document = ScanToPay.getInstance().getLastDocument();
    // Exact comparison: only an amount of exactly zero shows the toast, and the screen still
    // opens.
    if (document.getAmount() == 0.0)
      showToast(getString(R.string.amount_equals_zero));
    byte[] imageData = Base64.decode(document.getImageCaptured(), Base64.DEFAULT);
    Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
    binding.backgroundImage.setImageBitmap(bitmap);
    // Keeps a full-height strip one third of the width at the end edge; a 1200x600 bitmap gives a
    // 400x600 crop. This replaces the uncropped bitmap set just above.
    Glide.with(this).load(bitmap).transform(new CropTransformation(bitmap.getWidth() / 3, bitmap.getHeight(), CropTransformation.CropType.END)).into(binding.backgroundImage);
    // The text watcher is added later in setupAmountInput, so this setText does not reach the view
    // model; the next line sets the amount explicitly.
    binding.amountEditText.setText(document.getAmountCaptured().toString());
    getViewModel().amount.setValue(document.getAmountCaptured().toString());
    setupAmountInput();
    binding.amountEditText.requestFocus();
    // Opens the keyboard on entry so the focused amount can be edited right away.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    updateSubmitButtonState();
  }

  /**
   * Sets up the focus listener and the text watcher of the amount field.
   */
  public final void setupAmountInput() {
    ThemeColors.styleTextField(binding.textFieldBoxes);
    // Losing focus validates the amount; gaining focus clears any shown error.
    binding.textFieldBoxes.setOnFocusChangeListener((view, b) -> {
      if (!b) {
        if (getViewModel().isAmountValid()) {
          binding.textFieldBoxes.removeError();
        } else {
          // A zero amount gets a toast instead of a field error.
          if (getViewModel().amount.getValue().matches("0+([.,]0*)?"))
            showToast(getString(R.string.amount_equals_zero));
          else
            binding.textFieldBoxes.setError(getString(R.string.libelle_invalid), false);
        }
      } else
        binding.textFieldBoxes.removeError();
    });
    binding.amountEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Each edit updates the view model, clears the error and refreshes the submit button
        // state.
        getViewModel().amount.setValue(editable.toString());
        binding.textFieldBoxes.removeError();
        updateSubmitButtonState();
      }
    });
  }

  /**
   * Presentation of UI Components according the error
   * Observe the amount validation
   */
  public final void observeAmountErrorState() {
    getViewModel().amountError.observe(this, this::showInvalidAmount);
  }

  /**
   * update Amount State
   *
   * @param invalidAmount value emitted when the amount is rejected
   */
  private void showInvalidAmount(final Boolean invalidAmount) {
    // Any non-null value shows the error; the value itself is ignored.
    if (invalidAmount != null)
      binding.textFieldBoxes.setError(getResources().getString(R.string.invalid_montant), false);
  }

  /**
   * Shows a dialog when the entered amount is refused because of the quota.
   *
   * @param message string resource of the dialog message
   */
  public final void showQuotaExceededDialog(@StringRes final int message) {
    // The message resource takes the establishment's amount quota as its format argument.
    UiUtils.showAlertDialog(this, "",
        getString(message, LocalDataStore.getInstance().getEstablishment().getAmountQuota()),
        getString(R.string.yes), getString(R.string.no),
        this::onDialogPositive, this::onDialogNegative, false);
  }

  /**
   * on dialog Positive
   *
   * @param dialog the dialog that received the click
   * @param which  the button that was clicked
   */
  private void onDialogPositive(DialogInterface dialog, int which) {
    dialog.dismiss();
    backNavigator.openCamera();
  }

  /**
   * on dialog Negative
   *
   * @param dialog the dialog that received the click
   * @param which  the button that was clicked
   */
  private void onDialogNegative(DialogInterface dialog, int which) {
    dialog.dismiss();
    backNavigator.closeScreen();
  }

  /**
   * Asks the user to confirm leaving and deleting the current document.
   */
  @Override
  public void refreshIfNeeded() {
    // The "no" button has no handler and only dismisses the dialog, which is cancelable.
    UiUtils.showAlertDialog(this, "",
        getString(R.string.quit_create_check),
        getString(R.string.yes), getString(R.string.no),
        this::onDeleteDocumentConfirmed, null, true);
  }

  /**
   * On delete document
   *
   * @param dialog the dialog that received the click
   * @param which  the button that was clicked
   */
  private void onDeleteDocumentConfirmed(DialogInterface dialog, int which) {
    // The document is removed before the screen closes, so the discarded check is not kept.
    ScanToPay.getInstance().removeLastDocument();
    analytics11 = FirebaseAnalytics.getInstance(this);
    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "suppression_cheque_encours");
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "suppression_cheque_encours");
    bundle.putString("full_text", "suppression_cheque_encours");
    analytics11.logEvent("suppression_cheque_encours", bundle);
    backNavigator.closeScreen();

  }

  /**
   * Validates the entered amount and applies it to the last document.
   */
  @Override
  public void retryIfNeeded() {
    if (getViewModel().isAmountValid()) {
      // 0 means the amount was accepted and the screen closes. 1 and 2 show the invalid-amount
      // error. 3 opens the quota dialog. Any other value does nothing.
      int scanToPayReturn = ScanToPay.setLastDocumentAmount(getViewModel().amount.getValue());
      switch (scanToPayReturn) {
        case 0:
          backNavigator.closeScreen();
          break;
        case 1:
        case 2:
          getViewModel().amountError.setValue(false);
          break;
        case 3:
          showQuotaExceededDialog(R.string.amountQuotaExceed);
          break;
      }
    } else {
      // An invalid zero amount gets a toast; any other invalid amount shows the field error.
      if (getViewModel().amount.getValue().matches("0+([.,]0*)?"))
        showToast(getString(R.string.amount_equals_zero));
      else
        getViewModel().amountError.setValue(false);
    }
  }

  /**
   * @return Binding layout
   */
  @Override
  public ToolbarBaseBinding getBinding() {
    return binding.includedActionBar;
  }

  /**
   * use to change colors
   */
  @Override
  public void onReady() {
    super.onReady();
    ThemeColors.applyBackgroundColor(binding.includedActionBar.submitButton, ThemeColors.getInstance().getPrimaryColor());
  }

  /**
   * Dims the submit button while the amount is invalid.
   */
  public final void updateSubmitButtonState() {
    if (getViewModel().isAmountValid()) {
      ThemeColors.applyBackgroundColor(binding.includedActionBar.submitButton, ThemeColors.getInstance().getPrimaryColor());
      binding.includedActionBar.submitButton.setAlpha(1f);
    } else {
      // An invalid amount dims the button to 30% opacity on a gray background; a valid one
      // restores the primary color at full opacity.
      binding.includedActionBar.submitButton.setAlpha(0.3f);
      binding.includedActionBar.submitButton.setBackgroundColor
          (ContextCompat.getColor(getApplicationContext(), R.color.black_20));
    }
  }

}
