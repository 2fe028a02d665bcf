package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

/**
 * The layout_action_bar binding as the screens that include it see it: ToolbarBaseBinding under
 * the names they use (badgeView is menuTitleView, backArrow is backIcon, submitButton is
 * saveButton).
 */
public abstract class ActionBarBinding extends ToolbarBaseBinding {
  @NonNull
  public final TextView badgeView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final AppCompatButton submitButton;

  public ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, RelativeLayout backLayout, ImageView backIcon,
      RelativeLayout menuLayout, TextView titleView, ImageView deleteIcon,
      RelativeLayout deleteLayout, ImageView menuButton, RelativeLayout saveLayout,
      AppCompatButton saveButton, RelativeLayout powerLayout, ImageView powerButton,
      RelativeLayout shareLayout, AppCompatButton shareButton, RelativeLayout nextButtonLayout,
      ImageView powerIcon, RelativeLayout nextLayout, TextView subtitleView,
      TextView menuTitleView) {
    super(_bindingComponent, _root, _localFieldCount, backButton, backLayout, backIcon, menuLayout,
        titleView, deleteIcon, deleteLayout, menuButton, saveLayout, saveButton, powerLayout,
        powerButton, shareLayout, shareButton, nextButtonLayout, powerIcon, nextLayout,
        subtitleView, menuTitleView);
    this.badgeView = menuTitleView;
    this.backArrow = backIcon;
    this.submitButton = saveButton;
  }

  public void setOnBackClick(@Nullable View.OnClickListener backClick) {
    setBackClick(backClick);
  }

  /** The delete icon itself (deleteClick of the base is the logout button's). */
  public void setOnDeleteClick(@Nullable View.OnClickListener deleteClick) {
    deleteIcon.setOnClickListener(deleteClick);
  }
}
