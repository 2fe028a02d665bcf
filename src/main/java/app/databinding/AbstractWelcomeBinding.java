/*
 * Base binding for the welcome screen, with two buttons and title and subtitle texts. It has two
 * bindable slots, a WelcomeViewModel and a String, which WelcomeBindingImpl writes in its setters
 * and reads when binding and when handling clicks.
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

import brarero.tn.scantopayv2.module.welcome.WelcomeViewModel;

public abstract class AbstractWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  public WelcomeViewModel mViewModel;

  /**
   * Text that WelcomeBindingImpl writes into titleText on its next binding pass.
   */
  @Bindable
  public String mText;

  /**
   * The two image views and the two guidelines are accepted but not stored.
   */
  public AbstractWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, Button primaryButton, Button secondaryButton, ImageView welcomeBankImg,
      TextView titleText, TextView subtitleText, Guideline welcomeVerticalGuidline19,
      Guideline welcomeVerticalGuidline81) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setViewModel(@Nullable WelcomeViewModel viewModel);

}
