/*
 * Abstract binding for a toolbar layout that holds its views as final fields. It keeps the last
 * value of each bindable property (five click listeners plus title and subtitle) for a subclass to
 * push into the views. The setters are abstract, so the subclass can record which value changed
 * and apply it in a later binding pass instead of at call time. The constructor only stores the
 * references it is given and does no lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout menuLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final RelativeLayout saveLayout;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final RelativeLayout powerLayout;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final AppCompatButton shareButton;

  @NonNull
  public final RelativeLayout nextButtonLayout;

  @NonNull
  public final ImageView powerIcon;

  @NonNull
  public final RelativeLayout nextLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView menuTitleView;

  /**
   * These fields are written by the subclass setters and read in ToolbarBinding.executeBindings; a
   * null listener, once applied, removes any click handler from its view.
   */
  @Bindable
  public View.OnClickListener nextClick;

  @Bindable
  public View.OnClickListener shareClick;

  @Bindable
  public View.OnClickListener deleteClick;

  @Bindable
  public String title;

  @Bindable
  public View.OnClickListener saveClick;

  @Bindable
  public View.OnClickListener backClick;

  @Bindable
  public String subtitle;

  /**
   * Argument order is positional and must match the casts in ToolbarBinding's constructor;
   * swapping two views of the same type would still compile but bind the wrong view.
   */
  public ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, RelativeLayout backLayout, ImageView backIcon,
      RelativeLayout menuLayout, TextView titleView, ImageView deleteIcon,
      RelativeLayout deleteLayout, ImageView menuButton, RelativeLayout saveLayout,
      AppCompatButton saveButton, RelativeLayout powerLayout, ImageView powerButton,
      RelativeLayout shareLayout, AppCompatButton shareButton, RelativeLayout nextButtonLayout,
      ImageView powerIcon, RelativeLayout nextLayout, TextView subtitleView,
      TextView menuTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLayout = backLayout;
    this.backIcon = backIcon;
    this.menuLayout = menuLayout;
    this.titleView = titleView;
    this.deleteIcon = deleteIcon;
    this.deleteLayout = deleteLayout;
    this.saveLayout = saveLayout;
    this.saveButton = saveButton;
    this.powerLayout = powerLayout;
    this.shareLayout = shareLayout;
    this.shareButton = shareButton;
    this.nextButtonLayout = nextButtonLayout;
    this.powerIcon = powerIcon;
    this.nextLayout = nextLayout;
    this.subtitleView = subtitleView;
    this.menuTitleView = menuTitleView;
  }

  /**
   * In ToolbarBinding each setter stores the value, sets its own dirty bit and requests a rebind,
   * so the view changes on the next executeBindings rather than immediately.
   */
  public abstract void setBackClick(@Nullable View.OnClickListener backClick);

  public abstract void setShareClick(@Nullable View.OnClickListener shareClick);

  public abstract void setDeleteClick(@Nullable View.OnClickListener deleteClick);

  public abstract void setSaveClick(@Nullable View.OnClickListener saveClick);

  public abstract void setNextClick(@Nullable View.OnClickListener nextClick);

  /**
   * Subtitle has no abstract setter here; ToolbarBinding adds setSubtitle, which is also reachable
   * through setVariable.
   */
  public abstract void setTitle(@Nullable String title);
}
