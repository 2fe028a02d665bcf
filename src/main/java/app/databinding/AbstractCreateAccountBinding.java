/*
 * Base binding for the account creation form. It holds two text field boxes with their edit texts
 * and an included action bar binding, and declares an abstract setter for a
 * CreateAccountViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;
import brarero.tn.scantopayv2.module.account.create.CreateAccountViewModel;

public abstract class AbstractCreateAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextFieldBoxes libraryBox;

  @NonNull
  public final ExtendedEditText libraryEditText;

  @NonNull
  public final TextFieldBoxes ibanBox;

  @NonNull
  public final ExtendedEditText ibanEditText;

  /**
   * Child binding for the included action bar layout; CreateAccountBindingImpl registers it as
   * contained and sets its title.
   */
  @NonNull
  public final ActionBarBinding actionBar;

  /**
   * Order matters: the first TextFieldBoxes argument (the label box) holds the second
   * ExtendedEditText, and the second box (the IBAN box) the first; the two guidelines are not stored.
   */
  public AbstractCreateAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextFieldBoxes createAccountEtLib, ExtendedEditText createAccountEtLibET,
      TextFieldBoxes createAccountEtIban, ExtendedEditText createAccountEtIbanET, Guideline guideline,
      Guideline guideline1, ActionBarBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.libraryBox = createAccountEtLib;
    this.libraryEditText = createAccountEtLibET;
    this.ibanBox = createAccountEtIban;
    this.ibanEditText = createAccountEtIbanET;
    this.actionBar = actionBar;
  }

  /**
   * Declared here so callers can set the model without knowing the concrete class; setVariable in
   * the subclass routes id 23 to it.
   */
  public abstract void setViewModel(@Nullable CreateAccountViewModel viewModel);

}
