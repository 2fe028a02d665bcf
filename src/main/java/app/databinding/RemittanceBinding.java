/*
 * Abstract binding for the remittance list layout. It keeps two recycler views, an empty-state
 * layout with its retry button and icon, a content layout and a title for a generated subclass to
 * fill, and attaches a RemittanceViewModel through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import brarero.tn.scantopayv2.module.remittance.listremittance.RemittanceViewModel;

public abstract class RemittanceBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleTextView;

  @Bindable
  public RemittanceViewModel mViewModel;

  /**
   * emptyTextView, emptyImageView and loadingLayout are received here but not stored, so no field
   * reaches them.
   */
  public RemittanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, RecyclerView firstRecyclerView, RecyclerView secondRecyclerView,
      RelativeLayout emptyLayout, Button retryButton, ImageView iconImageView,
      RelativeLayout contentLayout, TextView emptyTextView, ImageView emptyImageView,
      TextView titleTextView, RelativeLayout loadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.emptyLayout = emptyLayout;
    this.retryButton = retryButton;
    this.iconImageView = iconImageView;
    this.contentLayout = contentLayout;
    this.titleTextView = titleTextView;
  }

  public abstract void setViewModel(@Nullable RemittanceViewModel viewModel);
}
