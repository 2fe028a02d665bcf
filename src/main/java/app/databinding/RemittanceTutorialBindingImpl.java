/*
 * Binds a remittance tutorial screen held in a ScrollView. mapBindings collects 21 views into an
 * array, the constructor passes twenty of them to RemittanceTutorialBinding and keeps the root
 * itself, and a full rebind attaches the one click listener. Clicks reach onItemClick, which calls
 * continueWithBank on whatever view model is set at that moment. setViewModel only stores the
 * value, marks it dirty and requests a rebind.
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
 * Binds the remittance tutorial layout. Its only action sends a continue button click to the view
 * model through IndexedClickListener id 1.
 */
public class RemittanceTutorialBindingImpl extends RemittanceTutorialBinding implements IndexedClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen ids fill slots 2 to 20. Slot 0 is the ScrollView root, and slot 1 is the view
        // the constructor untags as continueButton, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tuto_container, 2);
        sViewsWithIds.put(R.id.titleTV, 3);
        sViewsWithIds.put(R.id.descTv, 4);
        sViewsWithIds.put(R.id.constraint_vertical_guidline10, 5);
        sViewsWithIds.put(R.id.constraint_vertical_guidline90, 6);
        sViewsWithIds.put(R.id.firststep, 7);
        sViewsWithIds.put(R.id.image1, 8);
        sViewsWithIds.put(R.id.firststepTV, 9);
        sViewsWithIds.put(R.id.secondstep, 10);
        sViewsWithIds.put(R.id.image2, 11);
        sViewsWithIds.put(R.id.secondstepTV, 12);
        sViewsWithIds.put(R.id.thirdstep, 13);
        sViewsWithIds.put(R.id.image3, 14);
        sViewsWithIds.put(R.id.thirdstepTV, 15);
        sViewsWithIds.put(R.id.thirdstepBodyTV, 16);
        sViewsWithIds.put(R.id.fourthstep, 17);
        sViewsWithIds.put(R.id.image4, 18);
        sViewsWithIds.put(R.id.fourthstepTV, 19);
        sViewsWithIds.put(R.id.closeBtn, 20);
    }
    // views
    @NonNull
    public final ScrollView mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mContinueCallback;

    public RemittanceTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 21 gives one slot per index, 0 through 20. It must grow if a view with a
        // higher index is added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public RemittanceTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example, the
        // first argument is slot 20 (closeBtn) and the thirteenth is slot 1. These casts throw
        // ClassCastException if the layout's view types change.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.continueButton.setTag(null);
        setRootTag(root);
        // listeners
        mContinueCallback = new IndexedClickListener(this, 1);
        // Runs after mContinueCallback is assigned, so the first rebind has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A pending 0x1 is dropped, since only 0x2 drives executeBindings.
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
        // Id 23 is the only accepted variable. The cast rejects any other non-null view model type
        // with ClassCastException.
        if (23 == variableId) {
            setViewModel((brarero.tn.scantopayv2.module.remittancetuto.stepOne.RemittanceTutorialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable brarero.tn.scantopayv2.module.remittancetuto.stepOne.RemittanceTutorialViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 records the change, but executeBindings ignores it: flags 0x1 & 0x2 = 0, so
            // the rebind updates nothing and the click handler simply reads the new field.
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
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the view in slot 1 gets a listener here. The button found as closeBtn in slot
            // 20 is not wired by this binding.
            this.continueButton.setOnClickListener(mContinueCallback);
        }
    }
    // Listener Stub Implementations

	@Override
	public final void onItemClick(int position, View view) {
		// Event Handler
		brarero.tn.scantopayv2.module.remittancetuto.stepOne.RemittanceTutorialViewModel viewModel = mViewModel;
		// viewModel null-test
		if ((viewModel != null)) {
			// The position is not checked, so every callback routed here, currently only id 1,
			// calls continueWithBank. A null view model makes the click a no-op.
			viewModel.continueWithBank();
		}
	}
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag 0 (0x1L): viewModel changed
       flag 1 (0x2L): full rebind requested by invalidateAll */
}
