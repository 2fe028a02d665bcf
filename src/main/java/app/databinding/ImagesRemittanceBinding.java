/*
 * Declares the views of a layout with two text views, a ViewPager with its CircleIndicator and an
 * included action bar, plus a bindable text value. The constructor stores each of these views
 * twice, once per field name, so both names always refer to the same object; subclasses supply
 * setViewModel and setText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

import brarero.tn.scantopayv2.module.remittance.details.remittanceimage.ImagesRemittanceViewModel;

public abstract class ImagesRemittanceBinding extends ViewDataBinding {

  @NonNull
  public final TextView amount;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final TextView title;

  @Bindable
  public String mText;

  @NonNull
  public final ActionBarBinding actionBar;

  // The names ImagesRemittanceActivity uses: the amount is its title, the title its subtitle.
  @NonNull
  public final TextView titleText, subtitleText;

  /**
   * pager and pageIndicator are the same objects as viewPager and indicator.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final CircleIndicator pageIndicator;

  public ImagesRemittanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, ViewPager viewPager, CircleIndicator indicator, TextView title,
      ActionBarBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.viewPager = viewPager;
    this.indicator = indicator;
    this.title = title;
    this.actionBar = actionBar;
    this.titleText = amount;
    this.subtitleText = title;
    this.pager = viewPager;
    this.pageIndicator = indicator;
  }

  public abstract void setViewModel(@Nullable ImagesRemittanceViewModel viewModel);

  public abstract void setText(@Nullable String Text);
}
