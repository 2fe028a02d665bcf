/*
 * Binds the remittance camera layout. The constructor maps six view slots, keeps the root
 * RelativeLayout itself, passes the rest to the base class and builds one click listener. It then
 * calls invalidateAll so the first pass sees bit 0x2. dirtyFlags is guarded by this object's lock:
 * invalidateAll and setViewModel set bits, and executeBindings takes them. On a pass with bit 0x2,
 * the listener goes on previewImage. Clicking that view calls onItemClick, which releases the
 * camera through the current view model if one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cdn.scantopay.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import app.camera.scan.ScanToPayCameraView2;

import brarero.tn.scantopayv2.module.remittance.remittancecamera.RemittanceCameraViewModel;
import ui.callbacks.IndexedClickListener;

public class CameraBinding extends AbstractRemittanceCameraBinding implements IndexedClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener clickListener;
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-mapped slots 2 to 5. Slot 0 (the root RelativeLayout) and slot 1 (the ImageView
        // stored as previewImage) are filled by mapBindings from binding tags, and their tags are
        // cleared in the constructor.
        sViewsWithIds.put(R.id.camera_view, 2);
        sViewsWithIds.put(R.id.btnsContainer, 3);
        sViewsWithIds.put(R.id.takePicture_btn, 4);
        sViewsWithIds.put(R.id.treatdocument_flash, 5);
    }

    public CameraBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, covering indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    CameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameter order differs from slot order: slot 3 is passed first as the
        // RelativeLayout, slot 2 as the camera view, slot 4 as the floating button, slot 1 as the
        // ImageView and slot 5 as the checkbox.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[3], (ScanToPayCameraView2) bindings[2], (FloatingActionButton) bindings[4], (ImageView) bindings[1], (AppCompatCheckBox) bindings[5]);
        // The root layout is held here rather than in the base class.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.previewImage.setTag(null);
        setRootTag(root);
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit executeBindings acts on, so this is what gets previewImage
            // its listener.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 23 is accepted. A value of another type under that id throws ClassCastException
        // at the cast, and any other id returns false with nothing stored.
        if (23 == variableId) {
            setViewModel((RemittanceCameraViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RemittanceCameraViewModel viewModel) {
        // Sets bit 0x1, which executeBindings does not test. The listener reads mViewModel at
        // click time, so the new model takes effect without a rebind of the view.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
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
        // Read and clear under the lock so concurrent setters are not lost. Example: after
        // construction the copy is 2, and 2 & 0x2 is nonzero, so previewImage gets clickListener.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.previewImage.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // The position is not read because clickListener is the only source. A null view model
        // makes the click a no-op.
        boolean videModelJavaLangObjectNull = false;
        brarero.tn.scantopayv2.module.remittance.remittancecamera.RemittanceCameraViewModel viewModel = this.mViewModel;
        videModelJavaLangObjectNull = (viewModel) != (null);
        if (videModelJavaLangObjectNull) {
            viewModel.releaseCamera();
        }
    }
}
