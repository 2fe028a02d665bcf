/*
 * Concrete binding for the Rgpd layout. Static tables assign array slots to views, and the
 * constructor casts them into the base fields, registers the included action bar and builds one
 * click listener for the confirm button. Setters and child changes set bits in a lock-guarded
 * dirty-flag word. executeBindings uses bit 0x4 from invalidateAll to attach the listener and set
 * the action bar title, then runs the child's pending bindings. A confirm click calls onConfirm on
 * the current view model when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cdn.scantopay.R;

import ui.callbacks.IndexedClickListener;

public class RgpdBindingImpl extends AbstractRgpdBinding implements IndexedClickListener.ItemClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots: 0 is the root, 1 the confirm button (which has no entry in the id table), 2 the
    // included action bar and 3 to 8 the id views below.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
        new String[] {"layout_action_bar"},
        new int[] {2},
        new int[] {R.layout.layout_action_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rgpdText, 3);
    sViewsWithIds.put(R.id.datasText, 4);
    sViewsWithIds.put(R.id.datasSwitch, 5);
    sViewsWithIds.put(R.id.analyticsText, 6);
    sViewsWithIds.put(R.id.analyticsSwitch, 7);
    sViewsWithIds.put(R.id.aboutTextPlaceHolder, 8);
  }

  // views
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Built once in the constructor with this class as the callback and index 1, then attached to
   * confirmButton in the pass that sees bit 0x4.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  // dirty flag
  public  long mDirtyFlags = -1L;

  public RgpdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public RgpdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[8]
        , (androidx.appcompat.widget.SwitchCompat) bindings[7]
        , (TextView) bindings[6]
        , (androidx.appcompat.widget.SwitchCompat) bindings[5]
        , (TextView) bindings[4]
        , (Button) bindings[1]
        , (android.webkit.WebView) bindings[3]
        , (app.databinding.ActionBarBinding) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.confirmButton.setTag(null);
    setContainedBinding(this.actionBar);
    setRootTag(root);
    // listeners
    mCallback1 = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4L;
    }
    actionBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (actionBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (23 == variableId) {
      setViewModel((brarero.tn.scantopayv2.module.rgpd.RgpdViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable brarero.tn.scantopayv2.module.rgpd.RgpdViewModel viewModel) {
    // Stores the model and sets bit 0x2. executeBindings tests no such bit because onItemClick
    // reads mViewModel at click time, so the new model applies without rebinding any view.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // 23 is the same id that setVariable routes here, so observers of this binding see the change.
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onActionBarChanged((ActionBarBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onActionBarChanged(ActionBarBinding ActionBar, int fieldId) {
    // Only field id 0 sets bit 0x1 and requests a rebind; any other id returns false.
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    actionBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot and clears it under the lock, so bits set during this pass are kept for the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.confirmButton.setOnClickListener(mCallback1);
      this.actionBar.setTitle(getRoot().getResources().getString(R.string.rgpd_title));
    }
    // Runs on every pass, so the child applies its own pending changes, including the title set
    // just above.
    executeBindingsOn(actionBar);
  }
  // callback impls
  @Override
  public final void onItemClick(int index, View p) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    brarero.tn.scantopayv2.module.rgpd.RgpdViewModel viewModel = mViewModel;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no view model set, a confirm click does nothing.
    if (viewModelJavaLangObjectNull) {


      viewModel.onConfirm();
    }
  }
  // dirty flag
  /* flag mapping
        flag 0 (0x1L): actionBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
