/*
 * Holds the views of one menu row: its root LinearLayout, icon, title, badge text and a plain
 * View, with the plain View also exposed as divider. It declares no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MenuItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView badgeAccountsText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuTitle;

  @NonNull
  public final View view;

  // The name MenuAdapter uses for the divider view.
  @NonNull
  public final View divider;

  public MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badgeAccountsText, LinearLayout rootLayout, ImageView menuIcon, TextView menuTitle,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeAccountsText = badgeAccountsText;
    this.rootLayout = rootLayout;
    this.menuIcon = menuIcon;
    this.menuTitle = menuTitle;
    this.view = view;
    // divider is the same object as view, so a change through either name shows on both.
    this.divider = view;
  }
}
