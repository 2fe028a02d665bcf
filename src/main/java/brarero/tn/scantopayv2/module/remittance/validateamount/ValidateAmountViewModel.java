package brarero.tn.scantopayv2.module.remittance.validateamount;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.scan.util.UiUtils;

import brarero.tn.scantopayv2.common.base.toolbar.BaseToolbarViewModel;

/**
 * ViewModel responsible for validating the amount associated with a scanned document.
 *
 * <h3>Responsibility</h3>
 * <p>This ViewModel handles the manual validation or correction of the amount
 * captured during OCR processing.</p>
 *
 * <h3>Validation</h3>
 * <p>The amount is validated locally using {@link UiUtils#isValidAmount(String)}.
 * An invalid state is exposed through {@link #amountError}.</p>
 */
public class ValidateAmountViewModel extends BaseToolbarViewModel {

  public MutableLiveData<String> amount = new MutableLiveData<>();

  /**
   * Only false is ever set, and it is never reset, so an observer registered later still receives
   * it and shows the error.
   */
  public MutableLiveData<Boolean> amountError = new MutableLiveData<>();

  public ValidateAmountViewModel(@NonNull Application application) {
    super(application);
  }

  @Override
  public int getToolbarTitle() {
    return 17;
  }

  /**
   * Checks whether the provided amount is a valid value.
   */
  public boolean isAmountValid() {
    // A null amount is passed to isValidAmount as it is.
    return UiUtils.isValidAmount(amount.getValue());
  }

}
