/*
 * Declares the views of the second remittance tutorial step and the bindable view model. The
 * constructor also accepts two guidelines and an image but stores only the text views and the
 * action button. Subclasses implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import brarero.tn.scantopayv2.module.remittancetuto.stepTwo.RemittanceStepTwoTutorialViewModel;

public abstract class RemittanceStepTwoTutorialBinding extends ViewDataBinding {
    @NonNull
    public final TextView addressMessageText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView titleText;
    // The name RemittanceStepTwoTutorialActivity uses for addressMessageText.
    @NonNull
    public final TextView subtitleText;
    /**
     * Set by the subclass's setViewModel. Its click handler reads this field when the action
     * button is pressed.
     */
    @Bindable
    public RemittanceStepTwoTutorialViewModel mViewModel;

    /**
     * Views must be passed in this order. Several TextViews share a type, so a swap still
     * compiles.
     */
    public RemittanceStepTwoTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addressMessageText, TextView addressText, Button actionButton, Guideline
            constraintVerticalGuidline10, Guideline constraintVerticalGuidline90, ImageView imageView4, TextView
            messageText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressMessageText = addressMessageText;
        this.addressText = addressText;
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.titleText = titleText;
        // Both fields now refer to the same TextView object, so text written through either one
        // appears on that single view.
        this.subtitleText = addressMessageText;
    }
    public abstract void setViewModel(@Nullable RemittanceStepTwoTutorialViewModel viewModel);

}
