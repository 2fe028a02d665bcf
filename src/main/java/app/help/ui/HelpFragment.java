/*
 * Builds the help menu from the bank group that the view model loads each time the fragment is
 * shown. showHelpItems turns the group into two parallel lists, visible titles and query names.
 * The tutorial entry comes first when enabled, followed by each help entry with a non-empty value.
 * setupList then binds the titles to the list view. A tap on the tutorial title opens support, and
 * any other tap submits the title with its matching query name. initView sets the version text,
 * logs an "aide" analytics event when the customer allows analytics, and shows the list.
 */
package app.help.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdk.stp.data.models.GroupModel;

import java.util.ArrayList;
import java.util.Set;

import app.databinding.HelpBinding;
import app.logging.Logger;
import app.session.CustomerHolder;
import app.ui.base.LoggingFragment;

import brarero.tn.scantopayv2.module.help.HelpViewModel;

public class HelpFragment extends LoggingFragment<HelpViewModel> {
    public HelpBinding binding;
    public FirebaseAnalytics analytics;
    public ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help, container, false);
        binding.setViewModel(getViewModel());
        initView();
        observeViewModel2();
        return binding.getRoot();
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        getViewModel().loadBankGroups();
    }

    private void observeViewModel2() {
        getViewModel().bankGroup.observe(getViewLifecycleOwner(), this::showHelpItems);
    }

    private void showHelpItems(GroupModel groupModel) {
        if (groupModel != null) {
            // The two lists stay index-aligned because each add to one is paired with an add to
            // the other, so title i belongs to query name i.
            ArrayList<String> helpQueryTitleList = new ArrayList<>();
            ArrayList<String> helpQueryNamesList = new ArrayList<>();
            Logger.debug("is tuto enabled %b", groupModel.isDisplayHelpTutorial());
            if (groupModel.isDisplayHelpTutorial()) {
                // the tutorial entry has no query name
                helpQueryTitleList.add(getString(R.string.help_tuto));
                helpQueryNamesList.add("");
            }
            if (groupModel.getAide() != null) {
                // Row order follows the key iteration order of the map returned by getAide.
                Set<String> keys = groupModel.getAide().keySet();
                for (String key : keys) {
                    String value = groupModel.getAide().get(key);
                    Logger.debug("KEY is :: " + key + "      VALUE is :: " + value);
                    // Null or empty values are skipped, so each listed entry has a query to
                    // submit. Example: {"Cards": "cards", "Fees": ""} yields only the "Cards" row.
                    if (value != null && !value.isEmpty()) {
                        helpQueryTitleList.add(key);
                        helpQueryNamesList.add(value);
                    }
                }
            }
            // With no entries, the list keeps whatever adapter it already had, or none on the
            // first load.
            if (!helpQueryTitleList.isEmpty()) {
                setupList(helpQueryTitleList, helpQueryNamesList);
            }
        }
    }

    public void setupList(final ArrayList<String> helpQueryTitleList, final ArrayList<String> helpQueryNamesList) {
        adapter = new ArrayAdapter<>(getContext(), R.layout.layout_item_list, R.id.itemText, helpQueryTitleList);
        binding.menuList.setAdapter(adapter);
        // The lambda captures these two lists, so each call replaces the adapter and the click
        // handler together and keeps them matched.
        binding.menuList.setOnItemClickListener((parent, view, position, id) -> onListItemClick(helpQueryTitleList, helpQueryNamesList, parent, view, position, id));
    }

    private void onListItemClick(ArrayList<String> helpQueryTitleList, ArrayList<String> helpQueryNamesList, AdapterView<?> parent, View view, int position, long id) {
        // The tutorial row is detected by its title text, so an aide key equal to the help_tuto
        // string would also open support.
        if (helpQueryTitleList.get(position).equals(getString(R.string.help_tuto))) {
            getViewModel().onSupportClicked();
        } else {
            getViewModel().submitQuery(helpQueryTitleList.get(position), helpQueryNamesList.get(position));
        }
    }

    public final void initView() {
        binding.setText(String.format(getString(R.string.version), "3.1.10"));
        analytics = FirebaseAnalytics.getInstance(getActivity());
        // CustomerHolder must already hold a customer here; the event is sent only when that
        // customer has analytics enabled.
        if (CustomerHolder.getInstance().getCustomer().isAnalyticsEnabled()) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, "aide");
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "aide");
            params.putString("full_text", "aide");
            this.analytics.logEvent("aide", params);
        }
        binding.menuList.setVisibility(View.VISIBLE);
    }
}
