/*
 * Shows the documents of one remittance in a swipeable pager. onCreate reads the remittance id and
 * document list from the launching intent, then initViews inflates the layout, binds the view
 * model, sets the document-count text, logs an analytics event when allowed, and sets up the
 * pager. As pages change, the toolbar title shows the position as "n/total" and the title text
 * shows the formatted amount of the document in view. The extras must be read before initViews,
 * because every step after inflation uses the document list.
 */
package brarero.tn.scantopayv2.module.remittance.details.remittanceimage;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdk.stp.data.models.DocumentModel;

import java.util.ArrayList;

import app.remittance.history.pager.DocumentPagerAdapter;
import app.scan.util.AmountFormatter;
import app.scan.util.UiUtils;
import app.session.CustomerHolder;
import app.databinding.ImagesRemittanceBinding;
import app.databinding.ToolbarBaseBinding;
import app.ui.toolbar.ToolbarFragment;

public class ImagesRemittanceActivity extends ToolbarFragment<ImagesRemittanceViewModel> {
    private ImagesRemittanceBinding binding;
    private String remittanceId;
    /**
     * Documents shown by the pager, one page each and in list order; filled from the intent in
     * onCreate.
     */
    private  ArrayList<DocumentModel> documents;
    private FirebaseAnalytics analytics10;

    @Override
    public ToolbarBaseBinding getBinding() {
        // Returns the toolbar part of the layout binding, so it only holds a value after initViews
        // has inflated the layout.
        return binding.actionBar;
    }

    private void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_images_remise);
        binding.setViewModel(getViewModel());

        // The count comes from the list size; for example, three documents fill the nb_check
        // placeholder with "3".
        String nbChecks = String.format(getString(R.string.nb_check), String.valueOf(documents.size()));
        binding.setText(nbChecks);
        // The toolbar's first binding pass clears its counter, so it runs before the counter is set.
        binding.executePendingBindings();
        analytics10 = FirebaseAnalytics.getInstance(this);
        // The analytics instance is always obtained, but the event is logged only when the current
        // customer has analytics enabled.
        if (CustomerHolder.getInstance().getCustomer().isAnalyticsEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "vue_cheque");
            bundle.putString("item_name", "vue_cheque");
            bundle.putString("full_text", "vue_cheque");
            analytics10.logEvent("vue_cheque", bundle);
        }

        setupViewPager();
        // Makes part of the subtitle tappable; a tap asks the navigator to open a web view with
        // the given title.
        UiUtils.setClickableText(binding.subtitleText, this, -1, R.string.rgpd_text_details,
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        navigator.openWebView("Données personnelles");
                    }
                });

    }
    private void setupViewPager() {
        setupAdapter();
        binding.pageIndicator.setViewPager(binding.pager);
        binding.actionBar.titleView.setVisibility(View.VISIBLE);
        binding.actionBar.titleView.setText(String.format("1/%s", documents.size()));
        // The first page's amount and its "1/N" label are set here because the page listener fires
        // only on later selections, so documents must hold at least one entry.
        binding.titleText.setText(AmountFormatter.format(this, documents.get(0).getAmount()));

        binding.pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // i is zero-based, so selecting index 2 of five documents shows "3/5" and that
                // document's amount.
                binding.actionBar.titleView.setText(String.format("%s/%s", i + 1, documents.size()));
                binding.titleText.setText(AmountFormatter.format(ImagesRemittanceActivity.this,
                        documents.get(i).getAmount()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setupAdapter() {
        DocumentPagerAdapter adapter = new DocumentPagerAdapter(this, remittanceId, documents);
        binding.pager.setAdapter(adapter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the screen rotate freely with the device sensor; this is set before the layout is
        // inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        remittanceId = getIntent().getStringExtra("remittance_id");
        documents = getIntent().getParcelableArrayListExtra("document_id");
        initViews();
    }
}
