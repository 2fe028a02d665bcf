package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DrawableTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImageView;

  @Bindable
  public String mTitle;

  @Bindable
  public Drawable mIcon;

  @Bindable
  public String mLogoUrl;

  /**
   * The root under the name the validation screen uses for its bottom sheet.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  /**
   * titleView is not stored, so the title text is reachable only through setTitle and mTitle.
   */
  public DrawableTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView iconImageView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImageView = iconImageView;
    this.bottomSheet = rootLayout;
  }

  /**
   * Only the title has an abstract setter here. mIcon has none in this class.
   */
  public abstract void setTitle(@Nullable String title);

  /**
   * Loads the logo at logoUrl, rounded, into iconImageView (mIcon is the placeholder).
   */
  public abstract void setLogoUrl(@Nullable String logoUrl);
}
