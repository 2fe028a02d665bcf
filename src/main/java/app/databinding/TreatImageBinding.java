/*
 * Holds the five views of the image-treatment screen and declares no bindable variable. The
 * constructor only stores each argument in its field. TreatImageBindingImpl casts the mapped slots
 * 1 to 5 in this constructor's parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the image-treatment screen (activity_treat_image). The activity wires the
 * button itself; nothing is bound.
 */
public abstract class TreatImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView validationIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as a plain View, so icon-specific methods need a cast.
   */
  @NonNull
  public final View resultMessageIcon;

  @NonNull
  public final TextView resultMessageText;

  @NonNull
  public final Button buttonNext;

  /**
   * Parameter order fixes which slot each field receives, so it must match TreatImageBindingImpl's
   * casts.
   */
  public TreatImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView validationIcon, TextView titleText, View resultMessageIcon,
      TextView resultMessageText, Button buttonNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.validationIcon = validationIcon;
    this.titleText = titleText;
    this.resultMessageIcon = resultMessageIcon;
    this.resultMessageText = resultMessageText;
    this.buttonNext = buttonNext;
  }
}
