/*
 * Abstract binding for the remittance-details layout that holds its views in final fields for a
 * generated subclass to fill. Several fields are second names for the same objects: the
 * constructor assigns each alias from a parameter already stored under another name. For example,
 * toolbar and actionBar are one ActionBarBinding. A view model is attached through setViewModel
 * and kept in mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import brarero.tn.scantopayv2.module.remittance.details.DetailsRemittanceViewModel;

public abstract class DetailsRemittanceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final TextView titleTextView;

  /**
   * This is the binding of the included action bar, not a view.
   */
  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final View dividerView;

  // The names DetailsRemittanceActivity uses for the views above.
  @NonNull
  public final ActionBarBinding toolbar;

  /**
   * The same Button object as shareButton.
   */
  @NonNull
  public final Button startSendButton;

  /**
   * The same RecyclerView object as itemsRecyclerView.
   */
  @NonNull
  public final RecyclerView historyList;

  /**
   * In order, these hold statusLayout, headerLayout and the headerTextView parameter, all typed
   * only as View.
   */
  @NonNull
  public final View alertLayout, ownerLayout, ownerLabel;

  /**
   * In order, these hold the same objects as noteTextView, titleTextView, subtitleTextView and
   * amountTextView, plus the actionTextView parameter.
   */
  @NonNull
  public final TextView alertMessage, ownerName, accountText, amountText, viewChecksText;

  /**
   * The same objects as backImageView and logoImageView.
   */
  @NonNull
  public final ImageView alertToggle, ownerAvatar;

  @Bindable
  public DetailsRemittanceViewModel mViewModel;

  /**
   * Several parameters are accepted but not stored: rootLayout, the five guidelines,
   * contentContainer, topDivider, bottomDivider and scrollView (headerTextView and actionTextView
   * are kept only as ownerLabel and viewChecksText). The order of the 28 parameters must match
   * the subclass's casts.
   */
  public DetailsRemittanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImageView, LinearLayout contentLayout, ImageView logoImageView,
      TextView headerTextView, RelativeLayout headerLayout, ConstraintLayout rootLayout,
      Guideline startGuideline, Guideline topGuideline, Guideline endGuideline,
      TextView amountTextView, Guideline bottomGuideline, Guideline centerGuideline,
      TextView actionTextView, TextView dateTextView, RelativeLayout contentContainer,
      RelativeLayout statusLayout, Button shareButton, RecyclerView itemsRecyclerView,
      TextView titleTextView, ActionBarBinding actionBar, TextView subtitleTextView,
      TextView noteTextView, View topDivider, View bottomDivider, View dividerView,
      ScrollView scrollView) {
    // The local field count goes to ViewDataBinding, which sizes its table of observed fields by
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageView = backImageView;
    this.contentLayout = contentLayout;
    this.logoImageView = logoImageView;
    this.headerLayout = headerLayout;
    this.amountTextView = amountTextView;
    this.dateTextView = dateTextView;
    this.statusLayout = statusLayout;
    this.shareButton = shareButton;
    this.itemsRecyclerView = itemsRecyclerView;
    this.titleTextView = titleTextView;
    this.actionBar = actionBar;
    this.subtitleTextView = subtitleTextView;
    this.noteTextView = noteTextView;
    this.dividerView = dividerView;
    // From here on each field gets a parameter that is already stored above, so writing through
    // either name changes the same view. Editing one of the two assignments without the other
    // would split the pair.
    this.toolbar = actionBar;
    this.startSendButton = shareButton;
    this.historyList = itemsRecyclerView;
    this.alertLayout = statusLayout;
    this.alertMessage = noteTextView;
    this.alertToggle = backImageView;
    this.ownerLayout = headerLayout;
    this.ownerLabel = headerTextView;
    this.ownerAvatar = logoImageView;
    this.ownerName = titleTextView;
    this.accountText = subtitleTextView;
    this.amountText = amountTextView;
    this.viewChecksText = actionTextView;
  }

  public abstract void setViewModel(@Nullable DetailsRemittanceViewModel viewModel);
}
