/*
 * Binds the sign-in screen. The constructor maps thirteen slots, clears the binding tags on the
 * four tagged views and builds three click listeners that share onItemClick as their callback,
 * told apart by position. It then calls invalidateAll. dirtyFlags is guarded by this object's
 * lock: invalidateAll sets bit 0x2, which makes the next executeBindings attach all three
 * listeners in one step. setViewModel sets bit 0x1, which no pass acts on. Each click reads the
 * current view model and calls sign-in, welcome or forgotten-password handling on it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cdn.scantopay.R;

import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;
import brarero.tn.scantopayv2.module.signin.SignInViewModel;
import ui.callbacks.IndexedClickListener;

public class SignInBinding extends SignInBindingBase implements IndexedClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final android.view.View.OnClickListener forgotClickListener;
    @Nullable
    public final android.view.View.OnClickListener signInClickListener;
    @Nullable
    public final android.view.View.OnClickListener backClickListener;
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-mapped slots 4 to 12. Slots 0 to 3 (the ScrollView and the three buttons) are filled
        // from binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.sign_in_vertical_guidline19, 4);
        sViewsWithIds.put(R.id.sign_in_vertical_guidline81, 5);
        sViewsWithIds.put(R.id.sign_in_title_tv, 6);
        sViewsWithIds.put(R.id.signinEtMail, 7);
        sViewsWithIds.put(R.id.signinEtMailET, 8);
        sViewsWithIds.put(R.id.fieldPassword, 9);
        sViewsWithIds.put(R.id.fieldPasswordET, 10);
        sViewsWithIds.put(R.id.checkBox, 11);
        sViewsWithIds.put(R.id.sign_up_rgpd, 12);
    }

    public SignInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots, covering indexes 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, slot 1 goes
        // to signInButton, slot 2 to backButton and slot 3 to forgotPasswordButton.
        super(bindingComponent, root, 0, (CheckBox) bindings[11], (TextFieldBoxes) bindings[9], (ExtendedEditText) bindings[10], (TextView) bindings[6], (Guideline) bindings[4]
                , (Guideline) bindings[5], (TextView) bindings[12], (Button) bindings[2], (Button) bindings[3], (Button) bindings[1], (TextFieldBoxes) bindings[7]
                , (ExtendedEditText) bindings[8], (ScrollView) bindings[0]);
        // Clears the tags mapBindings used to find slots 0 to 3.
        this.backButton.setTag(null);
        this.forgotPasswordButton.setTag(null);
        this.signInButton.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Positions map to actions in onItemClick: 1 signs in, 2 opens the welcome screen, 3 opens
        // the forgotten password.
        forgotClickListener = new IndexedClickListener(this, 3);
        signInClickListener = new IndexedClickListener(this, 1);
        backClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the one executeBindings tests, so this makes the next pass attach all
            // three listeners.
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
        // Only id 23 is accepted. A value of another type throws ClassCastException at the cast,
        // and other ids return false.
        if (23 == variableId) {
            setViewModel((SignInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SignInViewModel viewModel) {
        // Writes the base class's bindable field and sets bit 0x1. Listeners are not reattached,
        // but onItemClick reads viewModel on each click, so it picks up the new model.
        this.viewModel = viewModel;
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
        synchronized (this) {
            // Example: after construction the copy is 2, and 2 & 0x2 is nonzero, so all three
            // buttons get listeners. A later copy of 1 from setViewModel alone skips the block.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(backClickListener);
            this.forgotPasswordButton.setOnClickListener(forgotClickListener);
            this.signInButton.setOnClickListener(signInClickListener);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        boolean videModelJavaLangObjectNull = false;
        brarero.tn.scantopayv2.module.signin.SignInViewModel viewModel = this.viewModel;
        // Positions other than 1, 2 or 3 fall through with no action, and each case does nothing
        // when no view model is set.
        switch (position) {
            case 1: {
                videModelJavaLangObjectNull = (viewModel) != (null);
                if (videModelJavaLangObjectNull) {
                    viewModel.signIn();
                }
                break;
            }
            case 2: {
                videModelJavaLangObjectNull = (viewModel) != (null);
                if (videModelJavaLangObjectNull) {
                    viewModel.openWelcome();
                }
                break;
            }
            case 3: {
                videModelJavaLangObjectNull = (viewModel) != (null);
                if (videModelJavaLangObjectNull) {
                    viewModel.openForgotPassword();
                }
                break;
            }
        }
    }
}
