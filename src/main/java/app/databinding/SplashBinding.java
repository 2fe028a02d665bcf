/*
 * Abstract binding for the splash layout that keeps no view fields, since the splash image passed
 * to the constructor is not stored, and leaves setViewModel to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import brarero.tn.scantopayv2.module.splash.SplashViewModel;

public abstract class SplashBinding extends ViewDataBinding {
  public SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView splashImageView) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SplashViewModel viewModel);
}
