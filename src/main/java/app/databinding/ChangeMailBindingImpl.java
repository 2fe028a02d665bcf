/*
 * Binds the change-mail screen to a ChangeMailViewModel and sends its two button clicks into that
 * view model. The constructor maps the views through mapBindings and builds one
 * IndexedClickListener per button, each with its own index. It then calls invalidateAll, so the
 * next executeBindings sees the 0x2 bit and attaches both listeners. Clicks return through
 * onItemClick, which picks the view-model method by index and reads changeMailViewModel at click
 * time. Setters and executeBindings share mDirtyFlags under the instance lock.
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

import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;
import brarero.tn.scantopayv2.module.profile.mail.ChangeMailViewModel;

import ui.callbacks.IndexedClickListener;

public class ChangeMailBindingImpl extends ChangeMailBinding implements IndexedClickListener.ItemClickCallback {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. The slots the constructor also
     * reads, 0 to 2, are not keyed here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.code_validation_vertical_guidline19, 3);
        sViewsWithIds.put(R.id.code_validation_vertical_guidline81, 4);
        sViewsWithIds.put(R.id.code_validation_title_tv, 5);
        sViewsWithIds.put(R.id.code_validation_desc_tv, 6);
        sViewsWithIds.put(R.id.change_mailEtMail, 7);
        sViewsWithIds.put(R.id.change_mailEtMailET, 8);
    }
    // listeners
    @Nullable
    public final View.OnClickListener mCallback3;
    /**
     * mCallback2 carries index 1 and is set on confirmButton, so a confirm click reaches
     * onItemClick as position 1 and calls updateEmail. mCallback3 carries 2, is set on
     * cancelButton and leads to onBack.
     */
    @Nullable
    public final View.OnClickListener mCallback2;

    public ChangeMailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array and must exceed the highest slot read, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ChangeMailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to the confirm button and slot 1 to cancel; slot 5 becomes the title text
        // and slot 6 the note text.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (Button) bindings[1]
                , (TextFieldBoxes) bindings[7]
                , (ExtendedEditText) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (Guideline) bindings[3]
                , (Guideline) bindings[4]
                , (ScrollView) bindings[0]
        );
        // Clears the tags of the three views that sViewsWithIds does not list, before setRootTag
        // tags the root with this binding.
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.scrollview1.setTag(null);

        setRootTag(root);
        // listeners
        mCallback3 = new IndexedClickListener(this, 2);
        // Indexes 1 and 2 must match the case labels in onItemClick. Changing one side alone sends
        // a click to the wrong view-model method or to none.
        mCallback2 = new IndexedClickListener(this, 1);
        // Runs after both listeners exist, because the pass it requests attaches them. It also
        // replaces the all-ones start value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so a pending 0x1 is dropped; executeBindings acts on 0x2
            // alone.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 23 is accepted. Any other id returns false so the caller knows the
        // variable was not taken, and a wrong type for 23 throws ClassCastException.
        if (23 == variableId) {
            setViewModel((ChangeMailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChangeMailViewModel ViewModel) {
        this.changeMailViewModel = ViewModel;
        synchronized (this) {
            // Sets 0x1, but executeBindings tests only 0x2, so a new view model updates no view.
            // Clicks still reach it because onItemClick reads the field each time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits under the lock, so a setter that runs during this pass
            // marks work for the next pass and the bit is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x2, and 0x2 & 0x2 is nonzero, so both
        // listeners are set. After only setViewModel the flags are 0x1, the test gives 0 and
        // nothing is rebound.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancelButton.setOnClickListener(mCallback3);
            this.confirmButton.setOnClickListener(mCallback2);
        }
    }

    /**
     * position is the index given to IndexedClickListener, and the view argument is not read. An
     * index other than 1 or 2 does nothing, and a null view model turns the click into a no-op.
     */
    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // locals
        ChangeMailViewModel viewModel1 = changeMailViewModel;
        ChangeMailViewModel viewModel2 = changeMailViewModel;
        boolean viewModelDialogViewModelNotNull = false;
        boolean viewModelDialogViewModelNotNull1 = false;

        switch (position) {
            case 1:
                viewModelDialogViewModelNotNull = (viewModel1) != (null);
                if (viewModelDialogViewModelNotNull) {


                    viewModel1.updateEmail();
                }
                break;
            case 2:
                viewModelDialogViewModelNotNull1 = (viewModel2) != (null);
                if (viewModelDialogViewModelNotNull1) {


                    viewModel2.onBack();
                }
                break;
        }
    }

    // dirty flag: 0x1 view model changed, 0x2 everything invalidated
    public long mDirtyFlags = 0xffffffffffffffffL;
}
