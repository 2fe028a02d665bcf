/*
 * Runs the document camera screen for a new remittance on top of the SDK camera view. setupViews
 * enters immersive mode, inflates the layout, ties the check box to the flash, and routes camera
 * callbacks and the capture button to this activity. The lifecycle methods drive the view: onStart
 * starts the preview, onResume resumes it, reapplies the colors and starts detection, onPause
 * pauses it, and onDestroy stops detection. A captured image is left in ByteArrayHolder for the
 * treat-image screen, and both a denied permission and the back key return to the new-remittance
 * screen.
 */
package brarero.tn.scantopayv2.module.remittance.remittancecamera;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;
import com.sdk.stp.remiseCourrier.interfaces.ScanToPayCameraViewCallback;

import java.util.List;

import app.databinding.AbstractRemittanceCameraBinding;
import app.scan.util.UiUtils;
import app.session.ByteArrayHolder;
import app.theme.ThemeColors;
import app.ui.base2.BaseActivity;

public class RemittanceCameraActivity extends BaseActivity<RemittanceCameraViewModel>
        implements ScanToPayCameraViewCallback, CompoundButton.OnCheckedChangeListener {
    private AbstractRemittanceCameraBinding binding;

    @Override
    public void onReady() {
        super.onReady();
        // Capture button colors follow the theme: black for a light theme and white otherwise,
        // together with the theme's primary color. This runs again on every onResume.
        ThemeColors.applyFabHexColors(
                binding.captureButton,
                ThemeColors.getCurrentTheme().isLightTheme() ? "#000000" : "#FFFFFF",
                ThemeColors.getCurrentTheme().getPrimaryColor()
        );
    }

    private void setupViews() {
        UiUtils.setImmersiveMode(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_deposit_camera);
        binding.setViewModel(getViewModel());
        binding.cameraView.setEnabled(true);
        // The check box starts in the camera view's current flash state before its listener is
        // attached, so setting it here does not toggle the flash.
        binding.consentCheckBox.setChecked(binding.cameraView.isFlashEnabled());
        binding.consentCheckBox.setOnCheckedChangeListener(this);
        binding.cameraView.setScanToPayCameraViewCallback(this);
        binding.captureButton.setOnClickListener(this::capturePicture);
    }

    private void capturePicture(View view) {
        binding.cameraView.takePicture();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling: the activity is not finished here, and the view
        // model navigates to the new-remittance screen instead.
        getViewModel().releaseCamera();
    }

    @Override
    public void onCameraViewDocumentCaptured(byte[] bytes) {
        // The image bytes are stored in the shared holder before navigating, so they are already
        // in place when the treat-image screen is opened.
        ByteArrayHolder.getInstance().setBytes(bytes);
        navigator.openTreatImage();
    }

    @Override
    public void onCameraViewError(int errorCode) {
        // error_API is the fallback for any code not listed, such as 1 or 6; codes 2 to 5 select
        // the camera-specific strings.
        int errorMessage=R.string.error_API;
        switch (errorCode) {
            case 2:
                errorMessage=R.string.cameraTakePictureError;
                break;
            case 3:
                errorMessage= R.string.cameraInitError;
                break;
            case 4:
                errorMessage= R.string.cameraDetectorError;
                break;
            case 5:
                errorMessage=R.string.cameraNotExistError;
                break;
        }
        Toast.makeText(this, getResources().getString(errorMessage), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCameraViewPermissionDenied(List<String> list) {
        navigator.openAddNewRemittance();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a toggle whose id is treatdocument_flash changes the flash mode; any other button
        // is ignored.
        if (buttonView.getId() == R.id.treatdocument_flash) {
            binding.cameraView.updateFlashMode(isChecked);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.cameraView.stopDetection();
    }

    @Override
    public void onPause() {
        binding.cameraView.onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        binding.cameraView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once the result is forwarded to the camera view, detection restarts and immersive mode
        // is applied again.
        binding.cameraView.startDetection();
        UiUtils.setImmersiveMode(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        binding.cameraView.onResume();
        onReady();
        binding.cameraView.startDetection();
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.cameraView.startCameraPreview();
    }
}
