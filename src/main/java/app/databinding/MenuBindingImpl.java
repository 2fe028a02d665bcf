/*
 * Wires five views of a menu layout to a TaskCallbacks supplied through setMenuViewModel. The
 * constructor creates one IndexedClickListener per view, each tagged with a position from 1 to 5,
 * and executeBindings attaches them on a full rebind. A click comes back through onItemClick,
 * which reads the current TaskCallbacks and calls onTaskStarted, onTaskFinished or onTaskFailed
 * for that position. Changing the view model needs no listener reattachment, because each click
 * reads mMenuViewModel at the moment it happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ui.callbacks.IndexedClickListener;

import com.cdn.scantopay.R;

/**
 * Binds five clickable views. Each has its own IndexedClickListener id, and onItemClick maps the ids
 * to TaskCallbacks methods.
 */
public class MenuBindingImpl extends MenuBinding implements IndexedClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the guideline and the recycler view are found by id, in slots 6 and 7. Slots 1 to 5
        // are the clickable views the constructor untags, and slot 0 is the ScrollView root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_vertical_guidline09, 6);
        sViewsWithIds.put(R.id.recycler_menu, 7);
    }
    // views
    @NonNull
    public final ScrollView mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mSubtitleCallback;
    @Nullable
    public final android.view.View.OnClickListener mButtonCallback;
    @Nullable
    public final android.view.View.OnClickListener mFooterCallback;
    @Nullable
    public final android.view.View.OnClickListener mIconCallback;
    @Nullable
    public final android.view.View.OnClickListener mTitleCallback;

    public MenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public MenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.titleText.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.menuButton.setTag(null);
        this.menuIcon.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mSubtitleCallback = new IndexedClickListener(this, 4);
        // Position numbers are: icon 1, footer 2, title 3, subtitle 4, button 5. onItemClick
        // switches on these, so any renumbering here must be mirrored there.
        mButtonCallback = new IndexedClickListener(this, 5);
        mFooterCallback = new IndexedClickListener(this, 2);
        mIconCallback = new IndexedClickListener(this, 1);
        mTitleCallback = new IndexedClickListener(this, 3);
        // Called last, so all five listener fields are assigned before the first rebind attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending flags with the full-rebind flag, which is the only one
                // executeBindings tests.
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
        // Only variable id 11 is recognised. The cast throws ClassCastException if a non-null
        // object is not a TaskCallbacks.
        if (11 == variableId) {
            setMenuViewModel((app.menu.TaskCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuViewModel(@Nullable app.menu.TaskCallbacks MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized(this) {
            // Bit 0 is recorded, but executeBindings only acts on bit 1, so this call causes a
            // rebind that changes no view. Clicks pick up the new value directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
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
        // Listeners are set only on a full rebind. A setMenuViewModel call alone leaves them in
        // place: flags 0x1 & 0x2 = 0, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.menuButton.setOnClickListener(mButtonCallback);
            this.menuIcon.setOnClickListener(mIconCallback);
            this.subtitleText.setOnClickListener(mSubtitleCallback);
            this.footerText.setOnClickListener(mFooterCallback);
            this.titleText.setOnClickListener(mTitleCallback);
        }
    }
    // Listener Stub Implementations

	@Override
	public final void onItemClick(int position, View view) {
		// Positions 1, 2 and 3 (icon, footer, title) all report onTaskFinished, 4 (subtitle)
		// reports onTaskFailed and 5 (button) reports onTaskStarted. Any other position does
		// nothing.
		switch(position) {
			case 1: {
				// Event Handler
                app.menu.TaskCallbacks menuViewModel = mMenuViewModel;
				// viewModel null-test
				if ((menuViewModel != null)) {
					// A click before setMenuViewModel, or after it is set to null, is silently
					// dropped.
					menuViewModel.onTaskFinished();
					break;
				}
				break;
			}
			case 2: {
				// Event Handler
                app.menu.TaskCallbacks menuViewModel = mMenuViewModel;
				// viewModel null-test
				if ((menuViewModel != null)) {
					menuViewModel.onTaskFinished();
					break;
				}
				break;
			}
			case 3: {
				// Event Handler
                app.menu.TaskCallbacks menuViewModel = mMenuViewModel;
				// viewModel null-test
				if ((menuViewModel != null)) {
					menuViewModel.onTaskFinished();
					break;
				}
				break;
			}
			case 4: {
				// Event Handler
                app.menu.TaskCallbacks menuViewModel = mMenuViewModel;
				// viewModel null-test
				if ((menuViewModel != null)) {
					menuViewModel.onTaskFailed();
					break;
				}
				break;
			}
			case 5: {
				// Event Handler
                app.menu.TaskCallbacks menuViewModel = mMenuViewModel;
				// viewModel null-test
				if ((menuViewModel != null)) {
					menuViewModel.onTaskStarted();
					break;
				}
				break;
			}
		}
	}
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag 0 (0x1L): menuViewModel changed
       flag 1 (0x2L): full rebind requested by invalidateAll */
}
