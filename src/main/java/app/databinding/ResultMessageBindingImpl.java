/*
 * Binds the result message layout from three values, title text, result code and button text, each
 * with its own dirty bit. Each setter stores its value, sets its bit under the lock, notifies its
 * BR id and requests a rebind; executeBindings then refreshes only the views whose bits are set.
 * invalidateAll sets a separate bit, 0x10, that every update branch also tests, so a full rebind
 * rewrites all three views at once.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.scan.util.ImageBindingAdapters;
import brarero.tn.scantopayv2.common.dialog.ResultMessageViewModel;

public class ResultMessageBindingImpl extends ResultMessageBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Root slot 0 and slots 1 to 3 (icon, title, button) carry binding tags, while these three
        // views are found by id.
        sViewsWithIds.put(com.cdn.scantopay.R.id.result_message_vertical_guidline19, 4);
        sViewsWithIds.put(com.cdn.scantopay.R.id.result_message_vertical_guidline81, 5);
        sViewsWithIds.put(com.cdn.scantopay.R.id.result_message_desc_tv, 6);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public ResultMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ResultMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.Button) bindings[3]
            );
        // The root is a ScrollView. Its binding tag, and those of the three bound views, are
        // cleared after mapping.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.iconImageView.setTag(null);
        this.titleTextView.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Dispatches by BR id: 19 for the title, 20 for the result code, 23 for the view model and
        // 2 for the button text. Any other id returns false.
        if (19 == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else if (20 == variableId) {
            // The Integer is unboxed for setResultCode, so a null value throws
            // NullPointerException and a non-Integer value throws ClassCastException.
            setResultCode((java.lang.Integer) variable);
        }
        else if (23 == variableId) {
            setViewModel((ResultMessageViewModel) variable);
        }
        else if (2 == variableId) {
            setButtonText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleText(@Nullable java.lang.String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setResultCode(int ResultCode) {
        // Each setter writes its field before setting its bit, so the pass that clears the bit
        // reads the new value.
        this.mResultCode = ResultCode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setButtonText(@Nullable java.lang.String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ResultMessageViewModel ViewModel) {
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
        // The fields are read after the flags are cleared. A setter that runs in between sets its
        // bit again and earns another pass instead of being lost.
        java.lang.String titleText = mTitleText;
        int resultCode = mResultCode;
        java.lang.String buttonText = mButtonText;

        // 0x12 is the result-code bit 0x2 plus the full bit 0x10. For example, after only
        // setResultCode(3) the mask is 0x2, so the icon is refreshed and the title and button are
        // left alone.
        if ((dirtyFlags & 0x12L) != 0) {
            ImageBindingAdapters.setStatusIcon(this.iconImageView, resultCode);
        }
        // 0x11 is the title bit 0x1 plus the full bit 0x10.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, titleText);
        }
        // 0x18 is the button-text bit 0x8 plus the full bit 0x10.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, buttonText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleText
        flag 1 (0x2L): resultCode
        flag 3 (0x8L): buttonText
        flag 4 (0x10L): null
    flag mapping end*/
}
