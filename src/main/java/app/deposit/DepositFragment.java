/*
 * Shows the user's bank accounts grouped by bank. onCreateView inflates the binding, sets a
 * vertical list layout and starts observing the view model's accountsByType. Each value that
 * arrives is a map; its "account" and "shared" lists are merged, grouped into bank groups, and
 * passed to a new AccountAdapter, and the title switches to a plural string when there is more
 * than one group. Each time the fragment is shown it asks the view model to load accounts and then
 * colors the back button.
 */
package app.deposit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cdn.scantopay.R;
import com.sdk.stp.data.models.AccountModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.databinding.RemittanceCenterBindingBase;
import app.model.KeyValuePair;
import app.theme.ThemeColors;
import app.ui.base.LoggingFragment;

import brarero.tn.scantopayv2.module.remittancecenter.RemittanceCenterViewModel;

public class DepositFragment extends LoggingFragment<RemittanceCenterViewModel> {

    public RemittanceCenterBindingBase binding;

    /**
     * A null map or missing keys give an empty list and an empty adapter. A key that is present
     * but maps to null makes requireNonNull throw a NullPointerException with the given message.
     */
    private void showAccounts(HashMap map) {
        List<AccountModel> accountList = new ArrayList<>();
        if (map != null && map.containsKey("account")) {
            List<AccountModel>accountModels= (List<AccountModel>) map.get("account");
            Objects.requireNonNull(accountModels, "account can not be null");
            // Own accounts are added before shared ones, so inside a group they come first in the
            // row text.
            accountList.addAll(accountModels);
        }
        if (map != null && map.containsKey("shared")) {
            List<AccountModel>accountModels= (List<AccountModel>) map.get("shared");
            Objects.requireNonNull(accountModels, "shared account can not be null");
            accountList.addAll(accountModels);
        }
        // Group accounts by bank code; the env type of the first account seen is kept
        Map<KeyValuePair, List<AccountModel>> accountGroups = new HashMap<>();
        // Example: accounts (B1, PROD), (B2, TEST), (B1, TEST) give two keys, (B1, PROD) holding
        // two accounts and (B2, TEST) holding one.
        for (final AccountModel account : accountList) {
            String bankCode = account.getBank().getCode();
            String envType = account.getBank().getEnvType();
            KeyValuePair keyPair = new KeyValuePair(bankCode, envType);
            if (accountGroups.keySet().isEmpty()) {
                accountGroups.put(keyPair, new ArrayList<AccountModel>() {
                    {
                        add(account);
                    }
                });
            } else {
                boolean isSameAccount = false;
                // Each account scans all existing keys and compares bank codes only. Because new
                // keys are added only when no code matches, each bank code appears in at most one
                // key.
                for (KeyValuePair loopKeyPair : accountGroups.keySet()) {
                    if (loopKeyPair.getKey().equals(bankCode)) {
                        accountGroups.get(loopKeyPair).add(account);
                        isSameAccount = true;
                    }
                }
                if (!isSameAccount) {
                    accountGroups.put(keyPair, new ArrayList<AccountModel>() {
                        {
                            add(account);
                        }
                    });
                }
            }
        }
        // Zero or one group uses the singular title, and two or more use the plural one.
        binding.titleTextView.setText(getString(
                accountGroups.keySet().size() > 1 ? R.string.send_check_info_many_accounts : R.string.send_check_info));
        // A fresh adapter replaces the old one on every emission instead of updating the existing
        // one.
        binding.depositList.setAdapter(new AccountAdapter(getContext(), accountGroups));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because showAccounts and onFragmentReady read it later.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_deposit, container, false);
        this.binding.setViewModel(getViewModel());
        binding.depositList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs after the binding is assigned, because the callback writes to the binding. It is
        // tied to the view lifecycle, so updates stop when the view is destroyed.
        observeAccounts();
        return binding.getRoot();
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        // A load is requested on every show, and its result reaches the screen only through the
        // observer set up in onCreateView.
        getViewModel().loadBankAccounts();
        onFragmentReady();
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        // Uses black on a light theme and white otherwise as the first color, with the theme's
        // primary color as the second.
        ThemeColors.applyButtonColors(this.binding.backButton, ThemeColors.getGroupModel2().isLightTheme() ? "#000000" : "#FFFFFF", ThemeColors.getGroupModel2().getPrimaryColor());
    }

    public final void observeAccounts() {
        getViewModel().accountsByType.observe(getViewLifecycleOwner(), map -> showAccounts(map));
    }
}
