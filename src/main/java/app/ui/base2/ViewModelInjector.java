/*
 * Assigns the shared EventBus to a view model's repository field; AppComponentImpl calls this once
 * per view model.
 */
package app.ui.base2;

import app.event.EventBus;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public final class ViewModelInjector {

    public static void injectSession(BaseViewModel instance, EventBus eventBus) {
        instance.repository = eventBus;
    }

}
