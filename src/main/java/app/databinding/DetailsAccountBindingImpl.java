/*
 * Binds the account-details layout. mapBindings walks the root once and fills a 16-slot array, the
 * constructor passes those views to the superclass, and executeBindings later writes values into
 * them. The only bound value is the title of the included action bar, which comes from a string
 * resource on a full invalidation. The included binding is kept in step with this one:
 * invalidation, pending checks, the lifecycle owner and each execution pass are all forwarded to
 * it. mDirtyFlags records what changed between passes and is guarded by synchronized(this).
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DetailsAccountBindingImpl extends DetailsAccountBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots, the same count passed to mapBindings. Slot 0, the root, holds one
        // include, and that include's binding lands in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"layout_action_bar"},
            new int[] {1},
            new int[] {com.cdn.scantopay.R.layout.layout_action_bar});
        // Views found by id rather than by binding tag go to slots 2 to 15. The constructor reads
        // each slot back by these indices, so an index here and its cast there must change
        // together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cdn.scantopay.R.id.detailsAccountEtLib, 2);
        sViewsWithIds.put(com.cdn.scantopay.R.id.detailsAccountEtLibET, 3);
        sViewsWithIds.put(com.cdn.scantopay.R.id.detailsAccountEtIban, 4);
        sViewsWithIds.put(com.cdn.scantopay.R.id.detailsAccountEtIbanET, 5);
        sViewsWithIds.put(com.cdn.scantopay.R.id.detailsAccountView, 6);
        sViewsWithIds.put(com.cdn.scantopay.R.id.acceptedTextView, 7);
        sViewsWithIds.put(com.cdn.scantopay.R.id.detailsAddInvitationImageView, 8);
        sViewsWithIds.put(com.cdn.scantopay.R.id.accountNotSharedTextView, 9);
        sViewsWithIds.put(com.cdn.scantopay.R.id.acceptedRecyclerView, 10);
        sViewsWithIds.put(com.cdn.scantopay.R.id.sharedDivider, 11);
        sViewsWithIds.put(com.cdn.scantopay.R.id.nbPendingTextView, 12);
        sViewsWithIds.put(com.cdn.scantopay.R.id.pendingRecyclerView, 13);
        sViewsWithIds.put(com.cdn.scantopay.R.id.startGuideline, 14);
        sViewsWithIds.put(com.cdn.scantopay.R.id.endGuideline, 15);
    }

    public DetailsAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views by slot, and the second constructor does the casting.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public DetailsAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. It reserves local field id 0, which onFieldChange routes
        // to the included action bar.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes) bindings[4]
            , (brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText) bindings[5]
            , (brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes) bindings[2]
            , (brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (ActionBarBinding) bindings[1]
            );
        // Clears the binding tag on the root view now that mapBindings has used it.
        this.rootLayout.setTag(null);
        // Registers the included action bar binding as contained by this one.
        setContainedBinding(this.includedBinding);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones initial mask with the single full-rebind flag and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag executeBindings tests before setting the title, so every full
                // invalidation rewrites it.
                mDirtyFlags = 0x4L;
        }
        // The included layout is invalidated too, so a full rebind covers both.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since executeBindings
        // flushes it as well.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is accepted and handed to setViewModel. Any other id returns false,
        // so the caller knows the value was not consumed.
        if (23 == variableId) {
            setViewModel((brarero.tn.scantopayv2.module.account.details.DetailsAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable brarero.tn.scantopayv2.module.account.details.DetailsAccountViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayout((ActionBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludedLayout(ActionBarBinding IncludedLayout, int fieldId) {
        // Field id 0 of the included binding sets flag 0x1 and returns true to ask for a rebind.
        // Other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same owner as this one.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change flagged while this
            // pass runs is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind flag sets the title. After the constructor the mask is 0x4, so the
        // title is written; a pass caused only by onChangeIncludedLayout has mask 0x1 and skips
        // it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.includedBinding.setTitle(getRoot().getResources().getString(com.cdn.scantopay.R.string.details));
        }
        // Runs on every pass, whatever the flags, to flush the included binding's own pending
        // work.
        executeBindingsOn(includedBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedBinding
        flag 2 (0x4L): null
    flag mapping end*/
}
