/*
 * Injects the event bus into S2pFcmService's repository field.
 */
package app.injection;

import app.event.EventBus;

import brarero.tn.scantopayv2.S2pFcmService;

public final class S2pFcmServiceInjector {

  public static void setComponent(S2pFcmService instance, EventBus component) {
    instance.repository = component;
  }
}
