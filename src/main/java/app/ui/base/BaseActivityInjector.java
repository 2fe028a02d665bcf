package app.ui.base;

import app.navigation.ActivityNavigator;

public final class BaseActivityInjector {

  /**
   * Writes the navigator into BaseActivity's public dialogManager field.
   */
  public static void setDialogManager(BaseActivity instance, ActivityNavigator dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
