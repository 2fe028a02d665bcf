/*
 * Concrete binding for the welcome layout. It maps nine view slots, keeps the scroll view root and
 * builds one click listener per button. setText and setViewModel store their value, set bit 0x1 or
 * 0x2 in a lock-guarded dirty-flag word and request a rebind, while invalidateAll sets bit 0x4.
 * executeBindings writes mText into titleText when bit 0x1 or 0x4 is set and attaches the
 * listeners on 0x4. Button clicks call proceed or scheduleNavigation on the current view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cdn.scantopay.R;

import ui.callbacks.IndexedClickListener;

public class WelcomeBindingImpl extends AbstractWelcomeBinding implements IndexedClickListener.ItemClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 (titleText and the two buttons) have no entry here; with slot 0 for the root,
    // that makes nine slots.
    sViewsWithIds.put(R.id.welcome_vertical_guidline19, 4);
    sViewsWithIds.put(R.id.welcome_vertical_guidline81, 5);
    sViewsWithIds.put(R.id.imageView, 6);
    sViewsWithIds.put(R.id.welcome_title_tv, 7);
    sViewsWithIds.put(R.id.welcomeBankImg, 8);
  }

  // views
  @NonNull
  public final ScrollView rootScrollView;

  /**
   * Listener for primaryButton, built with index 1, which onItemClick handles by calling proceed.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  /**
   * Listener for secondaryButton, built with index 2, which onItemClick handles by calling
   * scheduleNavigation.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback2;

  // dirty flag
  public  long mDirtyFlags = -1L;

  public WelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public WelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[6]
        , (Button) bindings[2]
        , (Button) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (TextView) bindings[1]
        , (TextView) bindings[7]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        );
    this.rootScrollView = (ScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new IndexedClickListener(this, 1);
    mCallback2 = new IndexedClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending 0x1 or 0x2 bit without loss, since 0x4 alone makes the next pass
        // rewrite the title and both listeners.
        mDirtyFlags = 4L;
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
    // Id 1 goes to setText and id 23 to setViewModel; each setter notifies with its own id, and
    // any other id returns false.
    if (1 == variableId) {
      setText((String) variable);
    }
    else if (23 == variableId) {
      setViewModel((brarero.tn.scantopayv2.module.welcome.WelcomeViewModel) variable);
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
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable brarero.tn.scantopayv2.module.welcome.WelcomeViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x2 is not tested in executeBindings; clicks read mViewModel directly, so a new model
      // is used from the next click on.
      mDirtyFlags |= 0x2L;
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
    // Read after the flags are cleared; a setText that races this pass also sets bit 0x1 again, so
    // its value is written on this pass or the next.
    java.lang.String text = mText;
    // 0x5 combines bit 0x1 from setText and bit 0x4 from invalidateAll; for example, flags of 0x2
    // alone skip this write.
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, text);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.primaryButton.setOnClickListener(mCallback1);
      this.secondaryButton.setOnClickListener(mCallback2);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int index, View p) {
    // The index is the one given when the listener was built: 1 for primaryButton and 2 for
    // secondaryButton; any other index does nothing.
    switch (index) {
      case 1: {
        // localize variables for thread safety
        // viewModel
        brarero.tn.scantopayv2.module.welcome.WelcomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, the click is ignored.
        if (viewModelJavaLangObjectNull) {



          viewModel.proceed();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        brarero.tn.scantopayv2.module.welcome.WelcomeViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Same rule as case 1: with no view model set, nothing is scheduled.
        if (viewModelJavaLangObjectNull) {




          viewModel.scheduleNavigation();
        }
        break;
      }
    }
  }
  // dirty flag
  /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
