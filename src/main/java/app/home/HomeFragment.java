/*
 * Home screen fragment that binds its layout to the view model and tints the add button from the
 * current theme. onFragmentShown forwards to onFragmentReady, so the tint is reapplied each time
 * the fragment is shown and picks up any theme change.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;

import app.databinding.HomeFragmentBinding;
import app.theme.ThemeColors;
import app.ui.base.LoggingFragment;

import brarero.tn.scantopayv2.module.home.homefragment.HomeFragmentViewModel;

public class HomeFragment extends LoggingFragment<HomeFragmentViewModel> {
    public HomeFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        this.onFragmentReady();
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        // The hex color is picked for contrast: "#000000" when the secondary color is flagged
        // light, otherwise "#FFFFFF". It is passed together with the secondary color itself.
        ThemeColors.applyFabHexColors(binding.addButton, ThemeColors.getGroupModel2().getSecondaryColorLight() ? "#000000" : "#FFFFFF", ThemeColors.getGroupModel2().getSecondaryColor());
    }
}
