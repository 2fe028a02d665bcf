/*
 * Binds the remittance details screen together with its embedded action bar binding. The view
 * model is stored but read only when the cheques text is clicked, which calls openLocation through
 * an IndexedClickListener. Invalidation, pending checks, lifecycle owner and binding execution are
 * all forwarded to the action bar, so the two bind together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;

import brarero.tn.scantopayv2.module.remittance.details.DetailsRemittanceViewModel;

import ui.callbacks.IndexedClickListener;

/**
 * Binding for activity_details_remise. Fifteen slots: 0 the root, 1 the "view cheques" text, whose
 * click opens the cheque images (openLocation), 2 the included action bar, 3 to 14 views found by
 * id. The layout has no guidelines, dividers or inner containers, so those base arguments are
 * null.
 */
public class DetailsRemittanceBindingImpl extends DetailsRemittanceBinding implements IndexedClickListener.ItemClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Fifteen slots; the include entry says the root at index 0 contains layout_action_bar, whose
    // binding lands in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0,
        new String[] {"layout_action_bar"},
        new int[] {2},
        new int[] {R.layout.layout_action_bar});
    // Maps each view id to its slot, 3 to 14, for mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.details_remise_owner_layout, 3);
    sViewsWithIds.put(R.id.details_remise_owner_label, 4);
    sViewsWithIds.put(R.id.details_remise_owner_avatar, 5);
    sViewsWithIds.put(R.id.details_remise_owner_name, 6);
    sViewsWithIds.put(R.id.details_remise_content_layout, 7);
    sViewsWithIds.put(R.id.details_remise_account, 8);
    sViewsWithIds.put(R.id.details_remise_amount, 9);
    sViewsWithIds.put(R.id.details_remise_alert_layout, 10);
    sViewsWithIds.put(R.id.details_remise_alert_message, 11);
    sViewsWithIds.put(R.id.details_remise_alert_toggle, 12);
    sViewsWithIds.put(R.id.details_remise_history_list, 13);
    sViewsWithIds.put(R.id.details_remise_send_button, 14);
  }

  @NonNull
  public final RelativeLayout mboundView0;

  @NonNull
  public final View.OnClickListener mChecksCallback;

  // dirty flag: 0x1 action bar, 0x2 view model, 0x4 everything invalidated
  public long mDirtyFlags = -1L;

  public DetailsRemittanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public DetailsRemittanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the action bar's observed field.
    super(bindingComponent, root, 1
        , (ImageView) bindings[12]
        , (LinearLayout) bindings[7]
        , (ImageView) bindings[5]
        , (TextView) bindings[4]
        , (RelativeLayout) bindings[3]
        , null, null, null, null
        , (TextView) bindings[9]
        , null, null
        , (TextView) bindings[1]
        , null, null
        , (RelativeLayout) bindings[10]
        , (Button) bindings[14]
        , (RecyclerView) bindings[13]
        , (TextView) bindings[6]
        , (ActionBarBinding) bindings[2]
        , (TextView) bindings[8]
        , (TextView) bindings[11]
        , null, null, null, null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.viewChecksText.setTag(null);
    // Links the included binding to this one as its containing binding.
    setContainedBinding(this.actionBar);
    setRootTag(root);
    // Built once; id 1 is passed back to onItemClick, and executeBindings attaches it to the
    // cheques text.
    mChecksCallback = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment, not OR, replaces the initial -1, so after construction only 0x4 is pending.
      mDirtyFlags = 0x4L;
    }
    // The action bar is invalidated too, so it rebinds fully in the same pass.
    actionBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending if either this binding or the action bar has work.
    return actionBar.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 23, the view model, is accepted; any other id returns false.
    if (23 == variableId) {
      setViewModel((DetailsRemittanceViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable DetailsRemittanceViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // executeBindings does not test 0x2, so a new view model changes no views; it matters only
      // at click time.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner so its observers follow the same lifecycle.
    actionBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the action bar; fieldId 0 marks a whole-object change, which sets 0x1.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Attached only on a full invalidation, which the constructor's invalidateAll provides once.
      this.viewChecksText.setOnClickListener(mChecksCallback);
    }
    // Runs the action bar's pending bindings as part of this pass.
    executeBindingsOn(actionBar);
  }

  @Override
  public final void onItemClick(int position, View view) {
    // Read once into a local; a click before setViewModel does nothing, and the position argument
    // is ignored.
    DetailsRemittanceViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.openLocation();
    }
  }
}
