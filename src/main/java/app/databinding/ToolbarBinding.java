/*
 * Toolbar binding that turns property setters into view updates through bits in mDirtyFlags,
 * guarded by synchronizing on this. Each setter owns one bit (next 2, save 4, share 8, subtitle
 * 16, delete 32, title 64, back 128), and invalidateAll owns 256. executeBindings snapshots and
 * clears the flags, then touches only the views whose own bit, or 256, is set. Several setter
 * calls made before a pass therefore produce one update per view. The constructor ends in
 * invalidateAll so every listener and text is applied on the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cdn.scantopay.R;

public class ToolbarBinding extends ActionBarBinding  {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Holds -1 until the constructor's invalidateAll replaces it with 256.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootFrame;

    public ToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: 0 to 9 are the root and the views whose tags the other constructor clears, and
        // 10 to 19 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    @Override
    public void setBackClick(@Nullable View.OnClickListener backClick) {
        this.backClick = backClick;
        synchronized(this) {
            this.mDirtyFlags |= 128L;
        }

        // Id 4 matches the id setVariable maps to this setter, and the same pairing holds for each
        // setter below.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setShareClick(@Nullable View.OnClickListener shareClick) {
        this.shareClick = shareClick;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setDeleteClick(@Nullable View.OnClickListener deleteClick) {
        this.deleteClick = deleteClick;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setSaveClick(@Nullable View.OnClickListener saveClick) {
        this.saveClick = saveClick;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the same lock the setters use means a bit set after the snapshot is
            // kept for the next pass.
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener nextClick = this.nextClick;
        View.OnClickListener saveClick = this.saveClick;
        View.OnClickListener shareClick = this.shareClick;
        String subtitle = this.subtitle;
        View.OnClickListener deleteClick = this.deleteClick;
        String title = this.title;
        View.OnClickListener backClick = this.backClick;
        // Each mask holds the setter's own bit plus 256, the bit set by invalidateAll
        boolean nextClickDirty = (dirtyFlags & 258L) != 0L;
        boolean saveClickDirty = (dirtyFlags & 260L) != 0L;
        boolean shareClickDirty = (dirtyFlags & 264L) != 0L;
        boolean subtitleDirty = (dirtyFlags & 272L) != 0L;
        boolean deleteClickDirty = (dirtyFlags & 288L) != 0L;
        // For example, after only setTitle the flags are 64: 64 & 320 is nonzero, so titleDirty is
        // true, while 64 & 258 is 0, so the next listener is left alone.
        boolean titleDirty = (dirtyFlags & 320L) != 0L;

        // 384 is the back bit 128 plus 256; the one listener serves both backLayout and
        // menuLayout.
        if ((dirtyFlags & 384L) != 0L) {
            this.backLayout.setOnClickListener(backClick);
            this.menuLayout.setOnClickListener(backClick);
        }

        if (subtitleDirty) {
            // TextViewBindingAdapter.setText compares with the current text before setting it, so
            // an unchanged value causes no update.
            TextViewBindingAdapter.setText(this.titleView, subtitle);
        }

        if (shareClickDirty) {
            this.deleteLayout.setOnClickListener(shareClick);
        }

        if (saveClickDirty) {
            this.saveButton.setOnClickListener(saveClick);
            this.shareButton.setOnClickListener(saveClick);
        }

        if (deleteClickDirty) {
            this.shareLayout.setOnClickListener(deleteClick);
        }

        if (nextClickDirty) {
            this.nextLayout.setOnClickListener(nextClick);
        }

        if (titleDirty) {
            TextViewBindingAdapter.setText(this.subtitleView, title);
        }

    }

    @Override
    public void setNextClick(@Nullable View.OnClickListener nextClick) {
        this.nextClick = nextClick;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * This is not an override because the base class declares no subtitle setter; it is reached
     * directly or through setVariable id 5.
     */
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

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
            // Assigns 256 rather than OR-ing it, which drops pending setter bits; 256 is in every
            // mask in executeBindings, so each view is still rebound.
            this.mDirtyFlags = 256L;
        }

        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            this.setCancelClick((View.OnClickListener)variable);
        } else if (17 == variableId) {
            this.setNextClick((View.OnClickListener)variable);
        } else if (16 == variableId) {
            this.setSaveClick((View.OnClickListener)variable);
        } else if (6 == variableId) {
            this.setShareClick((View.OnClickListener)variable);
        } else if (5 == variableId) {
            this.setSubtitle((String)variable);
        } else if (14 == variableId) {
            this.setDeleteClick((View.OnClickListener)variable);
        } else if (19 == variableId) {
            this.setTitle((String)variable);
        } else if (4 == variableId) {
            this.setBackClick((View.OnClickListener)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow ToolbarBaseBinding's positional parameter order, so the slot numbers here
        // and in sViewsWithIds must change together.
        super(bindingComponent, root, 0, (ImageView) bindings[11], (RelativeLayout) bindings[2], (ImageView) bindings[10],
                (RelativeLayout) bindings[1], (TextView) bindings[9], (ImageView) bindings[18], (RelativeLayout) bindings[6],
                (ImageView) bindings[13], (RelativeLayout) bindings[12], (AppCompatButton) bindings[4],
                (RelativeLayout) bindings[16], (ImageView) bindings[15], (RelativeLayout) bindings[3],
                (AppCompatButton) bindings[5], (RelativeLayout) bindings[17], (ImageView) bindings[19],
                (RelativeLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[14]);
        this.backLayout.setTag(null);
        this.menuLayout.setTag(null);
        this.titleView.setTag(null);
        this.deleteLayout.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.saveButton.setTag(null);
        this.shareLayout.setTag(null);
        this.shareButton.setTag(null);
        this.nextLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Sets 256 and schedules the first pass, so every bound value, even a null listener, is
        // applied.
        invalidateAll();
    }

    static {
        // Views located by layout id get slots 10 to 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancelButton, 10);
        sViewsWithIds.put(R.id.backButton, 11);
        sViewsWithIds.put(R.id.menuButtonRL, 12);
        sViewsWithIds.put(R.id.menuButton, 13);
        sViewsWithIds.put(R.id.toolbarBadgeAccountsTextView, 14);
        sViewsWithIds.put(R.id.powerButton, 15);
        sViewsWithIds.put(R.id.nextButtonRL, 16);
        sViewsWithIds.put(R.id.saveButtonRL, 17);
        sViewsWithIds.put(R.id.deleteButton, 18);
        sViewsWithIds.put(R.id.shareButton, 19);
    }

    public void setCancelClick(@Nullable View.OnClickListener listener) {

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
