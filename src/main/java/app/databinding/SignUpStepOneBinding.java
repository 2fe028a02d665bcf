/*
 * Declares the views of the first sign-up step and the bindable view model. These are an email box
 * and input, two password inputs, two buttons, a text view named rgpdText, description and title
 * texts, and the ScrollView root. The constructor forwards three base arguments to ViewDataBinding
 * and stores every view except the two Guidelines, which it accepts but does not keep. A subclass
 * implements setViewModel.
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
import brarero.tn.scantopayv2.module.signup.stepone.SignUpStepOneViewModel;

public abstract class SignUpStepOneBinding extends ViewDataBinding {
    @NonNull
    public final PasswordCustomInputText passwordInput;
    @NonNull
    public final PasswordCustomInputText confirmPasswordInput;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView rgpdText;
    @NonNull
    public final TextFieldBoxes emailBox;
    @NonNull
    public final ExtendedEditText emailInput;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView titleText;
    /**
     * The scroll view is also the layout root; the subclass passes slot 0 of its bindings array
     * here.
     */
    @NonNull
    public final ScrollView scrollView;
    /**
     * Read by the subclass's click handler at the moment a button is pressed.
     */
    @Bindable
    public SignUpStepOneViewModel mViewModel;

    /**
     * Parameters are positional, and several share a type (two PasswordCustomInputText, two
     * Buttons, several TextViews), so a swapped argument compiles but binds the wrong view.
     */
    public SignUpStepOneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PasswordCustomInputText passwordInput, PasswordCustomInputText confirmPasswordInput
        , Button primaryButton, Button secondaryButton, TextView rgpdText, TextFieldBoxes emailBox, ExtendedEditText
            emailInput, TextView descriptionText, TextView titleText, Guideline signupOneVerticalGuidline19, Guideline
            signupOneVerticalGuidline81, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rgpdText = rgpdText;
        this.emailBox = emailBox;
        this.emailInput = emailInput;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.scrollView = scrollView;
    }
    public abstract void setViewModel(@Nullable brarero.tn.scantopayv2.module.signup.stepone.SignUpStepOneViewModel viewModel);

}
