/*
 * Binds the third sign-up step and routes its two buttons to the view model: previous calls goBack
 * and next calls submit. The constructor maps twelve views, creates one IndexedClickListener per
 * button with source ids 2 and 1, and invalidates, so the first execution pass attaches both
 * listeners. setViewModel only stores and flags the model, since onItemClick reads mViewModel when
 * a click arrives; swapping the model therefore needs no listener rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import brarero.tn.scantopayv2.module.signup.stepthree.SignUpStepThreeViewModel;

public class SignUpStepThreeBindingImpl extends SignUpStepThreeBinding implements ui.callbacks.IndexedClickListener.ItemClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 2 (the scroll view root, the next button and the previous button) carry
        // binding tags. Slots 3 to 11 come by id and are read back at these indices in the
        // constructor.
        sViewsWithIds.put(com.cdn.scantopay.R.id.sign_up_two_vertical_guidline19, 3);
        sViewsWithIds.put(com.cdn.scantopay.R.id.sign_up_two_vertical_guidline81, 4);
        sViewsWithIds.put(com.cdn.scantopay.R.id.sign_up_two_title_tv, 5);
        sViewsWithIds.put(com.cdn.scantopay.R.id.sign_up_two_desc_tv, 6);
        sViewsWithIds.put(com.cdn.scantopay.R.id.sign_Up_TwoEtFirstName, 7);
        sViewsWithIds.put(com.cdn.scantopay.R.id.sign_up_twoEtFirstNameET, 8);
        sViewsWithIds.put(com.cdn.scantopay.R.id.sign_up_twoEtLastName, 9);
        sViewsWithIds.put(com.cdn.scantopay.R.id.sign_up_twoEtLastNameET, 10);
        sViewsWithIds.put(com.cdn.scantopay.R.id.sign_up_rgpd, 11);
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback0;

    public SignUpStepThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public SignUpStepThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is watched, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes) bindings[7]
            , (brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText) bindings[8]
            , (brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes) bindings[9]
            , (brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText) bindings[10]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            );
        // Clears the binding tags on the three tagged views now that mapping is done.
        this.previousButton.setTag(null);
        this.nextButton.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ui.callbacks.IndexedClickListener(this, 2);
        mCallback0 = new ui.callbacks.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag and the only one executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setViewModel((SignUpStepThreeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SignUpStepThreeViewModel ViewModel) {
        // The model is stored before bit 0x1 is set and property id 23 is notified, so the next
        // click sees it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation. A pass caused by setViewModel alone
        // has mask 0x1 and matches nothing here.
        if ((dirtyFlags & 0x2L) != 0) {
            this.previousButton.setOnClickListener(mCallback1);
            this.nextButton.setOnClickListener(mCallback0);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        SignUpStepThreeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId tells which listener fired: 2 is previous and 1 is next. Any other id does
        // nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    // Skipped when no view model is attached, so the click is lost.
                    viewModel.goBack();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    // Likewise skipped when no view model is attached.
                    viewModel.submit();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
