/*
 * Concrete help-screen binding. mapBindings locates the views, the constructor hands them to
 * HelpBinding, and setText records the string, marks it dirty and requests a rebind.
 * executeBindings copies mText into textView whenever the text flag or the full-rebind flag is
 * set. It snapshots and clears mDirtyFlags under a lock, so flags raised during a pass are kept
 * for the next one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cdn.scantopay.R;

import brarero.tn.scantopayv2.module.help.HelpViewModel;

public class HelpBindingImpl extends HelpBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // These views are found by resource id and go into slots 2 and 3 of the bindings array.
        // Slots 0 and 1 are the root and textView, which the constructor untags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webViewTextView, 2);
        sViewsWithIds.put(R.id.helpMenu, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public HelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public HelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind flag, so the first executeBindings sets the text even if
        // setText is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any pending text flag is replaced by 0x8, which executeBindings treats as
                // covering every binding anyway.
                mDirtyFlags = 0x8L;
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
        // Any id other than these three returns false, so the caller knows the variable is not
        // part of this layout.
        if (22 == variableId) {
            setText((String) variable);
        }
        else if (8 == variableId) {
            setOnItemClickListener((android.widget.AdapterView.OnItemClickListener) variable);
        }
        else if (23 == variableId) {
            setViewModel((HelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            // Sets bit 0 without clearing the others; for example, with 0x8 pending the flags
            // become 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setOnItemClickListener(@Nullable android.widget.AdapterView.OnItemClickListener OnItemClickListener) {
    }
    @Override
    public void setViewModel(@Nullable HelpViewModel ViewModel) {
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
        java.lang.String text = mText;
        // 0x9 is the text flag 0x1 plus the full-rebind flag 0x8. For example, after setText alone
        // dirtyFlags is 0x1, and 0x1 & 0x9 = 0x1, so the text is applied.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag 0 (0x1L): text changed
       flag 3 (0x8L): full rebind requested by invalidateAll */
}
