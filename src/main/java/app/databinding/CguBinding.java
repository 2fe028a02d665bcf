/*
 * Binds a layout with a scroll view, a text view, two buttons and an included action bar to a
 * CguViewModel. The constructor maps the inflated views into slots, passes them to the base class
 * and calls invalidateAll, which sets the one-time flag 0x4. The first executeBindings then
 * attaches the two indexed click listeners and sets the action bar title. Clicks come back through
 * onItemClick, which reads viewModel at click time, so setViewModel needs no listener rewiring.
 * Changes in the included action bar binding reach onFieldChange as local field 0 and set flag
 * 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cdn.scantopay.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import brarero.tn.scantopayv2.module.cgu.CguViewModel;
import ui.callbacks.IndexedClickListener;

public class CguBinding extends CguBaseBinding implements IndexedClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @Nullable
    public final View.OnClickListener onCancelClickListener;
    @Nullable
    public final View.OnClickListener onConfirmClickListener;

    // views
    @NonNull
    public final RelativeLayout rootLayout;
    public long mDirtyFlags = -1L;
    static {
        // Seven binding slots; the root in slot 0 includes layout_action_bar into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
                , new String[] {"layout_action_bar"}
                , new int[] {3}
                , new int[] {R.layout.layout_action_bar});
        // Views found by id rather than by tag go to slots 4 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cguScrollView, 4);
        sViewsWithIds.put(R.id.cguTextView, 5);
        sViewsWithIds.put(R.id.aboutTextPlaceHolder, 6);
    }

    public CguBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-element array, and each index is the slot the other constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public CguBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves local field 0 for the included action bar binding; slots 1
        // and 2 are the two buttons.
        super(bindingComponent, root, 1
                , (TextView) bindings[6]
                , (Button) bindings[1]
                , (FloatingActionButton) bindings[2]
                , (ScrollView) bindings[4]
                , (TextView) bindings[5]
                , (ActionBarBinding) bindings[3]
        );
        // Clears the tags that mapBindings used to find these views.
        this.acceptButton.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding so its changes reach onFieldChange and it is rebound
        // along with this one.
        setContainedBinding(this.includedActionBar);

        setRootTag(root);
        // listeners
        onCancelClickListener = new IndexedClickListener(this, 2);
        // The index given to each listener is the position onItemClick switches on: 1 calls
        // dispatchStartAction and 2 calls emitClick.
        onConfirmClickListener = new IndexedClickListener(this, 1);
        invalidateAll();

    }

    @Override
    public final void onItemClick(int position, View view) {
        // Any other position does nothing.
        switch (position) {
            case 1: {
                // Reads the current model at click time, so a click before setViewModel, or after
                // it is set to null, is ignored.
                CguViewModel cguViewModel = this.viewModel;
                // cguViewModel != null
                boolean cguViewModelJavaLangObjectNull = false;

                cguViewModelJavaLangObjectNull = (cguViewModel) != (null);
                if (cguViewModelJavaLangObjectNull) {


                    cguViewModel.dispatchStartAction();
                }
                break;
            }
            case 2: {
                CguViewModel cguViewModel = this.viewModel;
                // cguViewModel != null
                boolean cguViewModelJavaLangObjectNull = false;

                cguViewModelJavaLangObjectNull = (cguViewModel) != (null);
                if (cguViewModelJavaLangObjectNull) {


                    cguViewModel.emitClick();
                }
                break;
            }
        }
    }

    /**
     * Only fieldId 0 sets flag 0x1 and returns true; any other id returns false.
     */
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
        // Local field 0 is the included action bar; any other local field returns false.
        switch (localFieldId) {
            case 0: {
                return onActionBarChanged((ActionBarBinding) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CguViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Flag 0x2 records the new model; the click handlers read viewModel when clicked, so
            // no listener is reattached.
            mDirtyFlags |= 0x2L;
        }
        // 23 is the id that setVariable routes to this method.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false.
        if (23 == variableId) {
            setViewModel((CguViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock, so changes made during the pass set flags
            // for a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x4, so listeners and title are set on the first pass and after
        // each invalidateAll. For example, after setViewModel the flags are 0x2, 0x2 & 0x4 is 0,
        // and this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.acceptButton.setOnClickListener(onConfirmClickListener);
            // acceptButton gets the index-1 listener (dispatchStartAction) and confirmButton the
            // index-2 listener (emitClick).
            this.confirmButton.setOnClickListener(onCancelClickListener);
            this.includedActionBar.setTitle(getRoot().getResources().getString(R.string.cgu_title));
        }
        // Runs the included binding on every pass, whatever the local flags.
        executeBindingsOn(this.includedActionBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the initial -1L so that only the one-time flag is
            // pending.
            mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding too, so its own bindings run again on the next pass.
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
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so observers in the included binding follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedActionBar.setLifecycleOwner(lifecycleOwner);
    }
}
