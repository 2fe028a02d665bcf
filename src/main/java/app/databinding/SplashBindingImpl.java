/*
 * Maps activity_splash's root and image and accepts a splash view model without keeping it. The
 * dirty flags only record whether a pass is pending. invalidateAll sets them to 2, and
 * executeBindings clears them without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cdn.scantopay.R;

import brarero.tn.scantopayv2.module.splash.SplashViewModel;

/**
 * Binding of activity_splash: slot 0 the root, slot 1 the splash image. Nothing is bound.
 */
public class SplashBindingImpl extends SplashBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The image is slot 1; the root, slot 0, is found by its tag.
    sViewsWithIds.put(R.id.splashImageView, 1);
  }

  public long mDirtyFlags = -1L;

  public SplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: index 0 is the root and index 1 is the image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public SplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the flags to 2, so hasPendingBindings reports true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value would do, since executeBindings checks no bit.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for id 23 even though setViewModel stores nothing, so callers see the variable
    // as accepted.
    if (23 == variableId) {
      setViewModel((SplashViewModel) variable);
      return true;
    }
    return false;
  }

  /**
   * The layout binds nothing from the view model, so it is not kept.
   */
  @Override
  public void setViewModel(@Nullable SplashViewModel viewModel) {
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so nothing here requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only clears the flags; the layout has no bound expressions to apply.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
