/*
 * Declares injection hooks for the application, a service and view models, plus an accessor that
 * returns the component's Gson instance.
 */
package app.di.component;

import com.google.gson.Gson;

import brarero.tn.scantopayv2.S2PApp;
import brarero.tn.scantopayv2.S2pFcmService;
import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public interface AppComponent {
    void injectApp(S2PApp app);

    void injectService(S2pFcmService service);

    void injectViewModel(BaseViewModel viewModel);

    Gson getAnalytics();

}
