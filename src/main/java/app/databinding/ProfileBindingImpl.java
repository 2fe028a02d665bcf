/*
 * Binds a profile screen that embeds an included action-bar layout. mDirtyFlags uses bit 1 for a
 * change reported by the included binding, bit 2 for a new view model and bit 4 for a full
 * invalidation, with every access synchronized on this. On a bit-4 pass executeBindings attaches
 * the save and cancel listeners and sets the action-bar title from a string resource. On every
 * pass it also runs the included binding's own pending work, and hasPendingBindings, invalidateAll
 * and setLifecycleOwner each forward to that binding as well. Clicks reach the view model through
 * IndexedClickListener and onItemClick, which read the model at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cdn.scantopay.R;

import ui.callbacks.IndexedClickListener;
import brarero.tn.scantopayv2.common.widget.textfieldbox.ExtendedEditText;
import brarero.tn.scantopayv2.common.widget.textfieldbox.TextFieldBoxes;
import brarero.tn.scantopayv2.module.profile.ProfileViewModel;

public class ProfileBindingImpl extends ProfileBinding implements IndexedClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 4.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;
    @Nullable
    public final View.OnClickListener secondaryClick;
    @Nullable
    public final View.OnClickListener primaryClick;

    public ProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: 0 is the root, 1 and 2 the save and cancel buttons, 3 the included action bar
        // declared in sIncludes, and 4 to 24 the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    // Dispatches a click by the id given to its IndexedClickListener
    @Override
    public final void onItemClick(int position, View view) {
        ProfileViewModel viewModel;
        // saveButton carries id 1 and cancelButton id 2; a null view model or any other id leaves
        // the click unhandled.
        switch(position) {
            case 1:
                viewModel = this.mProfileViewModel;
                if((viewModel != null) == true) {
                    viewModel.onChangeAvatarClicked();
                }
                break;
            case 2:
                viewModel = this.mProfileViewModel;
                if((viewModel != null) == true) {
                    viewModel.onDeleteClicked();
                }
        }

    }

    @Override
    public void setProfileViewModel(@Nullable ProfileViewModel profileViewModel) {
        this.mProfileViewModel = profileViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        // Id 23 matches the id setVariable routes to this setter.
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Only fieldId 0 counts as a change in the included binding. Returning true lets the base
     * class schedule a rebind, and the set bit 1 keeps hasPendingBindings true until the next
     * pass.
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
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Bit 4 is only set by invalidateAll, so these bindings run once
        if ((dirtyFlags & 4L) != 0L) {
            this.saveButton.setOnClickListener(this.primaryClick);
            this.cancelButton.setOnClickListener(this.secondaryClick);
            // Runs only on the bit-4 pass, so a new view model or a toolbar change does not reset
            // the title.
            this.actionBarLayout.setTitle(getRoot().getResources().getString(R.string.profile));
        }

        // Runs unconditionally so the title just set, and any work the action bar queued itself,
        // reach its views in this same pass.
        ViewDataBinding.executeBindingsOn(this.actionBarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Still true when this binding is clean but the included action bar has work queued.
        return this.actionBarLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        // Invalidating the included binding too makes its next pass rebind every one of its
        // values.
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
        // Forwarded so the included binding observes with the same owner.
        this.actionBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 23 is refused with false.
        if (23 == variableId) {
            this.setProfileViewModel((ProfileViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order; the included action bar arrives
        // at slot 3 as its own binding object rather than as a view.
        super(bindingComponent, root, 1, (ImageView) bindings[8], (Button) bindings[1], (Button) bindings[2],
                (View) bindings[14], (View) bindings[20], (Guideline) bindings[6], (Guideline) bindings[7],
                (TextView) bindings[15], (Group) bindings[24], (TextView) bindings[21],
                (ConstraintLayout) bindings[5], (TextFieldBoxes) bindings[16], (ExtendedEditText) bindings[17],
                (TextFieldBoxes) bindings[10], (ExtendedEditText) bindings[11], (TextFieldBoxes) bindings[12],
                (ExtendedEditText) bindings[13], (TextFieldBoxes) bindings[18], (ExtendedEditText) bindings[19],
                (TextView) bindings[23], (ScrollView) bindings[4], (TextView) bindings[9],
                (SwitchCompat) bindings[22], (ActionBarBinding) bindings[3]);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding as a child, so the library treats it as part of this
        // binding.
        setContainedBinding(this.actionBarLayout);
        setRootTag(root);
        // Ids 1 and 2 must match the cases in onItemClick: 1 changes the avatar, 2 deletes the account.
        this.secondaryClick = new IndexedClickListener(this, 2);
        this.primaryClick = new IndexedClickListener(this, 1);
        // Sets bit 4 and schedules the first pass, which wires the buttons and sets the title.
        invalidateAll();
    }

    static {
        // Declares one include inside the root at slot 0: the action-bar layout, placed into slot
        // 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, new String[]{"layout_action_bar"}, new int[]{3}, new int[]{R.layout.layout_action_bar});
        // The remaining views are found by layout id and go to slots 4 to 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profileScrollView, 4);
        sViewsWithIds.put(R.id.profileCL, 5);
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.guideline1, 7);
        sViewsWithIds.put(R.id.avatarIV, 8);
        sViewsWithIds.put(R.id.profileTV, 9);
        sViewsWithIds.put(R.id.profileEtFirstName, 10);
        sViewsWithIds.put(R.id.profileEtFirstNameET, 11);
        sViewsWithIds.put(R.id.profileEtLastName, 12);
        sViewsWithIds.put(R.id.profileEtLastNameET, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.idTV, 15);
        sViewsWithIds.put(R.id.profileEtEmail, 16);
        sViewsWithIds.put(R.id.profileEtEmailET, 17);
        sViewsWithIds.put(R.id.profileEtPassword, 18);
        sViewsWithIds.put(R.id.profileEtPasswordET, 19);
        sViewsWithIds.put(R.id.divider2, 20);
        sViewsWithIds.put(R.id.label_collecte_données_personnelles, 21);
        sViewsWithIds.put(R.id.switch_autoriser, 22);
        sViewsWithIds.put(R.id.profile_rgpd_textview, 23);
        sViewsWithIds.put(R.id.identiferGrp, 24);
    }
}
