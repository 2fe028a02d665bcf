/*
 * Supplies the toolbar view model for the remittance image screen and adds nothing but a fixed
 * value returned as the toolbar title.
 */
package brarero.tn.scantopayv2.module.remittance.details.remittanceimage;

import android.app.Application;

import androidx.annotation.NonNull;

import brarero.tn.scantopayv2.common.base.toolbar.BaseToolbarViewModel;

public class ImagesRemittanceViewModel extends BaseToolbarViewModel {
    public ImagesRemittanceViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public int getToolbarTitle() {
        return 13;
    }

}
