/*
 * Binds a web-view screen with an included action-bar layout; the one value it forwards is the
 * title, which it passes into that action bar. mDirtyFlags uses bit 1 for a change reported by the
 * included binding, bit 2 for a new title and bit 16 for a full invalidation, all under a lock on
 * this. executeBindings pushes the title only when bit 2 or 16 is set, then always runs the
 * included binding's pending work. hasPendingBindings, invalidateAll and setLifecycleOwner also
 * forward to the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cdn.scantopay.R;

import brarero.tn.scantopayv2.module.webview.WebViewViewModel;

public class WebViewBindingImpl extends WebViewBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 16.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;

    public WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: 0 is the root, 1 the included action bar, and 2 and 3 the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * fieldId 0 from the included binding sets bit 1 and returns true so a rebind is scheduled;
     * other field ids are ignored.
     */
    public final boolean onToolbarChanged(ToolbarBaseBinding actionBarLayoutBinding, int variableId) {
        if (variableId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String title = this.mTitle;
        // 18 is bit 2 plus 16, so a pass marked only by bit 1 does not resend the title.
        if ((dirtyFlags & 18L) != 0L) {
            this.actionBarLayout.setTitle(title);
        }

        // Runs the action bar's own queued bindings, including the title just set, within this
        // pass.
        ViewDataBinding.executeBindingsOn(this.actionBarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // A clean parent still reports pending work if the included binding has some.
        return this.actionBarLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16L;
        }

        // Marks the included binding fully dirty too, so its next pass sets all its values.
        this.actionBarLayout.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included action-bar binding, the only local field (count 1).
        switch(localFieldId) {
            case 0:
                return this.onToolbarChanged((ToolbarBaseBinding)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.actionBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for each id it recognises and false otherwise.
        boolean variableSet = true;
        if (19 == variableId) {
            this.setTitle((String)variable);
        } else if (23 == variableId) {
            this.setWebViewModel((WebViewViewModel)variable);
        } else if (3 == variableId) {
            this.setUrl((String)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 fills the text-view parameter and slot 2 the web-view one; the included binding
        // at slot 1 is passed as an object, not a view.
        super(bindingComponent, root, 1, (TextView) bindings[3], (ActionBarBinding) bindings[1], (WebView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.actionBarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setWebViewModel(@Nullable WebViewViewModel webViewModel) {
    }

    public void setUrl(@Nullable String url) {
    }

    static {
        // One include inside the root at slot 0: the action-bar layout, placed into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_action_bar"}, new int[]{1}, new int[]{R.layout.layout_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webViewTextView, 2);
        sViewsWithIds.put(R.id.aboutTextPlaceHolder, 3);
    }
}
