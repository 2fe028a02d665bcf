/*
 * Holds an image view, a text view and an included action bar binding, each also exposed under a
 * second field name. The constructor stores each argument in two final fields. As a result,
 * imageView and checkImage, textView and rgpdText, and includedActionBar and toolbar each refer to
 * the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ActionBarBinding includedActionBar;
    // The names ImageCheckListActivity uses for the views above.
    @NonNull
    public final ActionBarBinding toolbar;
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final TextView rgpdText;

    public ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , TextView textView
        , ActionBarBinding includedActionBar
    ) {
        // Passes the binding component, root and observed field count to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
        this.includedActionBar = includedActionBar;
        this.toolbar = includedActionBar;
        this.checkImage = imageView;
        this.rgpdText = textView;
    }

}
