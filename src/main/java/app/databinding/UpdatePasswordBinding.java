/*
 * Holds the views of the password-change form: the current and new password inputs, the current
 * password's box and edit text, the cancel and submit buttons, and the scroll view. It also holds
 * the bindable view model field and leaves setViewModel to a subclass. Each view is stored once,
 * under a name that differs from its constructor parameter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import brarero.tn.scantopayv2.common.widget.PasswordCustomInputText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;
import brarero.tn.scantopayv2.module.profile.password.UpdatePasswordViewModel;

public abstract class UpdatePasswordBinding extends ViewDataBinding {
  /**
   * Stays null until setViewModel is called.
   */
  @Bindable
  public UpdatePasswordViewModel mViewModel;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ExtendedEditText currentPasswordEdit;

  @NonNull
  public final PasswordCustomInputText newPasswordInput;

  @NonNull
  public final TextFieldBoxes currentPasswordBoxes;

  @NonNull
  public final ScrollView formScrollView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PasswordCustomInputText currentPasswordInput;

  /**
   * The two guidelines are accepted but not stored, so they cannot be reached through this
   * binding. Arguments are matched only by position. Swapping the two PasswordCustomInputText
   * parameters, or the two Button parameters, still compiles but wires the wrong views.
   */
  public UpdatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView updatePasswordTitle, Guideline firstGuideline, Guideline secondGuideline,
      PasswordCustomInputText oldPasswordCustomInputText, TextFieldBoxes oldPassInputView,
      ExtendedEditText oldPassEditview, PasswordCustomInputText newPassInputLayout,
      Button cancel, Button submit, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = updatePasswordTitle;
    this.currentPasswordInput = oldPasswordCustomInputText;
    this.currentPasswordBoxes = oldPassInputView;
    this.currentPasswordEdit = oldPassEditview;
    this.newPasswordInput = newPassInputLayout;
    this.cancelButton = cancel;
    this.submitButton = submit;
    this.formScrollView = scrollView;
  }

  public abstract void setViewModel(@Nullable UpdatePasswordViewModel viewModel);
}
