/*
 * Binds the tutorial screen. The skip and done buttons call the view model, the previous and next
 * buttons use listeners supplied by the caller, and a page change listener is registered on the
 * pager. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings then takes the bits once and updates only the views whose bits are set, and bit
 * 16 from invalidateAll forces every branch. The pager listener registered last is remembered so
 * it can be removed before a replacement is added.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cdn.scantopay.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import brarero.tn.scantopayv2.module.tutorial.TutorialViewModel;
import ui.callbacks.IndexedClickListener;

public class TutorialActivityBindingImpl extends TutorialActivityBinding implements IndexedClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Dirty bits: 1 is the back listener, 2 the page change listener, 4 the view model, 8 the
     * next listener and 16 a full rebind. Starts with all bits set.
     */
    public long mDirtyFlags = -1;
    /**
     * The listener currently registered on the pager, kept so the next rebind can remove it; null
     * when none is registered.
     */
    @Nullable
    private ViewPager.OnPageChangeListener mBoundPageChangeListener;

    static {
        sViewsWithIds.put(R.id.tutoViewPager, 5);
    }

    public TutorialActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root layout, four buttons and the pager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public TutorialActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2]
                , (FloatingActionButton) bindings[3]
                , (FloatingActionButton) bindings[4]
                , (Button) bindings[1]
                , (ViewPager) bindings[5]
        );
        // The root is held here because the parent has no field for it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.skipButton.setTag(null);
        this.previousFab.setTag(null);
        this.nextFab.setTag(null);
        this.doneButton.setTag(null);

        setRootTag(root);
        // listeners
        mCallback2 = new IndexedClickListener(this, 2);
        // Index 1 belongs to the done button and the navigateAfterTutorial branch; index 2 belongs
        // to the skip button and onSkipClicked.
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View v) {
        // Any index other than 1 or 2 is ignored.
        switch (position) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                TutorialViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click with no view model set is dropped; the model is read at click time, so
                // replacing it needs no view update.
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateAfterTutorial();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                TutorialViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSkipClicked();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Matches each of the four variable ids to its setter. Unknown ids return false, and a
        // value of the wrong type throws ClassCastException.
        if (12 == variableId) {
            setOnBackClickListener((android.view.View.OnClickListener) variable);
        } else if (7 == variableId) {
            setPageChangeListener((ViewPager.OnPageChangeListener) variable);
        } else if (23 == variableId) {
            setViewModel((TutorialViewModel) variable);
        } else if (15 == variableId) {
            setOnNextClickListener((android.view.View.OnClickListener) variable);
        } else return false;
        return true;
    }

    @Override
    public void setOnBackClickListener(@Nullable View.OnClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
        synchronized (this) {
            // Bit 1 alone refreshes only the previous button's listener on the next pass.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setOnNextClickListener(@Nullable View.OnClickListener onNextClickListener) {
        this.onNextClickListener = onNextClickListener;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TutorialViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // No branch of executeBindings tests bit 4, so this only makes the binding report
            // pending work.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * A null listener is accepted: the next pass removes the old one and registers nothing.
     */
    public void setPageChangeListener(@Nullable ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read after the flags are cleared; a setter that runs in the meantime sets its
        // bit again, so its value is applied on the following pass at the latest.
        View.OnClickListener onBackClickListener = this.onBackClickListener;
        View.OnClickListener onNextClickListener = this.onNextClickListener;
        ViewPager.OnPageChangeListener pageChangeListener = this.pageChangeListener;
        // Combines the back listener bit with the full rebind bit. For example, flags 17 and 16
        // both give a nonzero result and rebind the previous button, while 8 gives 0.
        long dirtyFlagsOnBackClickListener = dirtyFlags & (1 | 16);

        // The view model click listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 16) != 0) {
            // setEventListeners
            this.skipButton.setOnClickListener(mCallback2);
            this.doneButton.setOnClickListener(mCallback1);
        }
        if (dirtyFlagsOnBackClickListener != 0) {
            this.previousFab.setOnClickListener(onBackClickListener);
        }
        if ((dirtyFlags & (8 | 16)) != 0) {
            this.nextFab.setOnClickListener(onNextClickListener);
        }
        if ((dirtyFlags & (2 | 16)) != 0) {
            // Removes the old listener first so the pager never holds both. For example, setting A
            // then B leaves only B registered, and setting null after A leaves none.
            if (mBoundPageChangeListener != null) {
                this.viewPager.removeOnPageChangeListener(mBoundPageChangeListener);
            }
            if (pageChangeListener != null) {
                this.viewPager.addOnPageChangeListener(pageChangeListener);
            }
            // Recorded even when null, so the next pass knows there is nothing to remove.
            mBoundPageChangeListener = pageChangeListener;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone selects every branch, so the other pending bits are not needed.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched.
        return false;
    }

}
