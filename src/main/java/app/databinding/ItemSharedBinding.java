/*
 * Keeps the shared-item layout's root ConstraintLayout as rootLayout. The constructor takes three
 * views by position but stores only the root, so subclasses must pass it as the second view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSharedBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemSharedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView itemTextView, ConstraintLayout rootLayout, ImageView sharedIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
