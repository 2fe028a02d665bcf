/*
 * Declares the view handles and the bindable view model for the third step of the password reset
 * screen, leaving setViewModel to a subclass. The constructor receives views already located in
 * the inflated layout and keeps them in final fields, so callers can read them directly after
 * inflation.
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
import brarero.tn.scantopayv2.module.forgetpswd.stepthree.ForgetPswdStepThreeViewModel;

public abstract class ForgetPasswordStepThreeBinding extends ViewDataBinding {

    @NonNull
    public final Button firstButton;
    @NonNull
    public final PasswordCustomInputText confirmPasswordInput;
    @NonNull
    public final TextView descText;
    @NonNull
    public final PasswordCustomInputText passwordInput;
    @Bindable
    public ForgetPswdStepThreeViewModel viewModel;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final ScrollView scrollRoot;
    @NonNull
    public final TextView titleText;

    /**
     * Receives both guideline views along with the others but keeps only the text views, inputs,
     * buttons and scroll root; localFieldCount goes to ViewDataBinding unchanged.
     */
    public ForgetPasswordStepThreeBinding(Object bindingComponent, View root,
                                          int localFieldCount, TextView descText,
                                          TextView titleText, Guideline guideline19,
                                          Guideline guideline81,
                                          PasswordCustomInputText passwordInput, PasswordCustomInputText confirmPasswordInput,
                                          Button firstButton, Button secondButton, ScrollView scrollRoot) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.descText = descText;
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.scrollRoot = scrollRoot;
    }

    /**
     * Implementations store the model and schedule a rebind; null is allowed and clears the model.
     */
    public abstract void setViewModel(@Nullable ForgetPswdStepThreeViewModel viewModel);
}
