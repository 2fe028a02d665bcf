/*
 * Concrete binding for the account creation layout. Static tables tell mapBindings which view goes
 * into which array slot, and the constructor casts those slots into the base fields. A dirty-flag
 * word guarded by the object's lock records what must be rebound: invalidateAll sets bit 0x4, so
 * the next executeBindings sets the action bar title from a string resource, and changes reported
 * by the action bar set bit 0x1. Invalidation, lifecycle owner and each binding pass are forwarded
 * to the action bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cdn.scantopay.R;

import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;

public class CreateAccountBindingImpl extends AbstractCreateAccountBinding  {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Eight slots in all: index 0 is the root, 1 the included action bar and 2 to 7 the id views
    // below; the same count is passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
        new String[] {"layout_action_bar"},
        new int[] {1},
        new int[] {R.layout.layout_action_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.createAccountEtLib, 2);
    sViewsWithIds.put(R.id.createAccountEtLibET, 3);
    sViewsWithIds.put(R.id.createAccountEtIban, 4);
    sViewsWithIds.put(R.id.createAccountEtIbanET, 5);
    sViewsWithIds.put(R.id.guideline, 6);
    sViewsWithIds.put(R.id.guideline1, 7);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // dirty flag
  public  long mDirtyFlags = -1L;

  public CreateAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public CreateAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1: the action bar is observed as local field 0.
    // The label box (2) holds ibanEditText (3), the name; the IBAN box (4) holds libraryEditText (5).
    super(bindingComponent, root, 1
        , (TextFieldBoxes) bindings[2]
        , (ExtendedEditText) bindings[5]
        , (TextFieldBoxes) bindings[4]
        , (ExtendedEditText) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (app.databinding.ActionBarBinding) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.actionBar);
    setRootTag(root);
    // Replaces the initial all-ones flag value with 0x4 and schedules the first pass, which sets
    // the title.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4L;
    }
    // Invalidates the child too, so its state is rebound in the same pass through
    // executeBindingsOn.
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
    // Only id 23 is accepted; any other id returns false, which tells the caller the variable does
    // not belong to this layout.
    if (23 == variableId) {
      setViewModel((brarero.tn.scantopayv2.module.account.create.CreateAccountViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable brarero.tn.scantopayv2.module.account.create.CreateAccountViewModel viewModel) {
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
    // Any other field id leaves the flags unchanged and returns false, so no rebind is requested
    // for it.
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
    // Takes a snapshot and clears it under the lock, so bits that another thread sets during this
    // pass stay for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.actionBar.setTitle(getRoot().getResources().getString(R.string.create_account));
    }
    // Runs even when none of this binding's bits are set, so the action bar's own pending changes
    // are still applied.
    executeBindingsOn(actionBar);
  }
  // dirty flag
  /* flag mapping
        flag 0 (0x1L): actionBar
        flag 2 (0x4L): null
    flag mapping end*/
}
