/*
 * Base binding for the account share screen. It holds a text field box with its edit text, title
 * and subtitle texts and an included action bar; subclasses implement setViewModel for a
 * ShareAccountViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;
import brarero.tn.scantopayv2.module.account.share.ShareAccountViewModel;

public abstract class AbstractShareAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextFieldBoxes accountBox;

  @NonNull
  public final ExtendedEditText shareEditText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ActionBarBinding actionBar;

  /**
   * Parameters are matched by position, so a subclass must pass its mapped views in this order.
   * textView2, textView, view and both guidelines are taken but not stored.
   */
  public AbstractShareAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView2, Guideline guideline, TextFieldBoxes accountBox,
      ExtendedEditText shareEditText, TextView titleText, TextView subtitleText, TextView textView,
      View view, Guideline guideline1, ActionBarBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountBox = accountBox;
    this.shareEditText = shareEditText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionBar = actionBar;
  }

  public abstract void setViewModel(@Nullable ShareAccountViewModel viewModel);

}
