/*
 * Binds the account list layout. The constructor maps the layout's views into slots, passes them
 * to the base class, builds one click listener, then calls invalidateAll to mark the binding dirty
 * and ask for a rebind. dirtyFlags is the shared state and is guarded by this object's lock.
 * invalidateAll and setViewModel set bits in it, and executeBindings takes and clears them. The
 * only view work is attaching emptyClickListener to addButton, which happens on a pass that sees
 * bit 0x2. A click on that button reaches onItemClick, which asks the current view model to
 * refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;

import brarero.tn.scantopayv2.module.account.list.AccountViewModel;
import ui.callbacks.IndexedClickListener;

public class AccountListBinding extends AbstractAccountListBinding implements IndexedClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final android.view.View.OnClickListener emptyClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 2 before
     * any pass runs.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps layout ids to binding slots 2 to 7. Slots 0 (the ScrollView root) and 1 (addButton)
        // are not in this map, so mapBindings fills them from the views' binding tags. That is why
        // the constructor later clears the tags on those two views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyGroup, 2);
        sViewsWithIds.put(R.id.accountsRV, 3);
        sViewsWithIds.put(R.id.noAccountImg, 4);
        sViewsWithIds.put(R.id.homePlaceHolder, 5);
        sViewsWithIds.put(R.id.guideline2, 6);
        sViewsWithIds.put(R.id.guideline3, 7);
    }

    public AccountListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, one above the highest slot used (7).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    AccountListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's parameter order, not slot order. For example,
        // slot 3 goes in as the RecyclerView, slot 1 as the Button and slot 0 as the ScrollView.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (Button) bindings[1], (ScrollView) bindings[0], (Group) bindings[2], (Guideline) bindings[6], (Guideline) bindings[7], (TextView) bindings[5], (ImageView) bindings[4]);
        addButton.setTag(null);
        scrollView.setTag(null);
        setRootTag(root);
        emptyClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 is replaced. Bit 0x2 alone is what makes
            // the next executeBindings attach the listener.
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
            setViewModel((AccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountViewModel viewModel) {
        // Only bit 0x1 is set, and executeBindings does not test it, so a new view model does not
        // reattach the listener. onItemClick reads mViewModel at click time, so the new model is
        // still the one called.
        this.mViewModel = viewModel;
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
        // The flags are copied and cleared under the lock, so a bit set by another thread after
        // this point lands in the next pass rather than being lost. Example: right after
        // construction the copy is 2, and 2 & 0x2 is nonzero, so the listener is attached. After
        // only a setViewModel call the copy is 1, and 1 & 0x2 is 0, so nothing is done.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.addButton.setOnClickListener(emptyClickListener);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // The position is not read because only emptyClickListener feeds this callback. With no
        // view model set, the click does nothing.
        boolean videModelJavaLangObjectNull = false;
        brarero.tn.scantopayv2.module.account.list.AccountViewModel viewModel = this.mViewModel;
        videModelJavaLangObjectNull = (viewModel) != (null);
        if (videModelJavaLangObjectNull) {
            viewModel.requestRefresh();
        }
    }
}
