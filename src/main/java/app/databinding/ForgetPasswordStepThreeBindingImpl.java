/*
 * Connects the third step of the password reset layout to its view model by sending clicks on its
 * two buttons to view model methods. The constructor maps the inflated views into a nine-slot
 * array and hands them to the parent. It then creates one indexed click listener per action and
 * marks the binding dirty. The first executeBindings pass attaches the listeners. After that only
 * the view model reference changes, and clicks read it when they happen, so a new model needs no
 * rebind. Dirty state lives in mDirtyFlags and is guarded by synchronizing on this.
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

import brarero.tn.scantopayv2.common.widget.PasswordCustomInputText;
import brarero.tn.scantopayv2.module.forgetpswd.stepthree.ForgetPswdStepThreeViewModel;
import ui.callbacks.IndexedClickListener;

public class ForgetPasswordStepThreeBindingImpl extends ForgetPasswordStepThreeBinding implements IndexedClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    public final android.view.View.OnClickListener mStepTwoClickListener;
    @Nullable
    public final android.view.View.OnClickListener mStepOneClickListener;
    /**
     * Bit 1 marks a new view model and bit 2 a full rebind, and only bit 2 is tested in
     * executeBindings. It starts at -1, so pending work is reported until invalidateAll resets it
     * to 2.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.code_validation_vertical_guidline19, 3);
        sViewsWithIds.put(R.id.code_validation_vertical_guidline81, 4);
        sViewsWithIds.put(R.id.code_validation_title_tv, 5);
        sViewsWithIds.put(R.id.code_validation_desc_tv, 6);
        sViewsWithIds.put(R.id.fieldPassword, 7);
        sViewsWithIds.put(R.id.fieldConfirmPassword, 8);
    }

    public ForgetPasswordStepThreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ForgetPasswordStepThreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[6]
                , (TextView) bindings[5]
                , (Guideline) bindings[3]
                , (Guideline) bindings[4]
                , (PasswordCustomInputText) bindings[7]
                , (PasswordCustomInputText) bindings[8]
                , (Button) bindings[2]
                , (Button) bindings[1]
                , (ScrollView) bindings[0]
        );
        // Clears the tags that mapBindings used to find these views.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.scrollRoot.setTag(null);

        setRootTag(root);
        // listeners
        mStepTwoClickListener = new IndexedClickListener(this, 2);
        // Index 1 reaches case 1 of onItemClick, which submits the new password; index 2 reaches
        // case 2, the back action.
        mStepOneClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View v) {
        // Dispatches by listener index; any other index does nothing.
        switch (position) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ForgetPswdStepThreeViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click before setViewModel, or after the model is set to null, is dropped
                // instead of throwing.
                if (viewModelJavaLangObjectNull) {
                    viewModel.submitNewPassword();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ForgetPswdStepThreeViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBackClicked();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 23 belongs to this layout. Any other id returns false so the caller can
        // tell it was not consumed, and a value of the wrong type throws ClassCastException.
        if (23 == variableId) {
            setViewModel((ForgetPswdStepThreeViewModel) variable);
        } else return false;
        return true;
    }

    @Override
    public void setViewModel(@Nullable ForgetPswdStepThreeViewModel viewModel) {
        this.viewModel = viewModel;
        // Sets bit 1 under the lock so that it cannot be lost between executeBindings reading the
        // flags and resetting them.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a flag set while binding runs is kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind: firstButton triggers onBackClicked and
        // secondButton triggers submitNewPassword. For example, invalidateAll leaves 2, so 2 & 2
        // passes, while a later setViewModel leaves 1 and skips this block.
        if ((dirtyFlags & 2) != 0) {
            // setEventListeners
            this.firstButton.setOnClickListener(mStepTwoClickListener);
            this.secondButton.setOnClickListener(mStepOneClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which drops any pending bit 1; nothing is lost because bit
            // 2 is the only bit executeBindings acts on.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }

}
