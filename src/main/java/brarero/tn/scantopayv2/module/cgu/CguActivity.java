/*
 * Shows the legal terms text in a scroll view and swaps between a floating confirm button and an
 * accept button depending on whether the user has scrolled to the end. onCreate starts the group
 * fetch, builds the binding, subscribes to the view model, then stores the two intent extras that
 * the view model's start action reads. The text first comes from the SDK's cached group model and
 * is replaced when the fetched legals arrive. Click events from the view model scroll the text to
 * the bottom.
 */
package brarero.tn.scantopayv2.module.cgu;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;

import app.ui.toolbar.ToolbarFragment;
import app.scan.util.UiUtils;
import app.theme.ThemeColors;
import app.databinding.CguBaseBinding;
import app.databinding.ToolbarBaseBinding;

public class CguActivity extends ToolbarFragment<CguViewModel> {

    public CguBaseBinding binding;

    private void showScrollButton() {
        binding.acceptButton.setVisibility(View.VISIBLE);
    }

    private void hideScrollButton() {
        binding.acceptButton.setVisibility(View.GONE);
    }

    /**
     * The message is ignored; any value on clickEvent triggers the scroll.
     */
    private void scrollToBottom(String message) {
        binding.cguScrollView.fullScroll(View.FOCUS_DOWN);
    }

    private void showText(String message) {
        // A null value leaves the text set by setupView in place.
        if (message != null) {
            binding.cguTextView.setText(UiUtils.fromHtmlCompat(message));
        }
    }

    /**
     * Registered on clickEvent alongside scrollToBottom, so one click runs two identical scrolls.
     */
    private void scrollToEnd(String message) {
        binding.cguScrollView.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModel().fetchBankGroup();
        setupView();
        observeViewModel();
        // Defaults are 1000 and true when the extras are absent, so the view model's start action
        // never sees null here.
        getViewModel().comingFrom.setValue(getIntent().getIntExtra("coming_from", 1000));
        getViewModel().showRgpd.setValue(getIntent().getBooleanExtra("show_rgpd", true));
    }

    @Override
    public void onResume() {
        super.onResume();
        onReady();
    }

    @Override
    public void onReady() {
        ThemeColors.applyImageTint(binding.includedActionBar.backIcon,
                ThemeColors.getGroupColors().getSecondaryColor());
        ThemeColors.applyButtonColors(binding.acceptButton,
                (ThemeColors.getGroupColors().isDarkMode()) ? "#000000" : "#FFFFFF",
                ThemeColors.getGroupColors().getSecondaryColor());
        ThemeColors.applyFabHexColors(binding.confirmButton,
                (!ThemeColors.getGroupColors().isDarkMode()) ? "#FFFFFF" : "#000000",
                ThemeColors.getGroupColors().getSecondaryColor());
    }

    @Override
    public ToolbarBaseBinding getBinding() {
        // Valid only after setupView has assigned binding.
        return binding.includedActionBar;
    }

    /**
     * The end is reached when the content's bottom is within the visible window, e.g. bottom 2000,
     * height 800, scrollY 1200 gives 2000 <= 2000. The 250 ms delay lets the floating button's
     * hide or show run before the accept button changes. Each call queues a new delayed task, so
     * fast scrolling can queue several.
     */
    public final void updateScrollButton() {
        Handler handler = new Handler();
        if (binding.cguScrollView.getChildAt(0).getBottom() <= (binding.cguScrollView.getHeight() + binding.cguScrollView.getScrollY())) {
            binding.confirmButton.hide();
            handler.postDelayed(this::showScrollButton, 250);
        } else {
            binding.confirmButton.show();
            handler.postDelayed(this::hideScrollButton, 250);
        }
    }

    public final void setupView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cgu);
        binding.setViewModel(getViewModel());
        binding.cguTextView.setText(UiUtils.fromHtmlCompat(
                ScanToPay.getInstance().getGroupModel().getLegals()));
        // Posted so the first check runs after layout, when the child's bottom and the view height
        // are known.
        binding.cguScrollView.post(this::updateScrollButton);
        binding.cguScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> updateScrollButton());
        observeScrollEvents();
    }

    /**
     * Called after setupView because both handlers dereference binding.
     */
    public final void observeViewModel() {
        getViewModel().clickEvent.observe(this, this::scrollToBottom);
        getViewModel().legals.observe(this, this::showText);
    }

    public final void observeScrollEvents() {
        getViewModel().clickEvent.observe(this, this::scrollToEnd);
    }

}
