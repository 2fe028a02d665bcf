/*
 * Supplies the tutorial's first-step screen with a view model that adds nothing to BaseViewModel
 * and only passes the application through.
 */
package brarero.tn.scantopayv2.module.tutorial.firststep;

import android.app.Application;

import androidx.annotation.NonNull;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public class TutorialFragmentViewModel extends BaseViewModel {
    public TutorialFragmentViewModel(@NonNull Application application) {
        super(application);
    }
}
