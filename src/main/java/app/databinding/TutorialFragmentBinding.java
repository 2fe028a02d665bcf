/*
 * Abstract base binding for one tutorial page. The constructor passes the binding component, root
 * view and local field count up to ViewDataBinding, then keeps the four page views in final
 * fields. Subclasses implement setViewModel to supply the page's data.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import brarero.tn.scantopayv2.module.tutorial.firststep.TutorialFragmentViewModel;

/**
 * Base binding for one tutorial page (fragment_tutorial): its picture, the step number
 * (descriptionText), the step text (titleText) and the page title (nextText).
 */
public abstract class TutorialFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tutorialImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nextText;

  /**
   * The views arrive already located and are only stored here, so each argument must be passed in
   * the position of the field it belongs to.
   */
  public TutorialFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tutorialImage, TextView titleText, TextView descriptionText, TextView nextText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tutorialImage = tutorialImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.nextText = nextText;
  }

  public abstract void setViewModel(@Nullable TutorialFragmentViewModel viewModel);
}
