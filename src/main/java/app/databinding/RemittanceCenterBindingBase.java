/*
 * Declares the remittance center layout's back button, deposit list and title view, plus a
 * bindable view model field. The concrete subclass fills these through this constructor and
 * implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import brarero.tn.scantopayv2.module.remittancecenter.RemittanceCenterViewModel;

public abstract class RemittanceCenterBindingBase extends ViewDataBinding {

    @NonNull
    public final Button backButton;
    @NonNull
    public final RecyclerView depositList;
    @NonNull
    public final TextView titleTextView;
    @Bindable
    public RemittanceCenterViewModel viewModel;

    public RemittanceCenterBindingBase(Object bindingComponent, View root, int localFieldCount, Button backButton, RecyclerView depositList, RelativeLayout header, TextView titleTextView, RelativeLayout view2) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.depositList = depositList;
        this.titleTextView = titleTextView;
    }

    /**
     * Implementations store the model and mark the binding dirty; RemittanceCenterBinding also
     * notifies property 23.
     */
    public abstract void setViewModel(@Nullable RemittanceCenterViewModel viewModel);
}
