/*
 * Help screen that asks the view model to load bank groups each time the fragment is shown, then
 * renders the group's legal text as HTML in the web view. The observer is registered in
 * onCreateView against the view lifecycle, so results arriving after the view is destroyed are not
 * delivered. initView sets the fixed version label and makes the web view visible before any
 * content arrives.
 */
package app.help.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;
import com.sdk.stp.data.models.GroupModel;

import app.databinding.HelpBinding;
import app.scan.util.UiUtils;
import app.ui.base.LoggingFragment;

import brarero.tn.scantopayv2.module.help.HelpViewModel;

public class HelpBannerFragment extends LoggingFragment<HelpViewModel> {
    public HelpBinding binding;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help, container, false);
        binding.setViewModel(getViewModel());
        initView();
        observeViewModel3();
        return binding.getRoot();
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        // Reloads on every show; the result comes back through the bankGroup observer instead of a
        // return value.
        getViewModel().loadBankGroups();
    }

    private void observeViewModel3() {
        getViewModel().bankGroup.observe(getViewLifecycleOwner(), this::showBanner);
    }

    private void showBanner(GroupModel groupModel) {
        // A null group or missing legals leaves the web view's current content unchanged.
        if (groupModel != null) {
            if (groupModel.getLegals() != null) {
                UiUtils.loadHtmlContent(binding.webView, groupModel.getLegals());
            }
        }
    }


    public final void initView() {
        binding.setText("Version 3.1.10");
        binding.webView.setVisibility(View.VISIBLE);
    }
}
