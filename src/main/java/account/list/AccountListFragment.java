/*
 * Hosts the account list screen. On view creation it binds the view model, shows loading and
 * observes accounts grouped by category. Each time the fragment is shown, it asks for a reload and
 * reapplies theme colors. Every grouped map emitted is flattened into pending, own, then shared
 * order and handed to a new AccountListAdapter with the section sizes. Row actions come back
 * through AccountActionListener: accept and refuse log an analytics event when the customer allows
 * it and ask the view model to update the share status, while a tap selects the account.
 */
package account.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdk.stp.data.models.AccountModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.base.LoggingFragment;
import app.session.CustomerHolder;
import app.theme.ThemeColors;
import app.databinding.AbstractAccountListBinding;

import brarero.tn.scantopayv2.module.account.list.AccountViewModel;

public class AccountListFragment extends LoggingFragment<AccountViewModel> implements AccountActionListener {

	public AbstractAccountListBinding binding;

	public FirebaseAnalytics analytics;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The binding must exist before setupViews and observeAccounts, which both use it.
		this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false);
		this.binding.setViewModel(getViewModel());
		setupViews();
		observeAccounts();
		return binding.getRoot();
	}

	@Override
	public void onFragmentShown() {
		super.onFragmentShown();
		getViewModel().loadAccounts();
		applyTheme();
	}

	public final void setupViews() {
		binding.group.setVisibility(View.GONE);
		// Marks loading and hides the empty-state group before any accounts arrive.
		getViewModel().loading.setValue(true);
		binding.accountList.setLayoutManager(new LinearLayoutManager(getContext()));
	}

	public final void observeAccounts() {
		// The fragment's view is the lifecycle owner. Each emission creates a new adapter instead of
		// updating the old one.
		getViewModel().accountsByCategory.observe(getViewLifecycleOwner(), accountsMap -> showAccounts(accountsMap));
	}

	public final void applyTheme() {
		// Inverted themes use a black button background, others white, with the primary color for
		// the text.
		String bgColor = ThemeColors.getGroupModel2().isInverted() ? "#000000" : "#FFFFFF";
		String textColor = ThemeColors.getGroupModel2().getPrimaryColor();
		ThemeColors.applyButtonColors(binding.addButton, bgColor, textColor);
		if (ThemeColors.getGroupModel2().isInverted()) {
			// This runs after applyButtonColors so the black text color replaces the one it set.
			binding.addButton.setTextColor(ContextCompat.getColor(getContext(), R.color.black_100));
		}
	}

	// Flattens pending, own and shared accounts into one list; the counts let the adapter place section headers.
	private void showAccounts(HashMap<String, List<AccountModel>> accountList) {
		// A null or empty map shows the empty-state group instead of the list.
		if (accountList == null || accountList.isEmpty()) {
			binding.group.setVisibility(View.VISIBLE);
			binding.accountList.setVisibility(View.GONE);
		} else {
			List<AccountModel> accounts = new ArrayList<>();
			int pending = 0;
			int mine = 0;
			int shared = 0;
			// These three blocks fix the list order the adapter's header positions assume. For
			// example, 1 pending, 2 own and 1 shared give indices 0, 1 to 2, and 3.
			if (accountList.containsKey("pending")) {
				accounts.addAll(accountList.get("pending"));
				pending = accountList.get("pending").size();
			}
			if (accountList.containsKey("account")) {
				accounts.addAll(accountList.get("account"));
				mine = accountList.get("account").size();
			}
			if (accountList.containsKey("shared")) {
				for (AccountModel accountModel : accountList.get("shared")) {
					// Forcing "accepted" makes getItemViewType classify these rows as TYPE_SHARED.
					// It changes the model objects held in the emitted map itself.
					accountModel.setStatus("accepted");
				}
				accounts.addAll(accountList.get("shared"));
				shared = accountList.get("shared").size();
			}
			// The counts follow the same order as the list they describe.
			AccountListAdapter adapter = new AccountListAdapter(getContext(), accounts, pending, mine, shared, this);
			binding.accountList.setAdapter(adapter);
			binding.group.setVisibility(View.GONE);
			binding.accountList.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRefuse(AccountModel accountModel) {
		// Loading is shown before the share update is requested.
		setLoading(true);
		analytics = FirebaseAnalytics.getInstance(getActivity());
		// The analytics instance is fetched either way, but the event is logged only when the
		// customer has analytics enabled.
		if (CustomerHolder.getInstance().getCustomer().isAnalyticsEnabled()) {
			Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "suppression_partage");
			bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "suppression_partage");
			bundle.putString("full_text", "suppression_partage");
			analytics.logEvent("suppression_partage", bundle);
		}
		// Sends the account id, its shared id and the new status "refused"; onAccept does the same
		// with "accepted".
		getViewModel().updateShareAccount(accountModel.getId(), accountModel.getSharedId(), "refused");
	}

	@Override
	public void showDetails(AccountModel accountModel) {
		// Selecting an account is left to the view model.
		getViewModel().selectAccount(accountModel);
	}

	@Override
	public void onAccept(AccountModel accountModel) {
		setLoading(true);

		analytics = FirebaseAnalytics.getInstance(getActivity());
		if (CustomerHolder.getInstance().getCustomer().isAnalyticsEnabled()) {
			Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "acceptation_partage");
			bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "acceptation_partage");
			bundle.putString("full_text", "acceptation_partage");
			analytics.logEvent("acceptation_partage", bundle);
		}
		getViewModel().updateShareAccount(accountModel.getId(), accountModel.getSharedId(), "accepted");
	}
}
