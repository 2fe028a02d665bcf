package brarero.tn.scantopayv2.module.remittance.sendremittance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sdk.stp.data.ScanToPay;

import app.databinding.ValidationRemittanceBinding;
import app.scan.util.UiUtils;
import app.theme.ThemeColors;
import app.ui.base2.BaseActivity;

/**
 * Activity displayed during the remittance validation step.
 *
 * <h3>Responsibility</h3>
 * <p>This screen is used to:</p>
 * <ul>
 *     <li>Inform the user that the remittance is being processed.</li>
 *     <li>Create the remittance using the selected account.</li>
 *     <li>Display the current validation status:
 *         <ul>
 *             <li>loading</li>
 *             <li>success</li>
 *             <li>error</li>
 *         </ul>
 *     </li>
 * </ul>
 *
 * <h3>Bottom sheet behavior</h3>
 * <p>A {@link BottomSheetBehavior} is used to display a bottom panel.</p>
 * <ul>
 *     <li>The sheet is expanded only when the group model provides a logo path.</li>
 *     <li>It is collapsed with no peek height when the remittance creation fails.</li>
 * </ul>
 *
 * <h3>Result propagation</h3>
 * <p>When the result code {@code 1008} is received, the remittance creation
 * is requested again for the selected account.</p>
 *
 * <p>Status messages shown to the user include:</p>
 * <ul>
 *     <li>{@code remise_with_success}</li>
 *     <li>{@code error_validation_remise}</li>
 * </ul>
 */
public class ValidationRemittanceActivity extends BaseActivity<ValidationRemittanceViewModel> {

    public ValidationRemittanceBinding binding;

    public BottomSheetBehavior bottomSheetBehavior;

    public String accountId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the launching intent has no "account_id" extra; then no remittance is
        // created here, and the 1008 result in onActivityResult does not retry either.
        accountId = getIntent().getStringExtra("account_id");
        // Stored for proceedWithBankCode, which passes it on to the tutorial screen; it stays null
        // when the "code_bank" extra is absent.
        getViewModel().bankCode.setValue(getIntent().getStringExtra("code_bank"));
        // The binding must be built before the observer is registered, because restartActivity
        // dereferences binding and bottomSheetBehavior.
        initBinding();
        observeValidationResult();
        if (accountId != null)
            getViewModel().createRemittance(accountId);
    }

    /**
     * Back navigation is disabled on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Theme is re-applied on every resume; this relies on onCreate having already inflated the
        // binding.
        onReady();
    }

    /**
     * Updates the bottom margin of {@code coordinatorLayout} according to the
     * visibility of the system navigation bar.
     *
     * <p>The bottom margin is set to the navigation bar height only when the
     * navigation bar is visible, and cleared when it is hidden.</p>
     *
     * @param visibility the system UI visibility flags used to determine whether
     *                   the navigation bar is shown
     */
    private void updateSystemUiPadding(final int visibility) {
        // A clear hide-navigation bit means the bar is showing, so the layout keeps a bottom
        // margin equal to its height.
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            UiUtils.setViewMargins(
                    binding.coordinatorLayout,
                    0,
                    0,
                    0,
                    UiUtils.getNavigationBarHeight(ValidationRemittanceActivity.this)
            );
        } else {
            UiUtils.setViewMargins(binding.coordinatorLayout, 0, 0, 0, 0);
        }
    }

    /**
     * Applies the current theme to status bar elements and UI components.
     *
     * <p>Updates text colors, status bar color, and submit button appearance
     * based on the active theme configuration.</p>
     */
    @Override
    public void onReady() {
        super.onReady();
        // In light mode the title keeps the color from the layout.
        if (ThemeColors.getInstance().isDarkMode())
            ThemeColors.applyTextColor(binding.validationTitle, this);
        ThemeColors.setStatusBarColor(this, ThemeColors.getInstance().getStatusBarColor());
        // Button text is black on a light primary color and white otherwise, so it stays readable.
        ThemeColors.styleButton(binding.submitButton, ThemeColors.getInstance().isPrimaryColorLight() ? "#000000" : "#FFFFFF", ThemeColors.getInstance().getPrimaryColor());
    }

    /**
     * Inflates the layout and binds the view model to the binding object.
     *
     * <p>Also registers a system UI visibility listener to adjust the layout
     * margin and initializes the bottom sheet.</p>
     */
    public final void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_validation_remise);
        binding.setValidationViewModel(getViewModel());
        // The margin is adjusted only when the visibility flags change; nothing applies it at
        // start-up.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::updateSystemUiPadding);
        initBottomSheet();
    }

    /**
     * Initializes and configures the bottom sheet used to display
     * the remittance validation processing state.
     */
    public final void initBottomSheet() {
        ThemeColors.setStatusBarColor(this, ThemeColors.getInstance().getStatusBarColor());
        binding.validationIcon.setImageResource(R.drawable.ic_upload);
        if (ThemeColors.getInstance().isDarkMode())
            ThemeColors.tintImage(binding.validationIcon, "#868889");
        binding.validationTitle.setText(getString(R.string.remise_loading));
        bottomSheetBehavior = BottomSheetBehavior.from(binding.actionBarLayout.bottomSheet);
        // Peek height is zeroed first, so with no logo path the early return below leaves no
        // visible strip.
        bottomSheetBehavior.setPeekHeight(0);
        if (ScanToPay.getInstance().getGroupModel().getLogoPath() == null)
            return;
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // 36 dp is converted for the screen density, for example 108 px at density 3.0.
        bottomSheetBehavior.setPeekHeight(UiUtils.dpToPx(this, 36.0F));
        binding.actionBarLayout.setLogoUrl("http://app-server.example/" + ScanToPay.getInstance().getGroupModel().getLogoPath());
    }

    /**
     * Starts observing the remittance creation result.
     */
    private void observeValidationResult() {
        // Runs for every value posted to validationResult, including the new result after a 1008
        // retry.
        getViewModel().validationResult.observe(this, this::restartActivity);
    }

    /**
     * Refreshes the UI based on the remittance creation result.
     *
     * <p>Shows the submit button and displays:</p>
     * <ul>
     *     <li>a success icon and message if creation succeeded</li>
     *     <li>an error icon and message if creation failed, collapsing the bottom sheet</li>
     * </ul>
     */
    private void restartActivity(final Boolean success) {
        // Removes the dark-mode tint set in initBottomSheet, so the result icons show their own
        // colors.
        binding.validationIcon.clearColorFilter();
        // The button becomes visible even for a null result, while the loading icon and text stay
        // unchanged.
        binding.submitButton.setVisibility(View.VISIBLE);
        if (success != null) {
            if (success) {
                binding.validationIcon.setImageResource(R.drawable.ic_success);
                binding.validationTitle.setText(getString(R.string.remise_with_success));
                binding.submitButton.setText(getString(R.string.comment_poster_cheques));
            } else {
                binding.validationIcon.setImageResource(R.drawable.ic_alert_result);
                binding.validationTitle.setText(getString(R.string.error_validation_remise));
                binding.submitButton.setText(getString(R.string.fermer));
                // On failure the sheet is collapsed with zero peek height, which hides it
                // completely; on success the sheet is left as it is.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomSheetBehavior.setPeekHeight(0);
            }
        }
    }

    /**
     * Handles the activity result returned after launching another screen.
     *
     * <p>If the result code is {@code 1008} and an account ID is available,
     * a new remittance creation request is triggered.</p>
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1008 && accountId != null) {
            getViewModel().createRemittance(accountId);
        }
    }

}
