/*
 * Holds the views of a layout with a scrolling text view, two buttons and an included action bar
 * binding, plus the CguViewModel bound to it. A subclass passes each view to the constructor,
 * which keeps it in a final field, and implements setViewModel to store the model.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import brarero.tn.scantopayv2.module.cgu.CguViewModel;

public abstract class CguBaseBinding extends ViewDataBinding {
    @Bindable
    public CguViewModel viewModel;
    @NonNull
    public final Button acceptButton;
    @NonNull
    public final FloatingActionButton confirmButton;
    @NonNull
    public final ScrollView cguScrollView;
    @NonNull
    public final TextView cguTextView;
    @NonNull
    public final ActionBarBinding includedActionBar;

    public CguBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView aboutTextPlaceHolder
        , Button acceptButton
        , FloatingActionButton confirmButton
        , ScrollView cguScrollView
        , TextView cguTextView
        , ActionBarBinding includedActionBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.confirmButton = confirmButton;
        this.cguScrollView = cguScrollView;
        this.cguTextView = cguTextView;
        this.includedActionBar = includedActionBar;
    }

    /**
     * Implementations receive a model that may be null.
     */
    public abstract void setViewModel(@Nullable CguViewModel viewModel);
}
