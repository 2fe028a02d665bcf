/*
 * Holds the side menu's views and one bindable TaskCallbacks object. The constructor takes seven
 * views and stores six of them. It also stores three of them again under second names, so avatar
 * is menuIcon, nameView is titleText and logoutView is menuButton. setListener and
 * setMenuViewModel both set the same model.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.TaskCallbacks;

/**
 * Base binding for the side menu (layout_side_menu). HomeActivity uses the views under the names
 * avatar (menuIcon), nameView (titleText), logoutView (menuButton) and menuList (the recycler).
 */
public abstract class MenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button menuButton;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final Button logoutView;

  /**
   * Set by the concrete setMenuViewModel; setListener goes through that same method.
   */
  @Bindable
  public TaskCallbacks mMenuViewModel;

  /**
   * verticalGuideline is accepted but not kept in any field.
   */
  public MenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Button menuButton, ImageView menuIcon, TextView subtitleText,
      TextView footerText, Guideline verticalGuideline, RecyclerView menuList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.menuButton = menuButton;
    this.menuIcon = menuIcon;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.menuList = menuList;
    // These three fields are aliases for the same view objects, so changing a view through one
    // name changes it under the other.
    this.avatar = menuIcon;
    this.nameView = titleText;
    this.logoutView = menuButton;
  }

  public abstract void setMenuViewModel(@Nullable TaskCallbacks menuViewModel);

  /**
   * Only delegates, so calling setListener or setMenuViewModel with the same object has the same
   * effect.
   */
  public void setListener(@Nullable TaskCallbacks listener) {
    setMenuViewModel(listener);
  }
}
