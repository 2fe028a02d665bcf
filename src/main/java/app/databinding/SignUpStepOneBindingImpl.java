/*
 * Builds SignUpStepOneBinding from a twelve-slot array produced by mapBindings and connects its
 * two buttons to the view model. Two IndexedClickListeners, ids 1 and 2, are created in the
 * constructor and attached on the first full rebind: the primary button sends id 2 and the
 * secondary button sends id 1. onItemClick turns id 1 into goBack and id 2 into submit on the view
 * model stored by setViewModel, which it reads at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ui.callbacks.IndexedClickListener;

import com.cdn.scantopay.R;

public class SignUpStepOneBindingImpl extends SignUpStepOneBinding implements IndexedClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 11 come from resource ids. Slots 0, 1 and 2 (the ScrollView root and the two
        // buttons) are untagged in the constructor instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signup_one_vertical_guidline19, 3);
        sViewsWithIds.put(R.id.signup_one_vertical_guidline81, 4);
        sViewsWithIds.put(R.id.signup_one_title_tv, 5);
        sViewsWithIds.put(R.id.signup_one_desc_tv, 6);
        sViewsWithIds.put(R.id.signupEtMail, 7);
        sViewsWithIds.put(R.id.signupEtMailET, 8);
        sViewsWithIds.put(R.id.fieldPassword, 9);
        sViewsWithIds.put(R.id.fieldConfirmPassword, 10);
        sViewsWithIds.put(R.id.sign_up_rgpd, 11);
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mBackCallback;
    @Nullable
    public final android.view.View.OnClickListener mSubmitCallback;

    public SignUpStepOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public SignUpStepOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ScrollView in slot 0 is both the root and the scrollView field, so no separate root
        // view field is kept.
        super(bindingComponent, root, 0
            , (brarero.tn.scantopayv2.common.widget.PasswordCustomInputText) bindings[10]
            , (brarero.tn.scantopayv2.common.widget.PasswordCustomInputText) bindings[9]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes) bindings[7]
            , (brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ScrollView) bindings[0]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mBackCallback = new IndexedClickListener(this, 1);
        // In executeBindings, id 1 goes on the secondary button and id 2 on the primary button;
        // the switch in onItemClick depends on this pairing.
        mSubmitCallback = new IndexedClickListener(this, 2);
        // Comes after both listener fields are set, so the rebind it requests can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to just the full-rebind bit; for example, a pending 0x1 becomes
                // 0x2.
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
            setViewModel((brarero.tn.scantopayv2.module.signup.stepone.SignUpStepOneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable brarero.tn.scantopayv2.module.signup.stepone.SignUpStepOneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is set, but executeBindings tests only 0x2, so the rebind leaves the listeners
            // as they are. The new view model takes effect at the next click.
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
            // Primary means submit and secondary means back; swapping these two lines swaps the
            // buttons' actions.
            this.primaryButton.setOnClickListener(mSubmitCallback);
            this.secondaryButton.setOnClickListener(mBackCallback);
        }
    }
    // Listener Stub Implementations

	@Override
	public final void onItemClick(int position, View view) {
		// Positions other than 1 and 2 fall through the switch with no effect. A null view model
		// likewise drops the click.
		switch(position) {
			case 1: {
				// Event Handler
				brarero.tn.scantopayv2.module.signup.stepone.SignUpStepOneViewModel viewModel = mViewModel;
				// viewModel null-test
				if ((viewModel != null)) {
					viewModel.goBack();
					break;
				}
				break;
			}
			case 2: {
				// Event Handler
				brarero.tn.scantopayv2.module.signup.stepone.SignUpStepOneViewModel viewModel1 = mViewModel;
				// viewModel null-test
				if ((viewModel1 != null)) {
					viewModel1.submit();
					break;
				}
				break;
			}
		}
	}
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag 0 (0x1L): viewModel changed
       flag 1 (0x2L): full rebind requested by invalidateAll */
}
