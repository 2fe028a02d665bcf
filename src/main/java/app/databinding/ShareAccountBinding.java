/*
 * Binds the share-account screen, which includes a separate action bar layout whose binding sits
 * in slot 1. The constructor maps eleven slots, registers the action bar as a contained binding
 * and calls invalidateAll. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass their work on to that child as well. dirtyFlags, guarded by this
 * object's lock, uses bit 0x4 for the title and bit 0x1 for action bar changes reported through
 * onFieldChange. Each pass sets the action bar title when bit 0x4 is seen, then runs the child's
 * own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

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
import brarero.tn.scantopayv2.module.account.share.ShareAccountViewModel;

public class ShareAccountBinding extends AbstractShareAccountBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        // 11 is the slot count. The root (index 0) includes layout_action_bar, whose binding is
        // put in slot 1; slots 2 to 10 come from the id map below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"layout_action_bar"}, new int[]{1}, new int[]{R.layout.layout_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shareAccountTextView, 2);
        sViewsWithIds.put(R.id.shareAccountLabelTextView, 3);
        sViewsWithIds.put(R.id.shareAccountView, 4);
        sViewsWithIds.put(R.id.destinationTV, 5);
        sViewsWithIds.put(R.id.shareAccountEtEmail, 6);
        sViewsWithIds.put(R.id.shareAccountEtEmailET, 7);
        sViewsWithIds.put(R.id.share_account_rgpd_textview, 8);
        sViewsWithIds.put(R.id.startGuideline, 9);
        sViewsWithIds.put(R.id.endGuideline, 10);
    }

    public ShareAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    ShareAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1: local field 0 is the action bar binding, as onFieldChange shows.
        super(bindingComponent, root, 1
                , (TextView) bindings[5]
                , (Guideline) bindings[10]
                , (TextFieldBoxes) bindings[6]
                , (ExtendedEditText) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                , (View) bindings[4]
                , (Guideline) bindings[9]
                , (ActionBarBinding) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marks actionBar as contained in this binding, so a rebind the child requests is routed
        // through this parent.
        setContainedBinding(this.actionBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 drives the title. The child is invalidated too, so both rebuild on the same
            // pass.
            dirtyFlags = 4;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending child binding counts as pending here even when this binding's own flags are 0.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 23 is accepted. A value of another type under it throws ClassCastException, and
        // other ids return false.
        if (23 == variableId) {
            setViewModel((ShareAccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ShareAccountViewModel viewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered; any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0:
                return onChangeState((ActionBarBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeState(ActionBarBinding actionBar, int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true, which asks the library for a rebind; other
        // field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after construction the copy is 4, and 4 & 0x4 is nonzero, so the title is set
        // to the invitation string. After only onChangeState the copy is 1, and 1 & 0x4 is 0, so
        // the title is left as it is.
        if ((dirtyFlags & 0x4L) != 0) {
            actionBar.setTitle(getRoot().getResources().getString(R.string.invitation));
        }
        // Runs the child's pending bindings on every pass, whatever bits this binding had.
        ViewDataBinding.executeBindingsOn(actionBar);
    }
}
