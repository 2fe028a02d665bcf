package brarero.tn.scantopayv2.module.remittance.treatimage;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.DocumentOCRModel;
import com.sdk.stp.remiseCourrier.interfaces.CaptureCallback;

import app.databinding.TreatImageBinding;
import app.session.ByteArrayHolder;
import app.session.CustomerHolder;
import app.theme.ThemeColors;
import app.ui.base2.BaseActivity;

/**
 * Activity responsible for processing a captured image.
 *
 * <p>It initializes the image recognition process using the captured image bytes,
 * observes recognition callbacks, and handles the UI feedback based on the result.</p>
 *
 * <p>If the image is fully or partially recognized, the activity closes through
 * the back navigator. Otherwise, it displays an appropriate error message and
 * a retry button.</p>
 */
public class TreatImageActivity extends BaseActivity<TreatImageViewModel> implements CaptureCallback {

    /**
     * Set in OnCaptureError before captureResult turns false, so showCaptureResult always reads
     * the message for the current error.
     */
    @StringRes
    public int errorMessageRes;

    public TreatImageBinding binding;

    /**
     * Null until a failure is shown. The retry listener that uses it is attached only after it is
     * created.
     */
    public FirebaseAnalytics analytics;

    /**
     * Called when the activity is first created.
     *
     * <p>Initializes the UI, starts the document recognition process,
     * and starts observing capture results.</p>
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            errorMessageRes = savedInstanceState.getInt("errorMessageRes");
        }
        // Inflates the layout, so it must run before anything touches binding.
        startRecognition();
        // If the SDK calls back during startRecognition, the false value is already stored and
        // LiveData delivers it to this observer once the activity is started.
        observeCaptureResult();
    }

    /**
     * Back navigation is disabled on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("errorMessageRes", errorMessageRes);
    }

    /**
     * Called when the activity resumes. Reapplies the current UI theme.
     */
    @Override
    public void onResume() {
        super.onResume();
        onReady();
    }

    /**
     * Applies theme-based styling to the UI components, including
     * text color, icons and status bar appearance.
     */
    @Override
    public void onReady() {
        super.onReady();
        // With no theme or no status bar color, all styling below is skipped, including the
        // dark-mode text and icon colors.
        if (ThemeColors.getInstance() != null && ThemeColors.getInstance().getStatusBarColor() != null) {
            ThemeColors.setStatusBarColor(this, ThemeColors.getInstance().getStatusBarColor());
            if (ThemeColors.getInstance().isDarkMode()) {
                ThemeColors.applyTextColor(binding.titleText, this);
                ThemeColors.applyTextColor(binding.resultMessageText, this);
                ThemeColors.tintImage(binding.validationIcon, "#868889");
            }
        }
    }

    /**
     * Observes the capture result from the ViewModel and updates the UI accordingly.
     */
    private void observeCaptureResult() {
        getViewModel().captureResult.observe(this, this::showCaptureResult);
    }

