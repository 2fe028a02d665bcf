/*
 * Holds a title, a second text view, an image and the root constraint layout of a small layout.
 * Each is stored under its layout name and again under a shorter alias.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView updatePasswordTitle;

  // The names HistoryAdapter uses: the date, the status and the status dot.
  @NonNull
  public final TextView titleText, subtitleText;

  @NonNull
  public final ImageView iconImage;

  public SimpleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewTitle, ImageView imageView1, ConstraintLayout main,
      TextView updatePasswordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewTitle = textViewTitle;
    this.imageView1 = imageView1;
    this.main = main;
    this.updatePasswordTitle = updatePasswordTitle;
    // The aliases share objects with the fields above. titleText is textViewTitle, subtitleText is
    // updatePasswordTitle, and iconImage is imageView1, so either name updates the same view.
    this.titleText = textViewTitle;
    this.subtitleText = updatePasswordTitle;
    this.iconImage = imageView1;
  }
}
