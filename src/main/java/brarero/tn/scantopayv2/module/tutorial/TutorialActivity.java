/*
 * Shows a three-page tutorial in a ViewPager with arrow buttons, skip and done. onCreate first has
 * the view model sync the customer account, then builds the pager. With a "coming_from" extra,
 * skip is hidden, done is relabeled, and the view model state is set so finishing closes the
 * screen. onResume reapplies the group's theme colors on every resume. Page changes show or hide
 * the arrow buttons.
 */
package brarero.tn.scantopayv2.module.tutorial;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import app.databinding.TutorialActivityBinding;
import app.session.CustomerHolder;
import app.theme.ThemeColors;
import app.tutorial.TutorialFragment;
import app.tutorial.TutorialPagerAdapter;
import app.ui.base2.BaseActivity;

public class TutorialActivity extends BaseActivity<TutorialViewModel> {
    /**
     * Assigned in setupPager during onCreate; onReady reads it and is only called from onResume,
     * which always follows onCreate.
     */
    public TutorialActivityBinding binding;
    public FirebaseAnalytics analytics;

    private void onNextClicked(View view) {
        binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
    }

    private void onPreviousClicked(View view) {
        binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1);
    }

    @Override
    public void onReady() {
        super.onReady();
        // Only the arrow buttons change in dark mode; the done and skip buttons and window
        // background are themed every time. Done text is black on a light background and white
        // otherwise.
        if (ThemeColors.getGroupModel2().isDarkMode()) {
            ThemeColors.applyFabColors(binding.previousFab, R.color.dark_claire_text, R.color.black_20, this);
            ThemeColors.applyFabColors(binding.nextFab, R.color.dark_claire_text, R.color.black_20, this);
        }
        ThemeColors.applyButtonColors(binding.doneButton, ThemeColors.getGroupModel2().isLightBackground() ? "#000000" : "#FFFFFF", ThemeColors.getGroupModel2().getSecondaryColor());
        ThemeColors.applyButtonColors(binding.skipButton, ThemeColors.getGroupModel2().getSecondaryColor(), ThemeColors.getGroupModel2().getPrimaryColor());
        ThemeColors.applyWindowBackground(this, ThemeColors.getGroupModel2().getPrimaryColor());
    }

    public final void setupPager() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial);
        binding.setViewModel(getViewModel());
        analytics = FirebaseAnalytics.getInstance(this);

        // The tutorial start event is logged only when the customer allows data analytics; the
        // customer must not be null here.
        if (CustomerHolder.getInstance().getCustomer().getDataAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "tutoriel_demarrer");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "tutoriel_demarrer");
            bundle.putString("full_text", "tutoriel_demarrer");
            analytics.logEvent("tutoriel_demarrer", bundle);
        }
        // Three identical fragments with no arguments, so the pager has positions 0 to 2 and the
        // switch below covers each of them.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new TutorialFragment());
        fragments.add(new TutorialFragment());
        fragments.add(new TutorialFragment());
        TutorialPagerAdapter adapter = new TutorialPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This is not called for the page first shown, so both arrows keep their layout
                // visibility until the first page change. Page 0 hides nextFab and page 2 hides
                // previousFab.
                switch (position) {
                    case 0:
                        binding.nextFab.hide();
                        binding.previousFab.show();
                        break;
                    case 1:
                        binding.nextFab.show();
                        binding.previousFab.show();
                        break;
                    case 2:
                        binding.nextFab.show();
                        binding.previousFab.hide();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The back listener advances one page and the next listener goes back one. ViewPager
        // clamps the index, so going back from page 0 stays on page 0.
        binding.setOnBackClickListener(this::onNextClicked);
        binding.setOnNextClickListener(this::onPreviousClicked);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, so each creation of this activity sends one more tutorial count
        // to the server.
        getViewModel().syncCustomerAccount();
        setupPager();
        if (getIntent().hasExtra("coming_from")) {
            binding.skipButton.setVisibility(View.GONE);
            binding.doneButton.setText(getString(R.string.retour));
            // Any non-null state makes navigateAfterTutorial close the screen instead of opening
            // the camera.
            getViewModel().stateLiveData.setValue("coming_from");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so colors are reapplied after returning from another screen.
        onReady();
    }
}
