/*
 * Fills RemittanceStepTwoTutorialBinding from a nine-slot array built by mapBindings, then
 * attaches one IndexedClickListener to the action button on the first full rebind. setViewModel
 * stores the view model, flags it and requests a rebind, but executeBindings only touches the
 * button's listener. The view model is read later, at click time, by onItemClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ui.callbacks.IndexedClickListener;

import com.cdn.scantopay.R;

/**
 * Binds the second tutorial screen. Its one action sends an action button click to the view
 * model's goBack through IndexedClickListener id 1.
 */
public class RemittanceStepTwoTutorialBindingImpl extends RemittanceStepTwoTutorialBinding implements IndexedClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 8 are found by resource id. Slot 0 is the ConstraintLayout root and slot 1 is
        // the action button; the constructor untags both.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_textView, 2);
        sViewsWithIds.put(R.id.message_textView, 3);
        sViewsWithIds.put(R.id.constraint_vertical_guidline10, 4);
        sViewsWithIds.put(R.id.constraint_vertical_guidline90, 5);
        sViewsWithIds.put(R.id.imageView4, 6);
        sViewsWithIds.put(R.id.address_textview, 7);
        sViewsWithIds.put(R.id.address_message_textview, 8);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mActionCallback;

    public RemittanceStepTwoTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public RemittanceStepTwoTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices match sViewsWithIds. For example, address_message_textview is slot 8 and becomes
        // addressMessageText, and with it subtitleText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.actionButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mActionCallback = new IndexedClickListener(this, 1);
        // Invoked after mActionCallback is assigned, so the rebind it requests attaches a real
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending view-model flag; executeBindings checks only 0x2.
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
        // Variable id 23 is the only one accepted. Any other id returns false and leaves the
        // binding unchanged.
        if (23 == variableId) {
            setViewModel((brarero.tn.scantopayv2.module.remittancetuto.stepTwo.RemittanceStepTwoTutorialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable brarero.tn.scantopayv2.module.remittancetuto.stepTwo.RemittanceStepTwoTutorialViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is set, but executeBindings tests only bit 1, so flags of 0x1 alone lead to no
            // view update.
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
        // On the first pass the flags are 0x2, or 0x3 if setViewModel ran first, so the listener
        // is attached once. Later view-model changes skip this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mActionCallback);
        }
    }
    // Listener Stub Implementations

	@Override
	public final void onItemClick(int position, View view) {
		// Event Handler
		brarero.tn.scantopayv2.module.remittancetuto.stepTwo.RemittanceStepTwoTutorialViewModel viewModel = mViewModel;
		// viewModel null-test
		if ((viewModel != null)) {
			// The position argument is ignored, so any id routed here calls goBack. With no view
			// model set, the click does nothing.
			viewModel.goBack();
		}
	}
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag 0 (0x1L): viewModel changed
       flag 1 (0x2L): full rebind requested by invalidateAll */
}
