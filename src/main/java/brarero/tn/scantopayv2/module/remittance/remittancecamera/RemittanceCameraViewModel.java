package brarero.tn.scantopayv2.module.remittance.remittancecamera;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.DocumentOCRModel;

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

    /**
     * Recognition answered OK and added the cheque last: a partial reading (an unread CMC7
     * character or amount) goes to the correction.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            DocumentOCRModel document = ScanToPay.getInstance().getLastDocument();
            navigator.openDocumentCheck((document.getCmc7Z4() + document.getCmc7Z3() + document.getCmc7Z2()).contains("?") || document.getAmount() == 0);
        }
    }

}
