/*
 * Binds the home layout. The static tables place the included action bar and side menu, plus two
 * views found by id, in a seven-slot bindings array, and the constructor passes those to the
 * parent. Dirty bit 0x1 records a side menu change, 0x2 a toolbar change, and 0x8 a full rebind.
 * executeBindings takes and clears the bits under a lock and sets the home title only on a full
 * rebind. It then runs the toolbar's bindings and the side menu's bindings, in that order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class HomeLayoutBindingImpl extends HomeLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Slot 1 includes the action bar, which lands at index 3. Slot 2 includes the side menu,
        // which lands at index 4. These two slots are the layouts the parent stores as topSpinner
        // and bottomSpinner.
        sIncludes.setIncludes(1, new String[]{"layout_action_bar"},
                new int[]{3}, new int[]{com.cdn.scantopay.R.layout.layout_action_bar});
        sIncludes.setIncludes(2, new String[]{"layout_side_menu"},
                new int[]{4}, new int[]{com.cdn.scantopay.R.layout.layout_side_menu});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cdn.scantopay.R.id.drawer_layout, 5);
        sViewsWithIds.put(com.cdn.scantopay.R.id.mainFragment, 6);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public HomeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public HomeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observed local fields: id 0 is the side menu and id 1 the toolbar, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[1]
                , (app.databinding.MenuBinding) bindings[4]
                , (app.databinding.ActionBarBinding) bindings[3]
        );
        this.bottomSpinner.setTag(null);
        this.topSpinner.setTag(null);
        // The root layout at slot 0 is kept only in this class, not in the parent.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.rightNavMenu);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses plain assignment, so any waiting 0x1 or 0x2 bits are replaced by the
            // full-rebind bit.
            mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        rightNavMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding keeps this binding pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (rightNavMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        rightNavMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 23 is passed to setViewModel. Any other id returns false.
        if (23 == variableId) {
            setViewModel((brarero.tn.scantopayv2.module.home.HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable brarero.tn.scantopayv2.module.home.HomeViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRightNavMenu((app.databinding.MenuBinding) object, fieldId);
            case 1:
                return onChangeToolbar((app.databinding.ActionBarBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeRightNavMenu(app.databinding.MenuBinding RightNavMenu, int fieldId) {
        // Only field id 0 counts as a change. Other ids return false and set no bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeToolbar(app.databinding.ActionBarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
        if ((dirtyFlags & 0x8L) != 0) {
            // Bits 0x1 and 0x2 on their own reach no view here; only the full-rebind bit sets the
            // title.
            this.toolbar.setTitle(getRoot().getResources().getString(com.cdn.scantopay.R.string.home));
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(rightNavMenu);
    }
}
