/*
 * Declares the change-mail screen's views and its bindable ChangeMailViewModel, for a concrete
 * subclass that passes the views to the constructor by position. Four views also get a second
 * field: titleText, descriptionText, mailBoxes and scrollView. Each alias is assigned from the
 * same argument as its layout-named field, so both names point at one object. The two Guideline
 * arguments are accepted but no field keeps them.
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
import brarero.tn.scantopayv2.module.profile.mail.ChangeMailViewModel;

public abstract class ChangeMailBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextFieldBoxes note;
    @NonNull
    public final ExtendedEditText mailEditText;
    @NonNull
    public final TextView changeMailTitleText;
    @NonNull
    public final TextView changeMailNoteText;
    @NonNull
    public final ScrollView scrollview1;
    // The names ChangeMailActivity uses for the views above.
    @NonNull
    public final TextView titleText, descriptionText;
    /**
     * mailBoxes is the same TextFieldBoxes as note, so changes made through either name affect one
     * view.
     */
    @NonNull
    public final TextFieldBoxes mailBoxes;
    @NonNull
    public final ScrollView scrollView;

    /**
     * Holds whatever setViewModel last received, which may be null; the implementation's click
     * handler reads it on each click instead of caching it.
     */
    @Bindable
    public ChangeMailViewModel changeMailViewModel;

    /**
     * Parameter names differ from the fields they fill: noteEditText goes to mailEditText, title to
     * changeMailTitleText, noteText to changeMailNoteText. Same-typed arguments are matched by position only.
     */
    public ChangeMailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Button cancButton, Button cofButton, TextFieldBoxes note, ExtendedEditText noteEditText,
                                TextView title, TextView noteText,
                                Guideline vertical19, Guideline vertical81,
                                ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancButton;
        this.confirmButton = cofButton;
        this.note = note;
        this.mailEditText = noteEditText;
        this.changeMailTitleText = title;
        this.changeMailNoteText = noteText;
        this.scrollview1 = scrollView;
        // Both title names come from the title argument and both note-text names from noteText, so
        // an alias can never point at a different view than its partner.
        this.titleText = title;
        this.descriptionText = noteText;
        this.mailBoxes = note;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(@Nullable ChangeMailViewModel viewModel);
}
