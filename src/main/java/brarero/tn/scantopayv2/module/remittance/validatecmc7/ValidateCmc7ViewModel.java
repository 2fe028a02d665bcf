/*
 * Supplies the toolbar title of the CMC7 validation screen as a fixed value, passing the
 * application to the base toolbar view model.
 */
package brarero.tn.scantopayv2.module.remittance.validatecmc7;

import android.app.Application;

import androidx.annotation.NonNull;

import brarero.tn.scantopayv2.common.base.toolbar.BaseToolbarViewModel;

public class ValidateCmc7ViewModel extends BaseToolbarViewModel{

    public ValidateCmc7ViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public int getToolbarTitle() {
        return 17;
    }
}
