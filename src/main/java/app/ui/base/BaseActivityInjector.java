package app.ui.base;

import app.navigation.ActivityNavigator;

public final class BaseActivityInjector {

  /**
   * Writes the navigator into BaseActivity's dialogManager, navigator and backNavigator fields.
   */
  public static void setDialogManager(BaseActivity instance, ActivityNavigator dialogManager) {
    instance.dialogManager = dialogManager;
    instance.navigator = dialogManager;
    instance.backNavigator = dialogManager;
  }
}
