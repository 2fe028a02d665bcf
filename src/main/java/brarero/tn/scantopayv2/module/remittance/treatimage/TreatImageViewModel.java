package brarero.tn.scantopayv2.module.remittance.treatimage;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

/**
 * ViewModel responsible for managing the image processing state
 * within the remittance workflow.
 *
 * <h3>Responsibility</h3>
 * <p>This ViewModel exposes the result of the image capture and recognition process,
 * allowing the UI to react accordingly.</p>
 *
 * <h3>State</h3>
 * <ul>
 *     <li><b>false</b> → processing failed or document not recognized</li>
 *     <li><b>null</b> → initial state</li>
 * </ul>
 */
public class TreatImageViewModel extends BaseViewModel {

    /**
     * Only OnCaptureError sets a value, and it sets false. Success closes the screen instead, so
     * true never appears.
     */
    public MutableLiveData<Boolean> captureResult = new MutableLiveData<>();

    public TreatImageViewModel(@NonNull Application application) {
        super(application);
    }

}
