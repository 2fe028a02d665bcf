/*
 * Base binding for the remittance center layout; its constructor takes the layout's text, image
 * and plain views but stores none of them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractRemittanceCenterBinding extends ViewDataBinding {
  public AbstractRemittanceCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView TVEnvType, TextView account, TextView address,
      ImageView imageView2, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
