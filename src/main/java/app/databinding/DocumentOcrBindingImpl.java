/*
 * Fills ImageTextBaseBinding from four view slots: an image view, a text view and an included
 * action bar under a root ConstraintLayout. invalidateAll sets bit 0x2 and asks for a rebind;
 * executeBindings then clears the flags under this object's lock, sets the action bar title from
 * R.string.documentOCRModel when 0x2 was set, and runs the included action bar's bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cdn.scantopay.R;

public class DocumentOcrBindingImpl extends ImageTextBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ConstraintLayout, which includes layout_action_bar into slot 1; the
        // image view and text view take slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_action_bar"},
            new int[] {1},
            new int[] {R.layout.layout_action_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkListImageView, 2);
        sViewsWithIds.put(R.id.rgpd_textview, 3);
    }
    // pending-binding flags
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DocumentOcrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DocumentOcrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers includedActionBar, watched as local field 0; the casts follow
        // the base constructor's order of image, text, action bar.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (app.databinding.ActionBarBinding) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the included binding to this one, so its rebind requests are carried out through
        // this binding.
        setContainedBinding(this.includedActionBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x2 is the full-invalidate bit, while bit 0x1 is set by changes in the
                // action bar.
                mDirtyFlags = 0x2L;
        }
        includedActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedActionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((app.databinding.ActionBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeActionBar(app.databinding.ActionBarBinding ActionBar, int fieldId) {
        // Sets 0x1 on action bar field id 0; since executeBindings tests only 0x2, the title is
        // not reapplied for this bit alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Example: after invalidateAll the copy is 0x2, so 0x2 & 0x2 is nonzero and the title is
        // set, while the stored word is back at 0.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                this.includedActionBar.setTitle(getRoot().getResources().getString(R.string.documentOCRModel));
        }
        // Runs last, so the included binding does its own pending work after it has been given the
        // title.
        executeBindingsOn(includedActionBar);
    }
}
