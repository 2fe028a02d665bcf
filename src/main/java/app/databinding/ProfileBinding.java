/*
 * Declares the profile screen's views and its bindable ProfileViewModel, for a concrete subclass
 * to supply by constructor position. The constructor keeps fields for the image, both buttons, the
 * four name, email and phone box-and-edit pairs, the title, scroll view, notification switch and
 * included action bar. Two pairs of fields are aliases, each assigned one object: actionBar with
 * actionBarLayout, and notificationSwitch with notificationsSwitch. Implementations provide
 * setProfileViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;
import brarero.tn.scantopayv2.module.profile.ProfileViewModel;

public abstract class ProfileBinding extends ViewDataBinding {
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextFieldBoxes firstNameBoxes;
    @NonNull
    public final ExtendedEditText firstNameEdit;
    @NonNull
    public final TextFieldBoxes lastNameBoxes;
    @NonNull
    public final ExtendedEditText lastNameEdit;
    @NonNull
    public final TextFieldBoxes emailBoxes;
    @NonNull
    public final ExtendedEditText emailEdit;
    @NonNull
    public final TextFieldBoxes phoneBoxes;
    @NonNull
    public final ExtendedEditText phoneEdit;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final SwitchCompat notificationSwitch;
    /**
     * Holds the same ActionBarBinding as actionBarLayout below; both come from the last
     * constructor argument.
     */
    @NonNull
    public final ActionBarBinding actionBar;
    // The names ProfileActivity uses.
    @NonNull
    public final ActionBarBinding actionBarLayout;
    /**
     * Same SwitchCompat as notificationSwitch, so a listener or checked state set through either
     * name acts on one view.
     */
    @NonNull
    public final SwitchCompat notificationsSwitch;
    // variables
    @Bindable
    public ProfileViewModel mProfileViewModel;

    /**
     * Arguments are matched only by position and many share a type: two Buttons, two Guidelines,
     * four TextFieldBoxes and four ExtendedEditTexts. A subclass that swaps two of them, for
     * example firstNameEdit and lastNameEdit, assigns the wrong views without any compile error.
     */
    public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ImageView profileImage, Button saveButton, Button cancelButton, View mainViewSpacer, View mainViewColoredSpacer,
                             Guideline vertical19, Guideline vertical81,
                             TextView descriptionTv, Group mainViewSpacerGroup,
                             TextView footerTv, ConstraintLayout outerMainView,
                             TextFieldBoxes firstNameBoxes, ExtendedEditText firstNameEdit,
                             TextFieldBoxes lastNameBoxes, ExtendedEditText lastNameEdit,
                             TextFieldBoxes emailBoxes, ExtendedEditText emailEdit,
                             TextFieldBoxes phoneBoxes, ExtendedEditText phoneEdit,
                             TextView titleText, ScrollView scrollView, TextView notificationText,
                             SwitchCompat notificationSwitch, ActionBarBinding actionBarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileImage = profileImage;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.firstNameBoxes = firstNameBoxes;
        this.firstNameEdit = firstNameEdit;
        this.lastNameBoxes = lastNameBoxes;
        this.lastNameEdit = lastNameEdit;
        this.emailBoxes = emailBoxes;
        this.emailEdit = emailEdit;
        this.phoneBoxes = phoneBoxes;
        this.phoneEdit = phoneEdit;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.notificationSwitch = notificationSwitch;
        // Both action-bar names take the same argument, so they cannot diverge.
        this.actionBar = actionBarLayout;
        this.actionBarLayout = actionBarLayout;
        this.notificationsSwitch = notificationSwitch;
    }

    /**
     * The nullable parameter means implementations must accept clearing the view model.
     */
    public abstract void setProfileViewModel(@Nullable ProfileViewModel profileViewModel);
}
