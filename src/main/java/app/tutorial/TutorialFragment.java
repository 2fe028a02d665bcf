/*
 * Builds one tutorial page, chosen by the "position" argument. Position 1 shows step two, position
 * 2 shows step three and records a tutorial-finished analytics event when the current customer has
 * analytics enabled, and any other value shows step one. When the theme asks for dark text, the
 * three text views are switched to the dark text color before their content is set.
 */
package app.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.databinding.TutorialFragmentBinding;
import app.session.CustomerHolder;
import app.theme.ThemeColors;
import app.ui.base.LoggingFragment;

import brarero.tn.scantopayv2.module.tutorial.firststep.TutorialFragmentViewModel;

public class TutorialFragment extends LoggingFragment<TutorialFragmentViewModel> {

    public FirebaseAnalytics analytics;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Stays 0 when there are no arguments or no "position" key, which leads to the default
        // branch.
        int position = 0;
        TutorialFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial, container, false);
        binding.setViewModel(getViewModel());
        if (ThemeColors.getGroupModel2().useDarkText()) {
            ThemeColors.applyDarkTextColor(binding.nextText, getContext());
            ThemeColors.applyDarkTextColor(binding.descriptionText, getContext());
            ThemeColors.applyDarkTextColor(binding.titleText, getContext());
        }
        if (getArguments() != null && getArguments().containsKey("position")) {
            position = getArguments().getInt("position");
        }
        // Any value other than 1 or 2, including 0 and negative numbers, falls to the default
        // branch and shows step one.
        switch (position) {
            case 1: {
                binding.tutorialImage.setImageResource(R.drawable.help_step_2);
                binding.descriptionText.setText("2.");
                binding.titleText.setText(R.string.tutorial_step_two_desc);
                break;
            }
            case 2: {
                // Runs every time this page's view is created, so the event is logged again each
                // time the view is recreated, not once per tutorial.
                analytics = FirebaseAnalytics.getInstance(getActivity());
                if (CustomerHolder.getInstance().getCustomer().isAnalyticsEnabled()) {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "tutoriel_fini");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "tutoriel_fini");
                    // The same string is used for the item id, item name, full_text and the event
                    // name.
                    bundle.putString("full_text", "tutoriel_fini");
                    analytics.logEvent("tutoriel_fini", bundle);
                }

                binding.tutorialImage.setImageResource(R.drawable.help_step_3);
                binding.descriptionText.setText("3.");
                binding.titleText.setText(R.string.tutorial_step_three_desc);
                break;
            }
            default: {
                binding.tutorialImage.setImageResource(R.drawable.help_step_1);
                binding.descriptionText.setText("1.");
                binding.titleText.setText(R.string.tutorial_step_one_desc);
            }
        }
        return binding.getRoot();
    }
}
