/*
 * Binds a layout with a ConstraintLayout root, an amount field, two image views, two guidelines
 * and an included action bar, and sets the action bar title from a string resource. setVariable
 * accepts the view model by id, but setViewModel stores nothing. The only observed field is the
 * included action bar binding, local field 0. Flag 0x4, set by invalidateAll, drives the one-time
 * title assignment, and each pass also runs the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cdn.scantopay.R;

import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;
import brarero.tn.scantopayv2.module.remittance.validateamount.ValidateAmountViewModel;

public class ValidateAmountBinding extends ValidateAmountBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    static {
        // Eight slots; the root in slot 0 includes layout_action_bar into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
                , new String[] {"layout_action_bar"}
                , new int[] {1}
                , new int[] {R.layout.layout_action_bar});
        // Slots 2 to 7 are found by id; slot 4 must be an ImageView for the base class cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amountVerification, 2);
        sViewsWithIds.put(R.id.amountVerificationET, 3);
        sViewsWithIds.put(R.id.backgroundImage, 4);
        sViewsWithIds.put(R.id.checkImage, 5);
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.guideline1, 7);
    }

    public ValidateAmountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ValidateAmountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the included action bar binding.
        super(bindingComponent, root, 1
                , (TextFieldBoxes) bindings[2]
                , (ExtendedEditText) bindings[3]
                , (View) bindings[4]
                , (ImageView) bindings[5]
                , (Guideline) bindings[6]
                , (Guideline) bindings[7]
                , (ActionBarBinding) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding so its changes reach onFieldChange.
        setContainedBinding(this.includedActionBar);

        setRootTag(root);
        invalidateAll();

    }

    /**
     * fieldId 0 sets flag 0x1 and returns true; other ids return false.
     */
    public final boolean onActionBarChanged(ActionBarBinding includedActionBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onActionBarChanged((ActionBarBinding) object, fieldId);
            }
        }
        return false;
    }

    // The view model is not bound to any view of this layout
    @Override
    public void setViewModel(@Nullable ValidateAmountViewModel viewModel) {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 23 goes to setViewModel and returns true; any other id returns false.
        if (23 == variableId) {
            setViewModel((ValidateAmountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clears the flags under the lock, so changes made during the pass set flags for a new
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x4. With flags 0x1 from an action bar change, 0x1 & 0x4 is 0,
        // and the title is left alone.
        if ((dirtyFlags & 0x4L) != 0) {

            this.includedActionBar.setTitle(getRoot().getResources().getString(R.string.validate_amount));
        }
        // The included binding runs on every pass.
        executeBindingsOn(this.includedActionBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1L with the title flag.
            mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding too, so it rebinds fully on the next pass.
        includedActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts.
        if (includedActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): actionBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Keeps the included binding on the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        includedActionBar.setLifecycleOwner(lifecycleOwner);
    }
}
