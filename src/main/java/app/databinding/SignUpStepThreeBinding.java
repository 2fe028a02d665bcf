/*
 * Abstract binding for the third sign-up step. It holds the step's text views, two buttons, first
 * and last name input boxes with their edit texts, the scroll view and the attached
 * SignUpStepThreeViewModel. A generated subclass passes in the views and implements setViewModel.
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

import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;
import brarero.tn.scantopayv2.module.signup.stepthree.SignUpStepThreeViewModel;

public abstract class SignUpStepThreeBinding extends ViewDataBinding {
  @NonNull
  public final TextView rgpdTextView;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Each name input comes as two fields, the TextFieldBoxes and its ExtendedEditText: firstNameBox
   * with firstNameEditText, and lastNameBox with lastNameEditText.
   */
  @NonNull
  public final TextFieldBoxes firstNameBox;

  @NonNull
  public final ExtendedEditText firstNameEditText;

  @NonNull
  public final TextFieldBoxes lastNameBox;

  @NonNull
  public final ExtendedEditText lastNameEditText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleTextView;

  @Bindable
  public SignUpStepThreeViewModel mViewModel;

  /**
   * The parameter order must match the casts in the subclass constructor. verticalGuideline19 and
   * verticalGuideline81 come last and are not kept.
   */
  public SignUpStepThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rgpdTextView, Button previousButton, Button nextButton, TextView descriptionTextView,
      TextFieldBoxes firstNameBox, ExtendedEditText firstNameEditText, TextFieldBoxes lastNameBox,
      ExtendedEditText lastNameEditText, ScrollView scrollView, TextView titleTextView,
      Guideline verticalGuideline19, Guideline verticalGuideline81) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rgpdTextView = rgpdTextView;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.descriptionTextView = descriptionTextView;
    this.firstNameBox = firstNameBox;
    this.firstNameEditText = firstNameEditText;
    this.lastNameBox = lastNameBox;
    this.lastNameEditText = lastNameEditText;
    this.scrollView = scrollView;
    this.titleTextView = titleTextView;
  }

  public abstract void setViewModel(@Nullable SignUpStepThreeViewModel viewModel);
}
