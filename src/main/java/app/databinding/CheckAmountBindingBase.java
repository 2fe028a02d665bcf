/*
 * Holds the check amount layout's text view and root ConstraintLayout as public final fields for
 * the subclass and callers. It passes the binding component, the root and the observed-field count
 * on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CheckAmountBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView checkAmountTextView;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * localFieldCount is the number of observable fields the binding tracks; CheckAmountBinding
     * passes 0.
     */
    public CheckAmountBindingBase(Object bindingComponent, View root, int localFieldCount, TextView checkAmountTextView, ImageView goToDetailsImageView, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.checkAmountTextView = checkAmountTextView;
        this.rootLayout = rootLayout;
    }
}
