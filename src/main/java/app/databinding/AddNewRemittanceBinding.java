/*
 * Holds direct references to the add-remittance screen's views, plus the view model field the
 * layout binds to. The constructor receives every view and stores the ones it keeps. It then
 * assigns each kept view to a second field as well, so two names reach one object. Some
 * parameters, such as the spinner title, the dividers and the bottom spinner, are accepted but not
 * stored. setViewModel is left to the subclass, which also decides when bindings run.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import brarero.tn.scantopayv2.module.remittance.addnewremittance.AddNewRemittanceViewModel;

public abstract class AddNewRemittanceBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final RecyclerView checksListRecyclerView;

  @NonNull
  public final TextView checksTitle;

  @NonNull
  public final FloatingActionButton fabAddNewDeposit;

  @NonNull
  public final ImageView imgNoChecks;

  @NonNull
  public final ImageView leadingImage;

  @NonNull
  public final TextView maxDepositMsg;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Spinner spinner;

  /**
   * Backs the bindable view model variable. It is set through setViewModel and stays null until
   * then.
   */
  @Bindable
  public AddNewRemittanceViewModel mViewModel;

  /**
   * The parameter order must match the order in which the subclass reads its bindings array.
   * Several parameters share the types View, TextView and ImageView, so swapping two of them still
   * compiles but wires the wrong view.
   */
  public AddNewRemittanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leadingImage, View background, View bottomSpinner,
      RecyclerView checksListRecyclerView, TextView checksTitle,
      FloatingActionButton fabAddNewDeposit, ImageView imgNoChecks, TextView maxDepositMsg,
      ConstraintLayout rootLayout, Spinner spinner, TextView spinnerTitle,
      ActionBarBinding actionBar, TextView totalAmmount, TextView totalAmmountTitle,
      View totalAmountSeparator, View upperDivider, Group viewsToHide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leadingImage = leadingImage;
    this.background = background;
    this.checksListRecyclerView = checksListRecyclerView;
    this.checksTitle = checksTitle;
    this.fabAddNewDeposit = fabAddNewDeposit;
    this.imgNoChecks = imgNoChecks;
    this.maxDepositMsg = maxDepositMsg;
    this.rootLayout = rootLayout;
    this.spinner = spinner;
    this.actionBar = actionBar;
    this.totalAmmount = totalAmmount;
    this.viewsToHide = viewsToHide;
    // The alias fields hold the same objects as the fields above. A change made through
    // addDepositButton is therefore visible through fabAddNewDeposit. The aliases are final, so
    // each must be assigned here.
    this.addDepositButton = fabAddNewDeposit;
    this.backgroundView = background;
    this.checksList = checksListRecyclerView;
    this.checksTitleText = checksTitle;
    this.hiddenViewsGroup = viewsToHide;
    this.maxDepositMessage = maxDepositMsg;
    this.noChecksImage = imgNoChecks;
    this.totalAmountText = totalAmmount;
  }

  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final TextView totalAmmount;

  @NonNull
  public final Group viewsToHide;

  // The names AddNewRemittanceActivity uses for the views above.
  @NonNull
  public final FloatingActionButton addDepositButton;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final RecyclerView checksList;

  @NonNull
  public final TextView checksTitleText, maxDepositMessage, totalAmountText;

  @NonNull
  public final Group hiddenViewsGroup;

  @NonNull
  public final ImageView noChecksImage;

  public abstract void setViewModel(@Nullable AddNewRemittanceViewModel viewModel);
}
