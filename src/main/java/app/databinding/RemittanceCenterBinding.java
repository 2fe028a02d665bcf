/*
 * Binds the remittance center layout. The constructor maps six slots, keeps the root
 * RelativeLayout here, passes the others to the base class, builds one click listener and calls
 * invalidateAll. dirtyFlags, guarded by this object's lock, records pending work: invalidateAll
 * sets bit 0x2, setViewModel sets 0x1, and executeBindings takes them and acts only on 0x2. On
 * that pass the listener goes on backButton. Clicking it calls onItemClick, which tells the
 * current view model to navigate to a step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;

import brarero.tn.scantopayv2.module.remittancecenter.RemittanceCenterViewModel;
import ui.callbacks.IndexedClickListener;

public class RemittanceCenterBinding extends RemittanceCenterBindingBase implements IndexedClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final android.view.View.OnClickListener backClickListener;
    @NonNull
    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-mapped slots 2 to 5. Slot 0 (root) and slot 1 (backButton) come from binding tags and
        // have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.view2, 4);
        sViewsWithIds.put(R.id.depositList, 5);
    }

    public RemittanceCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    RemittanceCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, mapped from R.id.textView, becomes titleTextView, and slot 5 becomes
        // depositList. The two RelativeLayouts in slots 2 and 4 are only passed through.
        super(bindingComponent, root, 0, (Button) bindings[1], (RecyclerView) bindings[5], (RelativeLayout) bindings[2], (TextView) bindings[3], (RelativeLayout) bindings[4]);
        this.backButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        backClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 so the next pass attaches backClickListener.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setViewModel((RemittanceCenterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RemittanceCenterViewModel viewModel) {
        // Writes the base class's bindable field, then sets bit 0x1. executeBindings does not test
        // that bit, so the click handler simply reads the new value when it fires.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Example: after construction the copy is 2, and 2 & 0x2 is nonzero, so backButton
            // gets its listener. A copy of 1 from setViewModel alone does nothing.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(backClickListener);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // The position is not read because backClickListener is the only source. A null view model
        // makes the click a no-op.
        boolean videModelJavaLangObjectNull = false;
        brarero.tn.scantopayv2.module.remittancecenter.RemittanceCenterViewModel viewModel = this.viewModel;
        videModelJavaLangObjectNull = (viewModel) != (null);
        if (videModelJavaLangObjectNull) {
            viewModel.navigateToStep();
        }
    }
}
