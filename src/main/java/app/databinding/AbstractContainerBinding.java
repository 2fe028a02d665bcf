/*
 * Base binding for a container layout that keeps only its root ConstraintLayout; the menu title
 * and settings button passed to the constructor are not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractContainerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public AbstractContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView menuTitle, ConstraintLayout rootLayout, ImageView settingsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

}
