/*
 * Locates the user item views and passes them to the parent. There is nothing to bind, so the
 * dirty flag only tracks whether invalidateAll has run since the last executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cdn.scantopay.R;

public class UserItemBindingImpl extends UserItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 6 are found by view id; slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.startGuideline, 1);
        sViewsWithIds.put(R.id.endGuideline, 2);
        sViewsWithIds.put(R.id.userImageView, 3);
        sViewsWithIds.put(R.id.nameTextview, 4);
        sViewsWithIds.put(R.id.emailTextview, 5);
        sViewsWithIds.put(R.id.cancelImageView, 6);
    }

    /**
     * Starts at -1, becomes 1 when the constructor calls invalidateAll, and returns to 0 in
     * executeBindings.
     */
    public long mDirtyFlags = -1;

    public UserItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root and the six views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public UserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: the cancel image from slot 6 is passed first and
        // the user image from slot 3 last.
        super(bindingComponent, root, 0, (ImageView) bindings[6]
                , (TextView) bindings[5]
                , (Guideline) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[4]
                , (Guideline) bindings[1]
                , (ImageView) bindings[3]
        );
        // Only the root's tag is cleared, because every other view was found by id.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the value and reports every variable id as handled.
        return true;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the only work, since no view reads a bound value.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so field changes never mark the binding dirty.
        return false;
    }

}
