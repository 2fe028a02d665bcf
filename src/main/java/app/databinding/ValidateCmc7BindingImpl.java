/*
 * Fills ValidateCmc7Binding from forty-seven view slots and keeps its action bar title current.
 * The static tables map each view id to a slot, mapBindings fills the slot array from the root,
 * and the constructor passes those slots to the base class in its text-ordered parameter list. A
 * dirty-flag word, guarded by this object's lock, records pending work: invalidateAll sets 0x4,
 * action bar field changes set 0x1, and executeBindings clears the word, sets the title when 0x4
 * was set, then runs the included action bar's bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cdn.scantopay.R;

public class ValidateCmc7BindingImpl extends ValidateCmc7Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root RelativeLayout, which includes layout_action_bar into slot 1; slots 2
        // to 46 come from the id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(47);
        sIncludes.setIncludes(0, 
            new String[] {"layout_action_bar"},
            new int[] {1},
            new int[] {R.layout.layout_action_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // cmc7_n goes to slot n + 2, so cmc7_0 is slot 2 and cmc7_30 is slot 32.
        sViewsWithIds.put(R.id.cmc7_0, 2);
        sViewsWithIds.put(R.id.cmc7_1, 3);
        sViewsWithIds.put(R.id.cmc7_2, 4);
        sViewsWithIds.put(R.id.cmc7_3, 5);
        sViewsWithIds.put(R.id.cmc7_4, 6);
        sViewsWithIds.put(R.id.cmc7_5, 7);
        sViewsWithIds.put(R.id.cmc7_6, 8);
        sViewsWithIds.put(R.id.cmc7_7, 9);
        sViewsWithIds.put(R.id.cmc7_8, 10);
        sViewsWithIds.put(R.id.cmc7_9, 11);
        sViewsWithIds.put(R.id.cmc7_10, 12);
        sViewsWithIds.put(R.id.cmc7_11, 13);
        sViewsWithIds.put(R.id.cmc7_12, 14);
        sViewsWithIds.put(R.id.cmc7_13, 15);
        sViewsWithIds.put(R.id.cmc7_14, 16);
        sViewsWithIds.put(R.id.cmc7_15, 17);
        sViewsWithIds.put(R.id.cmc7_16, 18);
        sViewsWithIds.put(R.id.cmc7_17, 19);
        sViewsWithIds.put(R.id.cmc7_18, 20);
        sViewsWithIds.put(R.id.cmc7_19, 21);
        sViewsWithIds.put(R.id.cmc7_20, 22);
        sViewsWithIds.put(R.id.cmc7_21, 23);
        sViewsWithIds.put(R.id.cmc7_22, 24);
        sViewsWithIds.put(R.id.cmc7_23, 25);
        sViewsWithIds.put(R.id.cmc7_24, 26);
        sViewsWithIds.put(R.id.cmc7_25, 27);
        sViewsWithIds.put(R.id.cmc7_26, 28);
        sViewsWithIds.put(R.id.cmc7_27, 29);
        sViewsWithIds.put(R.id.cmc7_28, 30);
        sViewsWithIds.put(R.id.cmc7_29, 31);
        sViewsWithIds.put(R.id.cmc7_30, 32);
        // btn_n takes slot 32 + n for n from 1 to 9, and btn_0 follows them at slot 42.
        sViewsWithIds.put(R.id.btn_1, 33);
        sViewsWithIds.put(R.id.btn_2, 34);
        sViewsWithIds.put(R.id.btn_3, 35);
        sViewsWithIds.put(R.id.btn_4, 36);
        sViewsWithIds.put(R.id.btn_5, 37);
        sViewsWithIds.put(R.id.btn_6, 38);
        sViewsWithIds.put(R.id.btn_7, 39);
        sViewsWithIds.put(R.id.btn_8, 40);
        sViewsWithIds.put(R.id.btn_9, 41);
        sViewsWithIds.put(R.id.btn_0, 42);
        // back and next sit at 43 and 44, code1 and code2 at 45 and 46.
        sViewsWithIds.put(R.id.btn_back, 43);
        sViewsWithIds.put(R.id.btn_next, 44);
        sViewsWithIds.put(R.id.code1, 45);
        sViewsWithIds.put(R.id.code2, 46);
    }
    // pending-binding flags
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ValidateCmc7BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 matches the IncludedLayouts size and covers the highest slot used, 46.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    public ValidateCmc7BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot for the base parameter in that position. Example: the first
        // Button is btn0, so it takes slot 42 (btn_0), not 33; the third CustomCmcLayout is
        // cmc7Layout10, so it takes slot 10 + 2 = 12. Local field count 1 is for the included
        // action bar, watched as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[42]
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[37]
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[39]
            , (android.widget.Button) bindings[40]
            , (android.widget.Button) bindings[41]
            , (android.widget.ImageButton) bindings[43]
            , (android.widget.ImageButton) bindings[44]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[2]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[3]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[12]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[13]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[14]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[15]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[16]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[17]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[18]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[19]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[20]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[21]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[4]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[22]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[23]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[24]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[25]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[26]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[27]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[28]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[29]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[30]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[31]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[5]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[32]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[6]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[7]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[8]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[9]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[10]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[11]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[45]
            , (brarero.tn.scantopayv2.common.widget.CustomCmcLayout) bindings[46]
            , (app.databinding.ActionBarBinding) bindings[1]
            );
        // Slot 0 is the root RelativeLayout, held here rather than in the base class.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the included binding to this one, so its rebind requests are carried out through
        // this binding.
        setContainedBinding(this.actionBar);
        setRootTag(root);
        // Swaps the all-ones starting flags for 0x4 and schedules the first pass, which sets the
        // title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included action bar is invalidated too, so its bindings are redone in the same pass.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the action bar counts here as well, since executeBindings runs it.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 23 is accepted, routed to setViewModel; other ids return false.
            if (23 == variableId) {
                setViewModel((brarero.tn.scantopayv2.module.remittance.validatecmc7.ValidateCmc7ViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable brarero.tn.scantopayv2.module.remittance.validatecmc7.ValidateCmc7ViewModel ViewModel) {
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included action bar shares this lifecycle owner.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((app.databinding.ActionBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeActionBar(app.databinding.ActionBarBinding ActionBar, int fieldId) {
        // Action bar field id 0 sets bit 0x1 and returns true. executeBindings tests only 0x4, so
        // this bit alone leaves the title as it is but still runs the action bar's bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying then clearing under the lock keeps any flag set during the pass for the next
        // one. Example: after invalidateAll the copy is 0x4, 0x4 & 0x4 is nonzero and the title is
        // set; with only 0x1, 0x1 & 0x4 is 0.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
                this.actionBar.setTitle(getRoot().getResources().getString(R.string.validate_amount));
        }
        // Runs after setTitle, so the included binding does its own pending work after it has been
        // given the title.
        executeBindingsOn(actionBar);
    }
}
