/*
 * Routes two clicks on the remittance list screen to the view model. Construction ends with
 * invalidateAll, which sets bit 0x2. The first executeBindings then attaches an
 * IndexedClickListener to the header and another to the retry button. Each listener calls
 * onItemClick with its id. setViewModel sets bit 0x1 and requests a rebind, but no binding reads
 * the model, because it is read only when a click arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;

import brarero.tn.scantopayv2.module.remittance.listremittance.RemittanceViewModel;

import ui.callbacks.IndexedClickListener;

/**
 * Binding for fragment_remise. Twelve slots: 0 the root, 1 the account header (emptyLayout), whose
 * click toggles the account list through onClickMessage, 2 to 11 views found by id; the "new
 * remittance" button (retryButton) runs restoreState.
 */
public class RemittanceListBindingImpl extends RemittanceBinding implements IndexedClickListener.ItemClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Ids 2 to 11 must match the slot indices cast in the three-argument constructor. Slots 0 and
    // 1 have no entry here and are found by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.remise_accounts_layout, 2);
    sViewsWithIds.put(R.id.remise_accounts_list, 3);
    sViewsWithIds.put(R.id.remise_list, 4);
    sViewsWithIds.put(R.id.remise_empty_layout, 5);
    sViewsWithIds.put(R.id.remise_empty_image, 6);
    sViewsWithIds.put(R.id.remise_empty_text, 7);
    sViewsWithIds.put(R.id.remise_retry_button, 8);
    sViewsWithIds.put(R.id.remise_account_title, 9);
    sViewsWithIds.put(R.id.remise_account_arrow, 10);
    sViewsWithIds.put(R.id.remise_loading_layout, 11);
  }

  @NonNull
  public final RelativeLayout mboundView0;

  @NonNull
  public final View.OnClickListener mHeaderCallback;

  @NonNull
  public final View.OnClickListener mNewRemittanceCallback;

  // dirty flag: 0x1 view model, 0x2 everything invalidated
  public long mDirtyFlags = -1L;

  public RemittanceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots cover indices 0 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public RemittanceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The position of each cast in this argument list decides which base field receives the view.
    // For example, slot 4 (remise_list) comes before slot 3 (remise_accounts_list), so reordering
    // slots and arguments must be done together.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[2]
        , (RecyclerView) bindings[4]
        , (RecyclerView) bindings[3]
        , (RelativeLayout) bindings[1]
        , (Button) bindings[8]
        , (ImageView) bindings[10]
        , (RelativeLayout) bindings[5]
        , (TextView) bindings[7]
        , (ImageView) bindings[6]
        , (TextView) bindings[9]
        , (RelativeLayout) bindings[11]);
    // The root is not passed to the base constructor, so it is kept here.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tags that mapBindings used to find slots 0 and 1.
    this.emptyLayout.setTag(null);
    setRootTag(root);
    // Ids 1 and 2 reach onItemClick as position. Only id 1 is tested there; every other id runs
    // restoreState.
    mHeaderCallback = new IndexedClickListener(this, 1);
    mNewRemittanceCallback = new IndexedClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 0x2 replaces any pending 0x1 bit.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True until the next executeBindings clears the flags.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 23 is the only id accepted; other ids return false and leave the model unchanged.
    if (23 == variableId) {
      setViewModel((RemittanceViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable RemittanceViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that property 23 changed, then schedules a pass that only
    // clears bit 0x1.
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so field changes never mark this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reads and clears the flags under the lock, so bits set during the pass are kept for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Listeners are attached only on the invalidateAll pass. A pass caused only by setViewModel
    // (flags 0x1) changes no view.
    if ((dirtyFlags & 0x2L) != 0) {
      this.emptyLayout.setOnClickListener(mHeaderCallback);
      this.retryButton.setOnClickListener(mNewRemittanceCallback);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    // Read once at click time. With no model set, neither branch runs.
    RemittanceViewModel viewModel = mViewModel;
    // Example: position 1 calls onClickMessage, and position 2 fails this test and calls
    // restoreState.
    if (viewModel != null && position == 1) {
      viewModel.onClickMessage();
    } else if (viewModel != null) {
      viewModel.restoreState();
    }
  }
}
