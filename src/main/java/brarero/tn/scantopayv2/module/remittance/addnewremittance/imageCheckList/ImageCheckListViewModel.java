/*
 * Supplies the toolbar title value for the image checklist screen and adds nothing else to the
 * base toolbar view model.
 */
package brarero.tn.scantopayv2.module.remittance.addnewremittance.imageCheckList;

import android.app.Application;

import androidx.annotation.NonNull;

import brarero.tn.scantopayv2.common.base.toolbar.BaseToolbarViewModel;

public class ImageCheckListViewModel extends BaseToolbarViewModel {

    public ImageCheckListViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public int getToolbarTitle() {
        return 14;
    }
}
