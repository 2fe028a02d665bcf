/*
 * Holds a title, a logo URL and an icon for the bottom sheet and pushes them into the title
 * TextView and the logo ImageView. Setters store the value, set a dirty bit and request a rebind;
 * executeBindings takes and clears the bits under the lock and applies only the parts whose bit is
 * set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.scan.util.ImageBindingAdapters;

/**
 * Binding for validation_remise_bottom_sheet. Three slots: 0 the ConstraintLayout root (the bottom
 * sheet), 1 the logo ImageView, 2 the title TextView, both found by binding tag.
 */
public class BottomSheetBindingImpl extends DrawableTextBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final TextView titleView;

  // dirty flag: 0x1 title, 0x2 logo url, 0x4 everything invalidated
  public long mDirtyFlags = 0L;

  public BottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public BottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]);
    this.titleView = (TextView) bindings[2];
    // Clears the binding tags that mapBindings used to find these views.
    this.rootLayout.setTag(null);
    this.iconImageView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True right after construction, since invalidateAll leaves bit 0x4 set.
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ids 19, 21 and 13 map to title, logo URL and icon; any other id returns false. The icon is
    // stored without a dirty bit or rebind, so it shows only with the next logo URL change.
    if (19 == variableId) {
      setTitle((String) variable);
    } else if (21 == variableId) {
      setLogoUrl((String) variable);
    } else if (13 == variableId) {
      this.mIcon = (Drawable) variable;
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public void setLogoUrl(@Nullable String logoUrl) {
    this.mLogoUrl = logoUrl;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (0 local fields in the constructor), so no field change
    // triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot-and-clear under the lock means a setter running during binding sets its bit for
      // the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only once set, so the layout's own text and image stay until then.
    if ((dirtyFlags & 0x1L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, mTitle);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // The icon passed is whatever mIcon holds at this moment.
      ImageBindingAdapters.setRoundedImageUrl(this.iconImageView, mLogoUrl, mIcon);
    }
  }
}
