/*
 * Abstract binding for a result message screen that keeps the description, icon, title and action
 * button. It declares setters for title text, result code and button text, which a generated
 * subclass turns into view updates. The two guidelines passed to the constructor are not stored.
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

import brarero.tn.scantopayv2.common.dialog.ResultMessageViewModel;

public abstract class ResultMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button actionButton;

  @Bindable
  public String mTitleText;

  /**
   * Being an int, this is 0 until setResultCode runs.
   */
  @Bindable
  public int mResultCode;

  @Bindable
  public String mButtonText;

  public ResultMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionTextView, ImageView iconImageView, TextView titleTextView,
      Guideline verticalGuideline19, Guideline verticalGuideline81, Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTextView = descriptionTextView;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
    this.actionButton = actionButton;
  }

  public abstract void setTitleText(@Nullable String titleText);

  public abstract void setResultCode(int resultCode);

  public abstract void setButtonText(@Nullable String buttonText);

  public abstract void setViewModel(@Nullable ResultMessageViewModel viewModel);
}
