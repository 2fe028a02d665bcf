/*
 * Holds the views of a user list item: the root, a user image, name and email text, and a cancel
 * image. A subclass passes them in once they are found in the layout, and no bindable variables
 * are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class UserItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView cancelImageView;

    @NonNull
    public final TextView emailTextView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView nameTextView;
    @NonNull
    public final ImageView userImageView;

    /**
     * Parameter names differ from the fields: emailText, nameText, rootView and imageView are kept
     * as emailTextView, nameTextView, rootLayout and userImageView.
     */
    public UserItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView cancelImageView,
                           TextView emailText, Guideline guideline21, ConstraintLayout rootView,
                           TextView nameText, Guideline guideline20, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.cancelImageView = cancelImageView;
        this.emailTextView = emailText;
        this.rootLayout = rootView;
        this.nameTextView = nameText;
        this.userImageView = imageView;
    }

}
