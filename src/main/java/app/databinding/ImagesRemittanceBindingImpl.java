/*
 * Binds the remittance image screen, whose root RelativeLayout includes an action-bar layout, and
 * passes the text variable to that included binding as its title. The included ActionBarBinding is
 * the only observed field, with local id 0, so its changes arrive through onFieldChange and
 * onActionBarChanged. Setters and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, sets the title when needed, then runs the included
 * binding's own pending work. invalidateAll, hasPendingBindings and setLifecycleOwner also forward
 * to the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.cdn.scantopay.R;

import me.relex.circleindicator.CircleIndicator;

import brarero.tn.scantopayv2.module.remittance.details.remittanceimage.ImagesRemittanceViewModel;

public class ImagesRemittanceBindingImpl extends ImagesRemittanceBinding  {



    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 6 matches the array length given to mapBindings. The root, slot 0, includes
        // layout_action_bar, and its binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_action_bar"},
            new int[] {1},
            new int[] {R.layout.layout_action_bar});
        // Slots 2 to 5 are found by view id; slot 0 is the root and slot 1 the included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.images_view_pager, 2);
        sViewsWithIds.put(R.id.indicator_viewpager, 3);
        sViewsWithIds.put(R.id.rgpd_textview, 4);
        sViewsWithIds.put(R.id.amout_textview, 5);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public ImagesRemittanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ImagesRemittanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, reserving id 0 for the included action bar that
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (ViewPager) bindings[2]
            , (CircleIndicator) bindings[3]
            , (TextView) bindings[4]
            , (ActionBarBinding) bindings[1]
            );
        // The root is read from slot 0 here because the base constructor takes no root argument.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.actionBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Invalidates the included binding too, so the executeBindingsOn call in the next pass
        // rebinds it fully.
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
        // Reports pending work if either this binding or the included action bar has any.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 19 takes a String and id 23 a view model. Any other id returns false, and a value of
        // the wrong type throws ClassCastException on the cast.
        if (19 == variableId) {
            setText((String) variable);
        }
        else if (23 == variableId) {
            setViewModel((ImagesRemittanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ImagesRemittanceViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onActionBarChanged((ActionBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onActionBarChanged(ActionBarBinding ActionBar, int fieldId) {
        // Only field id 0 records a change, as bit 0x1. Other ids return false and leave the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textGet = mText;
        // 0xa is 0x2 | 0x8, so the title is set when the text changed or everything was
        // invalidated. Example: flags of 0x1 alone give 0x1 & 0xa = 0, so an action-bar change
        // does not set the title again. A null mText is passed on as it is.
        if ((dirtyFlags & 0xaL) != 0) {
            this.actionBar.setTitle(textGet);
        }
        // Sits outside the flag test, so the included binding's own pending changes run on every
        // pass.
        executeBindingsOn(actionBar);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so both observe one lifecycle.
        this.actionBar.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag: 0x1 action bar changed, 0x2 text changed, 0x8 everything invalidated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
