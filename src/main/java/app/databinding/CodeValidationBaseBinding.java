/*
 * Holds the views of a code-validation layout as final fields, handed in by a subclass constructor
 * that has already located them. It also holds a bindable view model that the subclass reads when
 * a button is clicked. The base class only stores references. Wiring listeners and reacting to a
 * new view model are left to the concrete subclass through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;
import brarero.tn.scantopayv2.module.validationcode.CodeValidationViewModel;

public abstract class CodeValidationBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextFieldBoxes codeBoxes;

  @NonNull
  public final ExtendedEditText codeEditText;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  /**
   * Not final: it is replaced by setViewModel and read at click time, so it may be null before the
   * first call.
   */
  @Bindable
  public CodeValidationViewModel viewModel;

  public CodeValidationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView code_validation_desc_tv, TextFieldBoxes code_validationEtCode,
      ExtendedEditText code_validationEtCodeET, Button codeValidationSendButton,
      TextView code_validation_title_tv, Guideline code_validation_vertical_guidline19,
      Guideline code_validation_vertical_guidline81, Button confirmButton, Button cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = code_validation_desc_tv;
    this.codeBoxes = code_validationEtCode;
    this.codeEditText = code_validationEtCodeET;
    this.sendButton = codeValidationSendButton;
    this.titleText = code_validation_title_tv;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  /**
   * The implementation in CodeValidationBinding stores the model, marks a dirty bit and requests a
   * rebind rather than touching views directly.
   */
  public abstract void setViewModel(@Nullable CodeValidationViewModel viewModel);
}
