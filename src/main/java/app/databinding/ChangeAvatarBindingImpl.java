/*
 * Fills ChangeAvatarBinding from five view slots and keeps the action bar title current. The
 * static tables tell mapBindings which slot holds each view, and the constructor hands those views
 * to the base class. A dirty-flag word, read and written under this object's lock, records what
 * must be redone; executeBindings clears it, sets the action bar title when bit 0x4 is set, then
 * runs the included action bar's own bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cdn.scantopay.R;

public class ChangeAvatarBindingImpl extends ChangeAvatarBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ConstraintLayout, which includes layout_action_bar into slot 1; slots
        // 2 to 4 come from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_action_bar"},
            new int[] {1},
            new int[] {R.layout.layout_action_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvAvatar, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.guideline1, 4);
    }
    // pending-binding flags
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ChangeAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ChangeAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, for the included action bar watched as local field 0.
        // Slots 3 and 4 fill the guideline parameters and slot 2 the RecyclerView.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (app.databinding.ActionBarBinding) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the included binding to this one, so a rebind it asks for is carried out through
        // this binding.
        setContainedBinding(this.actionBar);
        setRootTag(root);
        // Swaps the all-ones starting flags for 0x4 and schedules the first pass, which sets the
        // title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Pending work in the included action bar counts here too, because executeBindings runs
        // it.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 23 is taken, routed to setViewModel; any other id returns false.
            if (23 == variableId) {
                setViewModel((brarero.tn.scantopayv2.module.profile.changeavatar.ChangeAvatarViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable brarero.tn.scantopayv2.module.profile.changeavatar.ChangeAvatarViewModel ViewModel) {
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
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
        // Field id 0 from the action bar sets bit 0x1. executeBindings tests only 0x4, so this bit
        // alone leaves the title as it is but still runs the action bar's bindings.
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
        // Copying then clearing under the lock keeps a flag set during the pass for the next one.
        // Example: after invalidateAll the copy is 0x4, 0x4 & 0x4 is nonzero, so the title is set;
        // with only 0x1, 0x1 & 0x4 is 0.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
                this.actionBar.setTitle(getRoot().getResources().getString(R.string.change_avatar_title));
        }
        executeBindingsOn(actionBar);
    }
}
