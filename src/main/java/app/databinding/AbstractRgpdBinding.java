/*
 * Base binding for the Rgpd screen, with two switches, a confirm button, a WebView and an included
 * action bar. The bindable RgpdViewModel is read by the concrete subclass when the confirm button
 * is clicked.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import brarero.tn.scantopayv2.module.rgpd.RgpdViewModel;

public abstract class AbstractRgpdBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat analyticsSwitch;

  @NonNull
  public final SwitchCompat datasSwitch;

  @NonNull
  public final Button confirmButton;

  /**
   * Holds the rgpdText constructor argument.
   */
  @NonNull
  public final WebView webView;

  @Bindable
  public RgpdViewModel mViewModel;

  @NonNull
  public final ActionBarBinding actionBar;

  // The name RgpdActivity uses for actionBar.
  @NonNull
  public final ActionBarBinding toolbar;

  /**
   * The placeholder TextView and the two switch label TextViews are accepted but not stored.
   */
  public AbstractRgpdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutTextPlaceHolder, SwitchCompat analyticsSwitch, TextView analyticsText,
      SwitchCompat datasSwitch, TextView datasText, Button confirmButton, WebView rgpdText,
      ActionBarBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analyticsSwitch = analyticsSwitch;
    this.datasSwitch = datasSwitch;
    this.confirmButton = confirmButton;
    this.webView = rgpdText;
    this.actionBar = actionBar;
    // Both fields refer to the same child binding, so a change made through one is seen through
    // the other.
    this.toolbar = actionBar;
  }

  public abstract void setViewModel(@Nullable RgpdViewModel viewModel);

}
