/*
 * Holds the views of a layout with a TextFieldBoxes and its ExtendedEditText, two image views and
 * an included action bar binding. Subclasses pass each view to the constructor, which stores it in
 * a final field. Subclasses also implement setViewModel for a ValidateAmountViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;
import brarero.tn.scantopayv2.module.remittance.validateamount.ValidateAmountViewModel;

public abstract class ValidateAmountBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextFieldBoxes textFieldBoxes;
    @NonNull
    public final ExtendedEditText amountEditText;
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final ActionBarBinding includedActionBar;
    // The cheque image behind the form, which ValidateAmountActivity fills.
    @NonNull
    public final ImageView backgroundImage;

    public ValidateAmountBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextFieldBoxes textFieldBoxes
        , ExtendedEditText amountEditText
        , View background
        , ImageView checkImage
        , Guideline guideline
        , Guideline guideline1
        , ActionBarBinding includedActionBar
    ) {
        // guideline and guideline1 are accepted but not stored; background is kept as the
        // backgroundImage ImageView.
        super(_bindingComponent, _root, _localFieldCount);
        this.textFieldBoxes = textFieldBoxes;
        this.amountEditText = amountEditText;
        this.checkImage = checkImage;
        this.includedActionBar = includedActionBar;
        // The cast runs at construction, so the view passed as background must be an ImageView, or
        // the constructor throws ClassCastException.
        this.backgroundImage = (ImageView) background;
    }

    /**
     * Implementations receive a model that may be null.
     */
    public abstract void setViewModel(@Nullable ValidateAmountViewModel viewModel);

}
