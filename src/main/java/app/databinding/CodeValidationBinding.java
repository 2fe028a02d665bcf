/*
 * Binds a code-validation screen to its view model by routing three button clicks through
 * IndexedClickListener instances that call back into onItemClick with ids 1, 2 and 3. Dirty state
 * lives in mDirtyFlags, guarded by synchronizing on this: bit 1 marks a new view model and bit 2
 * marks a full invalidation. executeBindings attaches the listeners only for bit 2, which the
 * constructor sets through invalidateAll, so the listeners are installed on the first binding
 * pass. Because the view model is read when a click arrives, swapping it never needs the listeners
 * rebound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cdn.scantopay.R;

import ui.callbacks.IndexedClickListener;
import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;
import brarero.tn.scantopayv2.module.validationcode.CodeValidationViewModel;

public class CodeValidationBinding extends CodeValidationBaseBinding implements IndexedClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ScrollView scrollView;
    @Nullable
    public final View.OnClickListener sendClick;
    @Nullable
    public final View.OnClickListener cancelClick;
    @Nullable
    public final View.OnClickListener confirmClick;

    public CodeValidationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks the library for a 10-slot view array: slots 4 to 9 are filled from the ids in
        // sViewsWithIds, and slots 0 to 3 are the root and the three buttons whose tags the other
        // constructor clears.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    // Dispatches a click by the id given to its IndexedClickListener
    @Override
    public final void onItemClick(int position, View view) {
        CodeValidationViewModel viewModel;
        // A null view model makes the click a no-op, and an id outside 1 to 3 falls through
        // without effect.
        switch(position) {
            case 1:
                viewModel = this.viewModel;
                if((viewModel != null) == true) {
                    viewModel.resendCode();
                }
                break;
            case 2:
                viewModel = this.viewModel;
                if((viewModel != null) == true) {
                    viewModel.goBack();
                }
                break;
            case 3:
                viewModel = this.viewModel;
                if((viewModel != null) == true) {
                    viewModel.submitCode();
                }
        }

    }

    @Override
    public void setViewModel(@Nullable CodeValidationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // 23 is the same id setVariable accepts for the view model, so property observers and
        // setVariable agree.
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Bit 2 is only set by invalidateAll, so the listeners are attached once
        if ((dirtyFlags & 2L) != 0L) {
            this.sendButton.setOnClickListener(this.sendClick);
            this.confirmButton.setOnClickListener(this.confirmClick);
            this.cancelButton.setOnClickListener(this.cancelClick);
        }

    }

    /**
     * True while any dirty bit, including the view-model bit 1, is still waiting for
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped; executeBindings does nothing
            // for that bit anyway.
            this.mDirtyFlags = 2L;
        }

        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            this.setViewModel((CodeValidationViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public CodeValidationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: description 7, code box 8, its edit text 9,
        // send 1, title 6, guidelines 4 and 5, confirm 3, cancel 2.
        super(bindingComponent, root, 0, (TextView) bindings[7], (TextFieldBoxes) bindings[8],
                (ExtendedEditText) bindings[9], (Button) bindings[1], (TextView) bindings[6],
                (Guideline) bindings[4], (Guideline) bindings[5], (Button) bindings[3], (Button) bindings[2]);
        this.sendButton.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // Ids 1, 2 and 3 must stay in step with the cases in onItemClick: send resends the code,
        // cancel goes back, confirm submits.
        this.sendClick = new IndexedClickListener(this, 1);
        this.cancelClick = new IndexedClickListener(this, 2);
        this.confirmClick = new IndexedClickListener(this, 3);
        // Sets bit 2 and schedules the first pass, which is when the three listeners get attached.
        invalidateAll();
    }

    static {
        // Gives the array slot for each view found by its layout id; these fill slots 4 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.code_validation_vertical_guidline19, 4);
        sViewsWithIds.put(R.id.code_validation_vertical_guidline81, 5);
        sViewsWithIds.put(R.id.code_validation_title_tv, 6);
        sViewsWithIds.put(R.id.code_validation_desc_tv, 7);
        sViewsWithIds.put(R.id.code_validationEtCode, 8);
        sViewsWithIds.put(R.id.code_validationEtCodeET, 9);
    }
}
