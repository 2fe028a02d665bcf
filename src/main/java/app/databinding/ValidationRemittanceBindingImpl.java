/*
 * Binds the remittance validation screen. The root coordinator layout includes a
 * validation_remise_bottom_sheet layout whose binding fills actionBarLayout, and the submit button
 * is wired to the view model. The constructor creates one IndexedClickListener with index 1 and
 * invalidates, so the next executeBindings sees 0x4, attaches the listener and runs the included
 * binding. A click comes back through onItemClick, which calls proceedWithBankCode on whatever
 * view model is set at that moment. Setters write bits in mDirtyFlags, and executeBindings reads
 * and clears them, all under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cdn.scantopay.R;

import brarero.tn.scantopayv2.module.remittance.sendremittance.ValidationRemittanceViewModel;

import ui.callbacks.IndexedClickListener;

public class ValidationRemittanceBindingImpl extends ValidationRemittanceBinding implements IndexedClickListener.ItemClickCallback {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // 7 matches the array given to mapBindings. The root in slot 0 includes the bottom-sheet
        // layout, and its binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"validation_remise_bottom_sheet"},
                new int[]{2},
                new int[]{R.layout.validation_remise_bottom_sheet});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.validation_remise_vertical_guidline19, 3);
        sViewsWithIds.put(R.id.validation_remise_vertical_guidline81, 4);
        sViewsWithIds.put(R.id.validation_icon, 5);
        sViewsWithIds.put(R.id.validation_title_tv, 6);
    }

    // listeners
    @Nullable
    public final View.OnClickListener mCallback;

    public ValidationRemittanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ValidationRemittanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves id 0 for the included binding, which onFieldChange handles.
        super(bindingComponent, root, 1
                , (DrawableTextBinding) bindings[2]
                , (Button) bindings[1]
                , (CoordinatorLayout) bindings[0]
                , (ImageView) bindings[5]
                , (Guideline) bindings[3]
                , (Guideline) bindings[4]
                , (TextView) bindings[6]
        );
        setContainedBinding(this.actionBarLayout);
        this.submitButton.setTag(null);
        this.validationRemiseCoordinatorLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new IndexedClickListener(this, 1);
        // Comes after mCallback is created, because the first pass attaches it. It sets the flags
        // to 0x4, replacing their all-ones start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding as well, so executeBindingsOn rebinds it fully.
        actionBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding alone also counts.
        if (actionBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 23 is accepted. Other ids return false, and a wrong value type fails the cast
        // with ClassCastException.
        if (23 == variableId) {
            setValidationViewModel((ValidationRemittanceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setValidationViewModel(@Nullable ValidationRemittanceViewModel ValidationViewModel) {
        this.mValidationViewModel = ValidationViewModel;
        synchronized (this) {
            // executeBindings does not test 0x2, so a new view model changes no view. onItemClick
            // still uses it because it reads the field on every click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onActionBarLayoutChanged((DrawableTextBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onActionBarLayoutChanged(DrawableTextBinding ActionBarLayout, int fieldId) {
        // Only field id 0 is recorded, as 0x1. No bit test in executeBindings depends on it, but
        // the included binding is executed on every pass anyway.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x4, and 0x4 & 0x4 is nonzero, so the listener
        // is set. After a later setValidationViewModel the flags are 0x2, the test gives 0 and the
        // listener already attached stays in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.submitButton.setOnClickListener(mCallback);
        }
        // Outside the flag test, so the included binding's own pending changes run on each pass.
        executeBindingsOn(actionBarLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same lifecycle owner.
        this.actionBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Neither position nor the view is read, so any click delivered by mCallback calls
     * proceedWithBankCode. A null view model makes the click do nothing.
     */
    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        ValidationRemittanceViewModel ValidationViewModel = mValidationViewModel;
        boolean ValidationViewModelOpenBottomSheetValidationViewModelNotNull = false;


        ValidationViewModelOpenBottomSheetValidationViewModelNotNull = (ValidationViewModel) != (null);
        if (ValidationViewModelOpenBottomSheetValidationViewModelNotNull) {


            ValidationViewModel.proceedWithBankCode();
        }
    }

    // dirty flag: 0x1 action bar layout changed, 0x2 view model changed, 0x4 everything invalidated
    public long mDirtyFlags = 0xffffffffffffffffL;
}
