/*
 * Declares the remittance validation screen's views and its bindable
 * ValidationRemittanceViewModel, for a concrete subclass to supply. The constructor takes, in
 * order, the included DrawableTextBinding, the submit button, the coordinator layout, the icon,
 * two guidelines and the title text, and stores all but the guidelines. coordinatorLayout and
 * validationTitle are second names for validationRemiseCoordinatorLayout and validationTitleTv,
 * set to the same objects.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import brarero.tn.scantopayv2.module.remittance.sendremittance.ValidationRemittanceViewModel;

public abstract class ValidationRemittanceBinding extends ViewDataBinding {
    @NonNull
    public final DrawableTextBinding actionBarLayout;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final CoordinatorLayout validationRemiseCoordinatorLayout;
    @NonNull
    public final ImageView validationIcon;
    @NonNull
    public final TextView validationTitleTv;
    // The names ValidationRemittanceActivity uses.
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView validationTitle;
    // variables
    @Bindable
    public ValidationRemittanceViewModel mValidationViewModel;

    /**
     * The two Guideline arguments sit between the icon and the title. Callers must keep that order
     * because matching is positional and no field keeps the guidelines.
     */
    public ValidationRemittanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          DrawableTextBinding actionBarLayout, Button submitButton, CoordinatorLayout validationRemiseCoordinatorLayout,
                                          ImageView validationIcon, Guideline validationRemiseVerticalGuidline19, Guideline validationRemiseVerticalGuidline81,
                                          TextView validationTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarLayout = actionBarLayout;
        this.submitButton = submitButton;
        this.validationRemiseCoordinatorLayout = validationRemiseCoordinatorLayout;
        this.validationIcon = validationIcon;
        this.validationTitleTv = validationTitleTv;
        this.coordinatorLayout = validationRemiseCoordinatorLayout;
        this.validationTitle = validationTitleTv;
    }

    public abstract void setValidationViewModel(@Nullable ValidationRemittanceViewModel validationViewModel);
}
