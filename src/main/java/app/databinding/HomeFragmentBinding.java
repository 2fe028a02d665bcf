/*
 * Abstract binding for the home fragment layout that keeps only the add button and the attached
 * HomeFragmentViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import brarero.tn.scantopayv2.module.home.homefragment.HomeFragmentViewModel;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addButton;

  @Bindable
  public HomeFragmentViewModel mViewModel;

  /**
   * homePlaceHolder, homePlaceHolderTitle and noAccountImg are accepted to match the subclass's
   * call, but no field holds them.
   */
  public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton, TextView homePlaceHolder, TextView homePlaceHolderTitle,
      ImageView noAccountImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
  }

  public abstract void setViewModel(@Nullable HomeFragmentViewModel viewModel);
}
