/*
 * Injects the event bus into S2PApp's repository field.
 */
package app.injection;

import app.event.EventBus;

import brarero.tn.scantopayv2.S2PApp;

public final class S2PAppInjector {

  public static void setAppComponent(S2PApp instance, EventBus appComponent) {
    instance.repository = appComponent;
  }
}
