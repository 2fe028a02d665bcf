package brarero.tn.scantopayv2.module.remittance.remittancecamera;

import android.app.Application;

import androidx.annotation.NonNull;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public class RemittanceCameraViewModel extends BaseViewModel {

    public RemittanceCameraViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Releasing the camera here only navigates to the add-new-remittance screen.
     */
    public void releaseCamera() {
        navigator.openAddNewRemittance();
    }

}
