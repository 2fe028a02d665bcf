/*
 * Binds the landscape remittance image layout. Its root RelativeLayout includes layout_action_bar,
 * and the text variable becomes that action bar's title. The included ActionBarBinding is watched
 * as local field 0, and onActionBarChanged records its changes as bit 0x1. Setters and
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings takes those bits,
 * sets the title when the text or everything is dirty, and then executes the included binding.
 * Invalidation, pending checks and the lifecycle owner are all forwarded to the included binding
 * as well.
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

public class ImagesRemittanceLandBindingImpl extends ImagesRemittanceBinding  {



    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 6 equals the array length passed to mapBindings. The include sits under slot 0,
        // the root, and its binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_action_bar"},
            new int[] {1},
            new int[] {R.layout.layout_action_bar});
        // Only slots 2 to 5 are keyed by id; slots 0 and 1 come from the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.images_view_pager, 2);
        sViewsWithIds.put(R.id.indicator_viewpager, 3);
        sViewsWithIds.put(R.id.rgpd_textview, 4);
        sViewsWithIds.put(R.id.amout_textview, 5);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public ImagesRemittanceLandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ImagesRemittanceLandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives the included action bar the id 0 that onFieldChange switches
        // on.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (ViewPager) bindings[2]
            , (CircleIndicator) bindings[3]
            , (TextView) bindings[4]
            , (ActionBarBinding) bindings[1]
            );
        // Slot 0 is the root view, kept here as rootLayout because the base constructor does not
        // take it.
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
        // The included binding is invalidated too, so the next executeBindingsOn rebinds it
        // completely.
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
        // Also true when only the included action bar still has work.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 selects the String setter and 23 the view-model setter. Other ids return false, and a
        // value of the wrong type fails the cast with ClassCastException.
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
        // A change with field id 0 sets 0x1 and returns true; any other id returns false without
        // marking anything.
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
        // The mask 0xa covers 0x2 (text changed) and 0x8 (all invalidated). Example: with flags
        // 0x8 after construction, 0x8 & 0xa is nonzero and the title is set from mText, even if it
        // is null. With 0x1 alone the result is 0 and the title is left as it was.
        if ((dirtyFlags & 0xaL) != 0) {
            this.actionBar.setTitle(textGet);
        }
        // Called whatever the flags, so the included binding runs its own pending changes on each
        // pass.
        executeBindingsOn(actionBar);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding shares this binding's lifecycle.
        this.actionBar.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag: 0x1 action bar changed, 0x2 text changed, 0x8 everything invalidated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
