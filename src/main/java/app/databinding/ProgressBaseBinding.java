/*
 * Base for a layout binding whose constructor takes an image view and a progress bar and passes
 * the binding component, root and observed field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBaseBinding extends ViewDataBinding {

    public ProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageViewDetailsDeposit
        , ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