    /**
     * Displays the image processing result to the user.
     *
     * <p>If the processing succeeded, no UI update is performed.
     * If it failed, it shows an error message, an icon,
     * and a retry button.</p>
     *
     * @param captureSuccess {@code true} if image processing succeeded,
     *                       {@code false} otherwise
     */
    private void showCaptureResult(final Boolean captureSuccess) {
        // Null is the initial state. This screen never sets true, because a success closes it
        // through the back navigator instead.
        if (captureSuccess == null || captureSuccess) {
            return;
        }
        binding.resultMessageText.setVisibility(View.VISIBLE);
        binding.resultMessageText.setText(errorMessageRes);
        // Only the unrecognised-check message loses its top margin; the left, right and bottom
        // margins are kept.
        if (errorMessageRes == R.string.dialogErrorUnrecognisedCheck) {
            ConstraintLayout.LayoutParams resultMessageParams = (ConstraintLayout.LayoutParams) binding.resultMessageText.getLayoutParams();
            resultMessageParams.setMargins(resultMessageParams.leftMargin, 0, resultMessageParams.rightMargin, resultMessageParams.bottomMargin);
            binding.resultMessageText.setLayoutParams(resultMessageParams);
        }
        binding.resultMessageIcon.setVisibility(View.VISIBLE);
        binding.buttonNext.setVisibility(View.VISIBLE);
        binding.buttonNext.setText(R.string.reessayer);
        ThemeColors.styleButton(binding.buttonNext, ThemeColors.getInstance().isPrimaryColorLight() ? "#000000" : "#FFFFFF", ThemeColors.getInstance().getPrimaryColor());
        ConstraintLayout.LayoutParams buttonNextParams = (ConstraintLayout.LayoutParams) binding.buttonNext.getLayoutParams();
        binding.buttonNext.setLayoutParams(buttonNextParams);
        binding.validationIcon.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.GONE);
        // Created here so that it exists before the retry listener attached below can fire.
        analytics = FirebaseAnalytics.getInstance(this);
        binding.buttonNext.setOnClickListener(this::onRetryClick);
    }

    /**
     * Handles the retry action when image processing fails.
     *
     * <p>Checks camera permissions, optionally logs analytics event,
     * and navigates back to the camera screen.</p>
     *
     * @param v View clicked by the user
     */
    private void onRetryClick(final View v) {
        checkCameraPermission();
        // The event is logged only when the customer has analytics enabled.
        if (CustomerHolder.getInstance().getCustomer().isAnalyticsEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "appareil_photo");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "appareil_photo");
            bundle.putString("full_text", "appareil_photo");
            analytics.logEvent("appareil_photo", bundle);
        }
        backNavigator.openCamera();
    }

    /**
     * Starts document recognition using the captured image.
     *
     * <p>The image data is retrieved from {@link ByteArrayHolder} and passed
     * to the recognition SDK for processing.</p>
     */
    public final void startRecognition() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_treat_image);
        initTheme();
        byte[] capturedBytes = ByteArrayHolder.getInstance().getBytes();
        // The SDK receives its own copy, independent of the array held by ByteArrayHolder.
        byte[] bytes = capturedBytes != null ? capturedBytes.clone() : null;
        // The holder is cleared, so the capture is used once; a later start finds null and begins
        // no recognition.
        ByteArrayHolder.getInstance().setBytes(null);
        // Without bytes no callback ever fires, so the screen stays in its initial state.
        if (bytes != null)
            ScanToPay.getInstance().newDocumentRecognition(bytes, this);
    }

    /**
     * Initializes the UI theme.
     */
    public final void initTheme() {
        onReady();
    }

    /**
     * Called when image capture fails.
     *
     * <p>Sets the appropriate error message depending on the failure code
     * and updates the ViewModel result.</p>
     *
     * @param errorCode error code returned by the recognition SDK
     */
    @Override
    public void OnCaptureError(final int errorCode) {
        // Codes 0 to 2 and every unlisted code share the unrecognised-check message; only 3 maps
        // to the already-existing check message.
        switch (errorCode) {
            case 0:
            case 1:
            case 2:
                errorMessageRes = R.string.dialogErrorUnrecognisedCheck;
                break;
            case 3:
                errorMessageRes = R.string.check_already_exist;
                break;
            default:
                errorMessageRes = R.string.dialogErrorUnrecognisedCheck;
        }
        getViewModel().captureResult.setValue(false);
    }

    /**
     * Called when the image is fully processed successfully.
     *
     * <p>Closes the screen through the back navigator.</p>
     */
    @Override
    public void OnCaptureFullDataSucess(final DocumentOCRModel documentOCRModel) {
        // Both full and partial recognition finish with OK; the OCR model passed in is not used
        // here.
        backNavigator.finishWithOk();
    }

    /**
     * Called when image data is detected but not fully recognized.
     *
     * <p>Closes the screen through the back navigator.</p>
     */
    @Override
    public void OnCapturePartialDataSucess(final DocumentOCRModel documentOCRModel) {
        backNavigator.finishWithOk();
    }

    /**
     * Handles camera permission result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
