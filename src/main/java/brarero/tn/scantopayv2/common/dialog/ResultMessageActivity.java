/*
 * Shows a result screen whose status, title, button text and description all come from the
 * launching intent's extras, bound once in onCreate. The button passes the intent's request code
 * to ResultMessageViewModel.onButtonClick, which chooses where the app goes next.
 */
package brarero.tn.scantopayv2.common.dialog;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;

import app.databinding.ResultMessageBinding;
import app.ui.base2.BaseActivity;

/**
 * Full-screen result message (status icon, title, description, one button), opened through
 * ActivityNavigator.openResultMessage.
 */
public class ResultMessageActivity extends BaseActivity<ResultMessageViewModel> {

    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESCRIPTION = "description";
    public static final String EXTRA_BUTTON = "button";
    public static final String EXTRA_REQUEST_CODE = "request_code";

    public ResultMessageBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        binding = DataBindingUtil.setContentView(this, R.layout.result_message_layout);
        binding.setViewModel(getViewModel());
        binding.setResultCode(intent.getIntExtra(EXTRA_STATUS, 0));
        binding.setTitleText(intent.getStringExtra(EXTRA_TITLE));
        binding.setButtonText(intent.getStringExtra(EXTRA_BUTTON));
        binding.descriptionTextView.setText(intent.getStringExtra(EXTRA_DESCRIPTION));
        // A missing request code reads as 0, which matches no case in onButtonClick, so the button
        // takes the default branch and finishes with OK.
        int requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, 0);
        // The lambda keeps the code read above, so every click sends that same value.
        binding.actionButton.setOnClickListener(v -> getViewModel().onButtonClick(requestCode));
    }
}
