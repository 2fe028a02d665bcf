/*
 * Base for activities: onCreate sets up the session helper, builds and injects the component,
 * prepares a loading overlay and registers with the SDK singleton, whose errors come back as
 * result dialogs through onMessage and onDone. setLoadingVisible attaches or removes the overlay
 * on the content root, and a back press first tries to dismiss it. While paused the window is
 * marked secure; resuming clears that flag.
 */
package app.ui.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;

import app.callbacks.StringCallback;
import app.callbacks.VoidCallback;
import app.di.component.ActivityInjector;
import app.di.component.ActivityInjectorImpl;
import app.di.providers.ActivityNavigatorFactory;
import app.navigation.ActivityNavigator;
import app.scan.util.UiUtils;
import app.theme.AppSessionHelper;
import app.theme.ThemeColors;

import brarero.tn.scantopayv2.S2PApp;

public abstract class BaseActivity extends AppCompatActivity implements StringCallback, VoidCallback {
  public ActivityInjector component;
  public View loadingView;
  public ViewGroup rootView;
  public ActivityNavigator dialogManager;
  /** The same navigator as dialogManager, under the names the screens use. */
  public ActivityNavigator navigator;
  public ActivityNavigator backNavigator;

  @Override
  public void onMessage(String message) {
    // Null or empty messages are ignored, and so is a destroyed screen, whose subscription stays.
    // Otherwise a result dialog with code 1007 and a logout button is opened.
    if (message!=null && !message.isEmpty() && !isDestroyed()){
      dialogManager.openResultMessage(3, "",message, getApplication().getString(R.string.logout), 1007);
    }
  }

  @Override
  public void onDone() {
    if (!isDestroyed()) {
      // Like onMessage but without a message check; code 1008 and a retry button set this dialog
      // apart from the logout one.
      dialogManager.openResultMessage(3, getString(R.string.no_internet), getString(R.string.no_internet_message), getApplication().getString(R.string.reessayer), 1008);
    }
  }

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
  }

  public ActivityInjector getComponent() {

    // Built once and cached, with a navigator factory bound to this activity and the app-wide
    // component.
    if (component == null) {
      component = ActivityInjectorImpl.builder().setModule(new ActivityNavigatorFactory(this)).setAppComponent(S2PApp.getComponent()).build();
    }
    return component;
  }

  public ActivityNavigator getDialogManager() {
    return dialogManager;
  }

  public final void initLoadingView() {
    rootView = findViewById(android.R.id.content);
    // Inflated against the content root for its layout params but not attached; consuming every
    // touch keeps the screen beneath from reacting while it shows.
    loadingView = LayoutInflater.from(this).inflate(R.layout.layout_loading, rootView, false);
    loadingView.setOnTouchListener((v, event) -> true);
  }

  /**
   * Dismisses the loading view if it is visible.
   */
  public boolean dismissLoading() {
    // Only an attached overlay whose tag is Boolean true counts as visible; a null tag means
    // nothing is dismissed.
    if (loadingView.isAttachedToWindow() &&
            loadingView.getTag() != null &&
            (boolean) loadingView.getTag()) {
      setLoadingVisible(false);
      return true;
    }
    return false;
  }

  public void showToast(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
  }



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppSessionHelper.setUp(this);
    getComponent().inject(this);
    initLoadingView();

    // Dark status-bar icons are requested only on API 23 and later when the theme's value is
    // non-null and true; setSystemUiVisibility replaces the other visibility flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ThemeColors.getGroupModel2() != null
            && ThemeColors.getGroupModel2().getLightStatusBar() != null && ThemeColors.getGroupModel2().getLightStatusBar()) {
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    // The activity itself is passed as both listeners.
    ScanToPay.getInstance().refreshTokenErrorListener(this);
    ScanToPay.getInstance().noInternetListener(this);

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && dismissLoading()) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onPause() {
    super.onPause();
    // FLAG_SECURE keeps the paused window out of screenshots and non-secure displays such as the
    // recent-apps preview.
    getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
    );
  }


  @Override
  public void onResume() {
    super.onResume();
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
  }


  public void setLoadingVisible(boolean showLoading) {
    synchronized (S2PApp.getComponent()) {
      if (!isDestroyed()) {

        // Removing first means showing twice never adds the view twice, and removing a non-child
        // does nothing. The lock serialises this with other code locking the app component.
        rootView.removeView(loadingView);

        if (showLoading) {
          rootView.addView(loadingView);
          UiUtils.hideKeyboard(this);
        }
      }
    }
  }
}
