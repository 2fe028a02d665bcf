/*
 * Fills the base class's view fields from the inflated layout and turns clicks on the submit and
 * back buttons into view-model calls. The constructor ends with invalidateAll, which sets bit 0x2
 * and requests a rebind. The first executeBindings then attaches two IndexedClickListeners, which
 * call onItemClick with id 1 or 2. Setting the model only sets bit 0x1, and no pass reads that
 * bit, because the model is read at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cdn.scantopay.R;

import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;
import brarero.tn.scantopayv2.module.forgetpswd.stepone.ForgetPswdStepOneViewModel;

import ui.callbacks.IndexedClickListener;

/**
 * Binding for activity_forget_pswd_stepone. Nine slots: 0 the ScrollView root, 1 the submit
 * button, 2 the back button, 3 to 8 views found by id.
 */
public class ForgetPswdStepOneBindingImpl extends ForgetPswdStepOneBinding implements IndexedClickListener.ItemClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // These slot numbers must match the casts in the three-argument constructor. Slots 3 and 4
    // (the guidelines) are mapped but stored in no field. Slots 0 to 2 have no entry here, so
    // mapBindings finds them by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.code_validation_vertical_guidline19, 3);
    sViewsWithIds.put(R.id.code_validation_vertical_guidline81, 4);
    sViewsWithIds.put(R.id.code_validation_title_tv, 5);
    sViewsWithIds.put(R.id.code_validation_desc_tv, 6);
    sViewsWithIds.put(R.id.forget_pswdEtMail, 7);
    sViewsWithIds.put(R.id.forget_pswdEtMailET, 8);
  }

  @NonNull
  public final View.OnClickListener mSubmitCallback;
  @NonNull
  public final View.OnClickListener mBackCallback;

  // dirty flag: 0x1 view model, 0x2 everything invalidated
  public long mDirtyFlags = -1L;

  public ForgetPswdStepOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots cover indices 0 to 8, one for each view this binding maps.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ForgetPswdStepOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ScrollView) bindings[0]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextFieldBoxes) bindings[7]
        , (ExtendedEditText) bindings[8]
        , (Button) bindings[1]
        , (Button) bindings[2]);
    // Clears the tags that mapBindings used to find these three tag-located views.
    this.scrollRoot.setTag(null);
    this.buttonSubmit.setTag(null);
    this.buttonBack.setTag(null);
    setRootTag(root);
    // Ids 1 and 2 must match the cases in onItemClick: 1 submits, 2 goes back.
    mSubmitCallback = new IndexedClickListener(this, 1);
    mBackCallback = new IndexedClickListener(this, 2);
    // Leaves bit 0x2 set, so the first pass attaches both listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, so a pending 0x1 bit is replaced by 0x2.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until the first executeBindings, and again after each setViewModel.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 23 is the only variable id accepted; any other id returns false and changes nothing.
    if (23 == variableId) {
      setViewModel((ForgetPswdStepOneViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ForgetPswdStepOneViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no field change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and clearing the flags under the lock means a setViewModel during the pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after only setViewModel the flags are 0x1, so this pass does nothing. After
    // invalidateAll they are 0x2, and both listeners are set.
    if ((dirtyFlags & 0x2L) != 0) {
      this.buttonSubmit.setOnClickListener(mSubmitCallback);
      this.buttonBack.setOnClickListener(mBackCallback);
    }
  }

  /**
   * Position 1 sends the e-mail, position 2 goes back; a null model does nothing.
   */
  @Override
  public final void onItemClick(int position, View view) {
    // Copied to a local, so one value is both checked and used even if setViewModel runs
    // concurrently.
    ForgetPswdStepOneViewModel viewModel = mViewModel;
    if (viewModel == null) {
      return;
    }
    // Positions other than 1 and 2 fall through and do nothing.
    switch (position) {
      case 1:
        viewModel.submitEmail();
        break;
      case 2:
        viewModel.onBackClicked();
        break;
    }
  }
}
