/*
 * Binds the tutorial step layout: its image and text views are exposed through the parent binding,
 * and this class holds the scroll view root itself. No value is ever written to a view.
 * setViewModel ignores its argument and executeBindings only clears the dirty flag, so a binding
 * pass only keeps hasPendingBindings accurate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cdn.scantopay.R;

import brarero.tn.scantopayv2.module.tutorial.firststep.TutorialFragmentViewModel;

public class TutorialStepBinding extends TutorialFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps the image and three text views to slots 1 to 4 by id; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBackground, 1);
        sViewsWithIds.put(R.id.titleTV, 2);
        sViewsWithIds.put(R.id.stepNbreTv, 3);
        sViewsWithIds.put(R.id.stepDescTv, 4);
    }

    @NonNull
    public final ScrollView scrollRoot;

    /**
     * Set to 2 by invalidateAll and cleared by executeBindings; only whether it is zero matters,
     * through hasPendingBindings.
     */
    public long mDirtyFlags = -1;

    public TutorialStepBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public TutorialStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the image from slot 1 and the text views from slots 4, 3 and 2 to the parent
        // constructor, in that order.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]
        );
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 23 is accepted, and its value goes to setViewModel, which keeps
        // nothing; other ids return false.
        if (23 == variableId) {
            setViewModel((TutorialFragmentViewModel) variable);
        } else return false;
        return true;
    }

    @Override
    public void setViewModel(@Nullable TutorialFragmentViewModel viewModel) {
        // The view model is not bound to any view of this layout.
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock matches the locked write in invalidateAll and the locked read in
        // hasPendingBindings.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
