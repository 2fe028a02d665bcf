/*
 * Exposes the welcome screen's two navigation actions, each a single call on the inherited
 * navigator.
 */
package brarero.tn.scantopayv2.module.welcome;

import android.app.Application;

import androidx.annotation.NonNull;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

/**
 * The Welcome view model.
 */
public class WelcomeViewModel extends BaseViewModel {

    public WelcomeViewModel(@NonNull Application application) {
        super(application);
    }




    //----------------------------------------------------------------------------------------------
    //  Navigation.
    //----------------------------------------------------------------------------------------------
    public void proceed() {
        // Opens sign-in directly, without the arguments that scheduleNavigation passes to openCgu.
        navigator.openSignIn();
    }

    public void scheduleNavigation() {
        // Passes 1000 and false unchanged to openCgu, which decides what they mean.
        navigator.openCgu(1000,false);

    }

}
