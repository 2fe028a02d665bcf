/*
 * Declares the view handles and a bindable AccountViewModel slot for an account list screen built
 * on ViewDataBinding. A concrete subclass passes the views to the constructor and implements
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import brarero.tn.scantopayv2.module.account.list.AccountViewModel;

public abstract class AbstractAccountListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView accountList;

  /**
   * Public and not final, so it stays null until a subclass's setViewModel writes it.
   */
  @Bindable
  public AccountViewModel mViewModel;

  @NonNull
  public final Button addButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Group group;

  /**
   * Only four of the views are kept: imageGroup is exposed as group, and the two guidelines,
   * accountText and imageView are accepted but not stored.
   */
  public AbstractAccountListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView accountList, Button addButton, ScrollView scrollView, Group imageGroup,
      Guideline guideline, Guideline guideline2, TextView accountText, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountList = accountList;
    this.addButton = addButton;
    this.scrollView = scrollView;
    this.group = imageGroup;
  }

  public abstract void setViewModel(@Nullable AccountViewModel viewModel);

}
