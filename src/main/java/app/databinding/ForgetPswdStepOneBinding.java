/*
 * Declares the views and the bindable view model of the first forgotten-password screen.
 * ForgetPswdStepOneBindingImpl casts the mapped views and passes them to the constructor, and it
 * implements setViewModel. The model stored in mViewModel is read only when a button is clicked,
 * not during a binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;
import brarero.tn.scantopayv2.module.forgetpswd.stepone.ForgetPswdStepOneViewModel;

/**
 * Base binding for the first forgotten-password screen (activity_forget_pswd_stepone).
 */
public abstract class ForgetPswdStepOneBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextFieldBoxes emailBox;

  @NonNull
  public final ExtendedEditText emailInput;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final Button buttonBack;

  /**
   * Null until setViewModel is called. ForgetPswdStepOneBindingImpl reads this field at click
   * time, so replacing it changes which model receives later clicks without any rebind.
   */
  @Bindable
  public ForgetPswdStepOneViewModel mViewModel;

  /**
   * Each view argument is stored in the field of the same name. The local field count goes to the
   * base class, and ForgetPswdStepOneBindingImpl passes 0 because it observes no fields.
   */
  public ForgetPswdStepOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scrollRoot, TextView titleText, TextView descriptionText, TextFieldBoxes emailBox,
      ExtendedEditText emailInput, Button buttonSubmit, Button buttonBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollRoot = scrollRoot;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.emailBox = emailBox;
    this.emailInput = emailInput;
    this.buttonSubmit = buttonSubmit;
    this.buttonBack = buttonBack;
  }

  public abstract void setViewModel(@Nullable ForgetPswdStepOneViewModel viewModel);
}
