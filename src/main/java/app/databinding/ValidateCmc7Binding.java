/*
 * Declares the views of a layout built from ten buttons, a back and a next image button,
 * thirty-one numbered CustomCmcLayout fields plus code1Layout and code2Layout, and an included
 * action bar. The constructor takes them in one long positional list and stores each in its own
 * final field, so a subclass must pass every view in exactly the declared parameter order. Fields
 * and parameters are sorted as text rather than by number, which a caller lining up views by index
 * has to follow. Subclasses also supply setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import brarero.tn.scantopayv2.common.widget.CustomCmcLayout;
import brarero.tn.scantopayv2.module.remittance.validatecmc7.ValidateCmc7ViewModel;

public abstract class ValidateCmc7Binding extends ViewDataBinding {

  /**
   * The ten Button fields are declared btn0 to btn9, and the constructor takes them in that same
   * order.
   */
  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  /**
   * btnBack and btnNext are ImageButtons, typed apart from the ten Buttons above.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnNext;

  /**
   * The CustomCmcLayout fields run in text order, not number order: cmc7Layout0, cmc7Layout1, then
   * cmc7Layout10 to cmc7Layout19, then cmc7Layout2, and so on, ending with cmc7Layout9. The
   * constructor parameters follow the same order, so the third layout argument is cmc7Layout10,
   * not cmc7Layout2.
   */
  @NonNull
  public final CustomCmcLayout cmc7Layout0;

  @NonNull
  public final CustomCmcLayout cmc7Layout1;

  @NonNull
  public final CustomCmcLayout cmc7Layout10;

  @NonNull
  public final CustomCmcLayout cmc7Layout11;

  @NonNull
  public final CustomCmcLayout cmc7Layout12;

  @NonNull
  public final CustomCmcLayout cmc7Layout13;

  @NonNull
  public final CustomCmcLayout cmc7Layout14;

  @NonNull
  public final CustomCmcLayout cmc7Layout15;

  @NonNull
  public final CustomCmcLayout cmc7Layout16;

  @NonNull
  public final CustomCmcLayout cmc7Layout17;

  @NonNull
  public final CustomCmcLayout cmc7Layout18;

  @NonNull
  public final CustomCmcLayout cmc7Layout19;

  @NonNull
  public final CustomCmcLayout cmc7Layout2;

  @NonNull
  public final CustomCmcLayout cmc7Layout20;

  @NonNull
  public final CustomCmcLayout cmc7Layout21;

  @NonNull
  public final CustomCmcLayout cmc7Layout22;

  @NonNull
  public final CustomCmcLayout cmc7Layout23;

  @NonNull
  public final CustomCmcLayout cmc7Layout24;

  @NonNull
  public final CustomCmcLayout cmc7Layout25;

  @NonNull
  public final CustomCmcLayout cmc7Layout26;

  @NonNull
  public final CustomCmcLayout cmc7Layout27;

  @NonNull
  public final CustomCmcLayout cmc7Layout28;

  @NonNull
  public final CustomCmcLayout cmc7Layout29;

  @NonNull
  public final CustomCmcLayout cmc7Layout3;

  @NonNull
  public final CustomCmcLayout cmc7Layout30;

  @NonNull
  public final CustomCmcLayout cmc7Layout4;

  @NonNull
  public final CustomCmcLayout cmc7Layout5;

  @NonNull
  public final CustomCmcLayout cmc7Layout6;

  @NonNull
  public final CustomCmcLayout cmc7Layout7;

  @NonNull
  public final CustomCmcLayout cmc7Layout8;

  @NonNull
  public final CustomCmcLayout cmc7Layout9;

  /**
   * code1Layout and code2Layout are CustomCmcLayouts kept outside the numbered series and come
   * after cmc7Layout9 in the parameter list.
   */
  @NonNull
  public final CustomCmcLayout code1Layout;

  @NonNull
  public final CustomCmcLayout code2Layout;

  /**
   * The included action bar's own binding, taken as the last constructor argument.
   */
  @NonNull
  public final ActionBarBinding actionBar;

  /**
   * Takes forty-six view arguments after the three base values: ten Buttons, two ImageButtons,
   * thirty-three CustomCmcLayouts and the ActionBarBinding. Since many share a type, swapping two
   * arguments of the same type still compiles, so callers must keep the exact order.
   */
  public ValidateCmc7Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn0, Button btn1, Button btn2, Button btn3, Button btn4, Button btn5, Button btn6,
      Button btn7, Button btn8, Button btn9, ImageButton btnBack, ImageButton btnNext,
      CustomCmcLayout cmc7Layout0, CustomCmcLayout cmc7Layout1, CustomCmcLayout cmc7Layout10,
      CustomCmcLayout cmc7Layout11, CustomCmcLayout cmc7Layout12, CustomCmcLayout cmc7Layout13,
      CustomCmcLayout cmc7Layout14, CustomCmcLayout cmc7Layout15, CustomCmcLayout cmc7Layout16,
      CustomCmcLayout cmc7Layout17, CustomCmcLayout cmc7Layout18, CustomCmcLayout cmc7Layout19,
      CustomCmcLayout cmc7Layout2, CustomCmcLayout cmc7Layout20, CustomCmcLayout cmc7Layout21,
      CustomCmcLayout cmc7Layout22, CustomCmcLayout cmc7Layout23, CustomCmcLayout cmc7Layout24,
      CustomCmcLayout cmc7Layout25, CustomCmcLayout cmc7Layout26, CustomCmcLayout cmc7Layout27,
      CustomCmcLayout cmc7Layout28, CustomCmcLayout cmc7Layout29, CustomCmcLayout cmc7Layout3,
      CustomCmcLayout cmc7Layout30, CustomCmcLayout cmc7Layout4, CustomCmcLayout cmc7Layout5,
      CustomCmcLayout cmc7Layout6, CustomCmcLayout cmc7Layout7, CustomCmcLayout cmc7Layout8,
      CustomCmcLayout cmc7Layout9, CustomCmcLayout code1Layout, CustomCmcLayout code2Layout,
      ActionBarBinding actionBar) {
    // The base ViewDataBinding constructor runs first with the binding component, root and local
    // field count; each view field is then set once.
    super(_bindingComponent, _root, _localFieldCount);
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.cmc7Layout0 = cmc7Layout0;
    this.cmc7Layout1 = cmc7Layout1;
    this.cmc7Layout10 = cmc7Layout10;
    this.cmc7Layout11 = cmc7Layout11;
    this.cmc7Layout12 = cmc7Layout12;
    this.cmc7Layout13 = cmc7Layout13;
    this.cmc7Layout14 = cmc7Layout14;
    this.cmc7Layout15 = cmc7Layout15;
    this.cmc7Layout16 = cmc7Layout16;
    this.cmc7Layout17 = cmc7Layout17;
    this.cmc7Layout18 = cmc7Layout18;
    this.cmc7Layout19 = cmc7Layout19;
    this.cmc7Layout2 = cmc7Layout2;
    this.cmc7Layout20 = cmc7Layout20;
    this.cmc7Layout21 = cmc7Layout21;
    this.cmc7Layout22 = cmc7Layout22;
    this.cmc7Layout23 = cmc7Layout23;
    this.cmc7Layout24 = cmc7Layout24;
    this.cmc7Layout25 = cmc7Layout25;
    this.cmc7Layout26 = cmc7Layout26;
    this.cmc7Layout27 = cmc7Layout27;
    this.cmc7Layout28 = cmc7Layout28;
    this.cmc7Layout29 = cmc7Layout29;
    this.cmc7Layout3 = cmc7Layout3;
    this.cmc7Layout30 = cmc7Layout30;
    this.cmc7Layout4 = cmc7Layout4;
    this.cmc7Layout5 = cmc7Layout5;
    this.cmc7Layout6 = cmc7Layout6;
    this.cmc7Layout7 = cmc7Layout7;
    this.cmc7Layout8 = cmc7Layout8;
    this.cmc7Layout9 = cmc7Layout9;
    this.code1Layout = code1Layout;
    this.code2Layout = code2Layout;
    this.actionBar = actionBar;
  }

  /**
   * Implemented by the subclass; this class keeps no view model field.
   */
  public abstract void setViewModel(@Nullable ValidateCmc7ViewModel viewModel);
}
