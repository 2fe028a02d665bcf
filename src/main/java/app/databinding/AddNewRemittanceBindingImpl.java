/*
 * Connects the add-remittance layout to its view model. The static tables tell mapBindings where
 * each view and the included action bar sit in the bindings array, and the constructor passes
 * those views to the parent class. A bitmask of dirty flags records what changed. invalidateAll,
 * setViewModel and changes reported by the action bar set bits, and executeBindings reads and
 * clears them under a lock. On a full rebind it sets the click listener and the title, then lets
 * the action bar run its own bindings. Taps on the leading image come back through onItemClick.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.cdn.scantopay.R;

import ui.callbacks.IndexedClickListener;

public class AddNewRemittanceBindingImpl extends AddNewRemittanceBinding implements IndexedClickListener.ItemClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are seventeen slots, matching the 17 passed to mapBindings. Slot 0, the root,
        // includes the action bar layout, whose binding lands at index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"layout_action_bar"},
                new int[]{2}, new int[]{com.cdn.scantopay.R.layout.layout_action_bar});
        // Maps each view id to its slot in the bindings array. If a slot number changes here, the
        // index the constructor reads for that view must change with it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cdn.scantopay.R.id.background, 3);
        sViewsWithIds.put(com.cdn.scantopay.R.id.spinnerTitle, 4);
        sViewsWithIds.put(com.cdn.scantopay.R.id.spinner, 5);
        sViewsWithIds.put(com.cdn.scantopay.R.id.bottomSpinner, 6);
        sViewsWithIds.put(com.cdn.scantopay.R.id.upperDivider, 7);
        sViewsWithIds.put(com.cdn.scantopay.R.id.checksTitle, 8);
        sViewsWithIds.put(com.cdn.scantopay.R.id.checksListRecyclerView, 9);
        sViewsWithIds.put(com.cdn.scantopay.R.id.totalAmmountTitle, 10);
        sViewsWithIds.put(com.cdn.scantopay.R.id.totalAmmount, 11);
        sViewsWithIds.put(com.cdn.scantopay.R.id.totalAmountSeparator, 12);
        sViewsWithIds.put(com.cdn.scantopay.R.id.imgNoChecks, 13);
        sViewsWithIds.put(com.cdn.scantopay.R.id.maxDepositMsg, 14);
        sViewsWithIds.put(com.cdn.scantopay.R.id.fabAddNewDeposit, 15);
        sViewsWithIds.put(com.cdn.scantopay.R.id.viewsToHide, 16);
    }

    /**
     * Starts with all bits set, so a binding counts as pending even before invalidateAll runs. Bit
     * 0x1 marks an action bar change, 0x2 a new view model, and 0x4 a full rebind.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;

    public AddNewRemittanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public AddNewRemittanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. It is the action bar at local id 0, which
        // is the case onFieldChange handles.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[15]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.Spinner) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (app.databinding.ActionBarBinding) bindings[2]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[7]
                , (androidx.constraintlayout.widget.Group) bindings[16]
        );
        // Only these two views have no entry in sViewsWithIds: the image at slot 1 and the root at
        // slot 0.
        this.leadingImage.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.actionBar);
        setRootTag(root);
        mCallback5 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses plain assignment, not OR, so a full rebind replaces any other pending bits. 0x4
            // alone is what makes executeBindings set the listener and the title.
            mDirtyFlags = 0x4L;
        }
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
        // Pending work in the included action bar also counts, so this binding stays pending even
        // when mDirtyFlags is 0.
        if (actionBar.hasPendingBindings()) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 23 is accepted. Any other id returns false, and the value is ignored.
        if (23 == variableId) {
            setViewModel((brarero.tn.scantopayv2.module.remittance.addnewremittance.AddNewRemittanceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable brarero.tn.scantopayv2.module.remittance.addnewremittance.AddNewRemittanceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // OR keeps the earlier bits. executeBindings never tests 0x2, so a new view model
            // updates no view; onItemClick reads mViewModel only when a tap arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeActionBar((app.databinding.ActionBarBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeActionBar(app.databinding.ActionBarBinding ActionBar, int fieldId) {
        // Only field id 0 of the action bar marks this binding dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and resets the flags under the lock. Flags set on another thread during the
            // view updates then start a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.leadingImage.setOnClickListener(mCallback5);
            // Setting Title
            {
                {
                    {
                        actionBar.setTitle(getRoot().getResources().getString(R.string.nouvelle_remise));
                    }
                }
            }
        }
        // Runs after this binding's own updates, so the action bar applies the title that was just
        // set.
        executeBindingsOn(actionBar);
    }

    // Listener Stub Implementations

    @Override
    public final void onItemClick(int position, View view) {
        final brarero.tn.scantopayv2.module.remittance.addnewremittance.AddNewRemittanceViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A tap before setViewModel, or after the view model was set to null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.validateMaxDocuments();
        }
    }
}
