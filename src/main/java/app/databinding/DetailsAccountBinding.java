/*
 * Declares the typed view references for an account details screen that data binding fills in. The
 * constructor forwards the binding component, root view and local field count to ViewDataBinding,
 * then stores the views it is given in final fields. A concrete subclass supplies setViewModel,
 * which receives the DetailsAccountViewModel the layout binds to.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;
import brarero.tn.scantopayv2.module.account.details.DetailsAccountViewModel;

public abstract class DetailsAccountBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView accountList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ExtendedEditText nameInput;
    @NonNull
    public final TextFieldBoxes nameInputBox;
    @NonNull
    public final ExtendedEditText ibanInput;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final View divider;
    /**
     * Typed as ToolbarBaseBinding rather than as a View, so the toolbar's own members are reached
     * through this reference.
     */
    @NonNull
    public final ToolbarBaseBinding includedBinding;

    /**
     * The argument list includes a leading box, a spare view and two Guidelines, but only the
     * parameters copied below become fields. Callers must pass views in this exact order: several
     * share a type, so a swap would still compile.
     */
    public DetailsAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView accountList, TextView titleText, TextView subtitleText, ConstraintLayout rootLayout
            , TextFieldBoxes leadingBox, ExtendedEditText nameInput, TextFieldBoxes nameInputBox, ExtendedEditText
            ibanInput, View spareView, ImageView iconImage, Guideline leadingTopGuideline, TextView labelText,
            RecyclerView itemList, View divider, Guideline separatorGuideline, ToolbarBaseBinding includedBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountList = accountList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.nameInput = nameInput;
        this.nameInputBox = nameInputBox;
        this.ibanInput = ibanInput;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.itemList = itemList;
        this.divider = divider;
        this.includedBinding = includedBinding;
    }
    /**
     * Implemented by the concrete subclass. The annotation allows a null view model.
     */
    public abstract void setViewModel(@Nullable DetailsAccountViewModel viewModel);

}
