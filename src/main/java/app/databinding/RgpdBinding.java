/*
 * Binds a layout with a ConstraintLayout root, an image, a text view and an included action bar,
 * and sets the action bar title from a string resource. It has no variables. Its only observed
 * field is the included action bar binding, local field 0, which sets flag 0x1 on change. Flag 0x2
 * is set only by invalidateAll and drives the one-time title assignment in executeBindings, which
 * also runs the included binding on each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cdn.scantopay.R;

public class RgpdBinding extends ImageTextBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    static {
        // Four slots; the root in slot 0 includes layout_action_bar into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
                , new String[] {"layout_action_bar"}
                , new int[] {1}
                , new int[] {R.layout.layout_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkListImageView, 2);
        sViewsWithIds.put(R.id.rgpd_textview, 3);
    }

    public RgpdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public RgpdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 for the included action bar; slots 2 and 3 are the image and the
        // text view.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (ActionBarBinding) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets changes in the included binding reach onFieldChange as local field 0.
        setContainedBinding(this.includedActionBar);

        setRootTag(root);
        invalidateAll();

    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With flags 0x1 alone, 0x1 & 0x2 is 0, so an action bar change does not reset the title;
        // only a pass after invalidateAll does.
        if ((dirtyFlags & 0x2L) != 0) {

            this.includedActionBar.setTitle(getRoot().getResources().getString(R.string.documentOCRModel));
        }
        executeBindingsOn(this.includedActionBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1L with just the title flag.
            mDirtyFlags = 0x2L;
        }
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
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Keeps the included binding on the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        includedActionBar.setLifecycleOwner(lifecycleOwner);
    }
}
