/*
 * Maps activity_treat_image's six slots into TreatImageBinding's fields. It has no variables and
 * observes no fields. invalidateAll sets flag 1 and requests a rebind, and executeBindings only
 * clears the flag. setVariable reports every id as accepted but stores nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cdn.scantopay.R;

/**
 * Binding for activity_treat_image. Six slots: 0 the root, 1 to 5 views found by id. It has no
 * variables.
 */
public class TreatImageBindingImpl extends TreatImageBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the cast positions in the three-argument constructor; slot 0, the
    // root, is found by its tag.
    sViewsWithIds.put(R.id.validation_icon, 1);
    sViewsWithIds.put(R.id.validation_title_tv, 2);
    sViewsWithIds.put(R.id.treat_image_result_icon, 3);
    sViewsWithIds.put(R.id.result_message_desc_tv, 4);
    sViewsWithIds.put(R.id.treat_image_button_next, 5);
  }

  public long mDirtyFlags = -1L;

  public TreatImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: index 0 is the root and indices 1 to 5 are the views mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public TreatImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (View) bindings[3]
        , (TextView) bindings[4]
        , (Button) bindings[5]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // hasPendingBindings stays true from here until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only marks that a pass is pending; no bit is checked when the pass runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and keeps no value, so a caller cannot tell from this result whether
    // the id exists.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this never requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clears the flags, making hasPendingBindings false; no view is changed.
      mDirtyFlags = 0;
    }
  }
}
