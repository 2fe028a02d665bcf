/*
 * Keeps references to the home screen's drawer, its two relative layouts, and the bindings of the
 * included action bar and side menu. setViewModel is declared here and left to the subclass. The
 * constructor stores each object under its layout name and again under a second name.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import brarero.tn.scantopayv2.module.home.HomeViewModel;

public abstract class HomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomSpinner;

  @NonNull
  public final DrawerLayout drawerLayout;

  public HomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, RelativeLayout bottomSpinner, FrameLayout mainFragment,
      RelativeLayout topSpinner, MenuBinding rightNavMenu, ActionBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.bottomSpinner = bottomSpinner;
    this.topSpinner = topSpinner;
    this.rightNavMenu = rightNavMenu;
    this.toolbar = toolbar;
    // The aliases cross over. topContainer gets the layout passed as bottomSpinner, and
    // bottomContainer gets the one passed as topSpinner. actionBar and toolbar are the same
    // binding.
    this.actionBar = toolbar;
    this.sideMenu = rightNavMenu;
    this.topContainer = bottomSpinner;
    this.bottomContainer = topSpinner;
  }

  @NonNull
  public final RelativeLayout topSpinner;

  @NonNull
  public final MenuBinding rightNavMenu;

  @NonNull
  public final ActionBarBinding toolbar;

  // The names HomeActivity uses: topContainer holds the side menu (its width drives the slide),
  // bottomContainer holds the action bar and content, which slides.
  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final MenuBinding sideMenu;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final RelativeLayout bottomContainer;

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
