/*
 * Binds a password form to an UpdatePasswordViewModel, keeping the current password field and the
 * model's currentPassword LiveData in step in both directions. From model to view, executeBindings
 * reads currentPassword, registers it as observed field 0 and sets the edit text. A later change
 * to that LiveData sets flag 0x1 through onPasswordChanged and schedules another pass. From view
 * to model, a text watcher installed on the first pass calls textFieldListener, which writes the
 * text back into currentPassword. The two buttons use indexed click listeners that reach the model
 * through onItemClick at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.cdn.scantopay.R;

import brarero.tn.scantopayv2.common.widget.PasswordCustomInputText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;
import brarero.tn.scantopayv2.module.profile.password.UpdatePasswordViewModel;
import ui.callbacks.IndexedClickListener;

public class UpdatePasswordBindingImpl extends UpdatePasswordBinding implements IndexedClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;

    /**
     * Called by the text watcher installed in executeBindings after each edit; it does nothing
     * while there is no view model or no currentPassword LiveData.
     */
    public InverseBindingListener textFieldListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.currentPassword
            String value = TextViewBindingAdapter.getTextString(currentPasswordEdit);
            UpdatePasswordViewModel viewModel = UpdatePasswordBindingImpl.this.mViewModel;
            if ((viewModel != null) ? true : false) {
                MutableLiveData<String> currentPassword = viewModel.currentPassword;
                if ((currentPassword != null) ? true : false) {
                    // setValue notifies observers, including this binding's registration, which
                    // sets flag 0x1 and schedules a pass that writes the value back into the edit
                    // text.
                    currentPassword.setValue(value);
                }
            }
        }
    };
    public long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // No included layouts; views without binding expressions go to slots 4 to 9 by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.code_validation_vertical_guidline19, 4);
        sViewsWithIds.put(R.id.code_validation_vertical_guidline81, 5);
        sViewsWithIds.put(R.id.code_validation_title_tv, 6);
        sViewsWithIds.put(R.id.fieldPasswordCurrent, 7);
        sViewsWithIds.put(R.id.fieldPasswordNew, 8);
        sViewsWithIds.put(R.id.fieldConfirmPasswordNew, 9);
    }

    public UpdatePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root scroll view, 1 to 3 are the edit text and the two buttons, and
        // 4 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public UpdatePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the currentPassword LiveData.
        super(bindingComponent, root, 1
                , (TextView) bindings[6]
                , (Guideline) bindings[4]
                , (Guideline) bindings[5]
                , (PasswordCustomInputText) bindings[9]
                , (TextFieldBoxes) bindings[7]
                , (ExtendedEditText) bindings[1]
                , (PasswordCustomInputText) bindings[8]
                , (Button) bindings[3]
                , (Button) bindings[2]
                , (ScrollView) bindings[0]
        );
        // Clears the tags mapBindings used to locate the bound views.
        this.currentPasswordEdit.setTag(null);
        this.cancelButton.setTag(null);
        this.submitButton.setTag(null);
        this.formScrollView.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        // Each listener reports its index to onItemClick, which switches on it.
        mCallback2 = new IndexedClickListener(this, 2);
        invalidateAll();

    }

    @Override
    public final void onItemClick(int position, View view) {
        switch (position) {
            case 1: {
                // A click while no view model is set is ignored.
                UpdatePasswordViewModel viewModel = UpdatePasswordBindingImpl.this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.updatePassword();
                }
                break;
            }
            case 2: {
                UpdatePasswordViewModel viewModel = UpdatePasswordBindingImpl.this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBack();
                }
                break;
            }
        }
    }

    /**
     * fieldId 0 sets flag 0x1, so the next pass copies the LiveData value into the edit text.
     */
    public final boolean onPasswordChanged(MutableLiveData<String> currentPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Local field 0 is whichever LiveData executeBindings last registered.
                return onPasswordChanged((MutableLiveData<String>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable UpdatePasswordViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Flag 0x2 makes the next pass read currentPassword from the new model and move the
            // observer to it.
            mDirtyFlags |= 0x2L;
        }
        // 23 is the id that setVariable routes to this method.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setViewModel((UpdatePasswordViewModel) variable);
        } else {
            // Any other id is rejected and returns false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags under the lock; changes arriving during the pass set new
            // flags for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String currentPasswordPasswordLiveDataValue = null;
        androidx.lifecycle.LiveData<java.lang.String> currentPasswordPasswordLiveData = null;
        brarero.tn.scantopayv2.module.profile.password.UpdatePasswordViewModel viewModel = this.mViewModel;

        // 0x7 covers all three flags: a LiveData change (0x1), a new model (0x2) or a full
        // invalidate (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model the LiveData stays null.
                if (viewModel != null) {
                    // read viewModel.currentPassword
                    currentPasswordPasswordLiveData = viewModel.currentPassword;
                }
                // Moves the observer to the current LiveData, or drops it when that is null; its
                // changes come back as local field 0.
                updateLiveDataRegistration(0, currentPasswordPasswordLiveData);


                // A null LiveData leaves the value null, so the edit text is given null.
                if (currentPasswordPasswordLiveData != null) {
                    // read viewModel.currentPassword.getValue()
                    currentPasswordPasswordLiveDataValue = currentPasswordPasswordLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentPasswordEdit, currentPasswordPasswordLiveDataValue);
        }
        // Only invalidateAll sets 0x4, so the watcher and click listeners are attached once. For
        // example, after setViewModel the flags are 0x2: 0x2 & 0x7 is nonzero, so the text is
        // refreshed, but 0x2 & 0x4 is 0, so the listeners are not reattached.
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the change listener is passed; the before- and on-change callbacks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.currentPasswordEdit, null, null, null, textFieldListener);
            this.cancelButton.setOnClickListener(mCallback2);
            // cancelButton gets mCallback2 (onBack) and submitButton gets mCallback1
            // (updatePassword).
            this.submitButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1L. Since 0x4 alone passes the 0x7 test, the first pass both
            // reads the text and attaches the listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There is no included binding, so only the local flags count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.currentPassword
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
