/*
 * Declares the sign-in layout's checkbox, email and password fields, title and text views, three
 * buttons and scroll view as public final fields, plus a bindable view model. SignInBinding passes
 * the mapped views in through the constructor and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;
import brarero.tn.scantopayv2.module.signin.SignInViewModel;

public abstract class SignInBindingBase extends ViewDataBinding {

    @NonNull
    public final CheckBox rememberCheckBox;
    @NonNull
    public final TextFieldBoxes passwordBox;
    @NonNull
    public final ExtendedEditText passwordField;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView signUpRgpdTextView;
    @NonNull
    public final Button backButton;
    @NonNull
    public final Button forgotPasswordButton;
    @NonNull
    public final Button signInButton;
    @NonNull
    public final TextFieldBoxes emailBox;
    @NonNull
    public final ExtendedEditText emailField;
    @NonNull
    public final ScrollView scrollView;
    @Bindable
    public SignInViewModel viewModel;

    /**
     * Parameter order is not slot order, and SignInBinding depends on it. Counting view arguments,
     * the eighth becomes backButton, the ninth forgotPasswordButton and the tenth signInButton.
     */
    public SignInBindingBase(Object bindingComponent, View root, int localFieldCount, CheckBox rememberCheckBox, TextFieldBoxes passwordBox, ExtendedEditText passwordField, TextView titleTextView, Guideline guideline, Guideline guideline2, TextView signUpRgpdTextView, Button backButton, Button forgotPasswordButton, Button signInButton, TextFieldBoxes emailBox, ExtendedEditText emailField, ScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.rememberCheckBox = rememberCheckBox;
        this.passwordBox = passwordBox;
        this.passwordField = passwordField;
        this.titleTextView = titleTextView;
        this.signUpRgpdTextView = signUpRgpdTextView;
        this.backButton = backButton;
        this.forgotPasswordButton = forgotPasswordButton;
        this.signInButton = signInButton;
        this.emailBox = emailBox;
        this.emailField = emailField;
        this.scrollView = scrollView;
    }

    /**
     * SignInBinding's implementation stores the model, sets bit 0x1, notifies property 23 and
     * requests a rebind.
     */
    public abstract void setViewModel(@Nullable SignInViewModel viewModel);
}
