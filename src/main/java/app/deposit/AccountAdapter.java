/*
 * Shows one list row per bank group, where each group is a map entry whose key holds two strings
 * and whose value is the list of accounts in that group. For a row, the position picks the n-th
 * key in the map's iteration order. That group's accounts are joined into a multi-line text of
 * "label (IBAN slice)" lines, the key's two parts fill the address and env-type views, and the
 * icon is tinted with the current theme's primary color. The holder looks up its four views once,
 * and the static getters read them back during binding.
 */
package app.deposit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;
import com.sdk.stp.data.models.AccountModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.KeyValuePair;
import app.theme.ThemeColors;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {

    public Context context;
    /**
     * Held by reference, not copied, and read again on every bind, so row order and content follow
     * the map's current key iteration order.
     */
    public Map<KeyValuePair, List<AccountModel>> accountGroups;

    public AccountAdapter(Context context, Map<KeyValuePair, List<AccountModel>> accountGroups) {
        this.context = context;
        this.accountGroups = accountGroups;
    }

    @Override
    public void onBindViewHolder(@NonNull final AccountViewHolder holder, int position) {
        if (getItemCount() > 0) {
            // Copies the key set into a list on every bind so it can be indexed by position;
            // position 0 is the first key the map iterates.
            KeyValuePair key = new ArrayList<>(accountGroups.keySet()).get(position);
            AccountViewHolder.getAddressView(holder).setVisibility(View.VISIBLE);
            List<AccountModel> accountModels = accountGroups.get(key);
            List<String> accountLabels = new ArrayList<>();
            // Lines are joined with "\n" and no trailing newline: accounts labelled A and B with
            // slices x and y give "A (x)\nB (y)".
            String result = "";
            for (AccountModel accountModel : accountModels) {
                // Takes the 11 characters at indexes 14 to 24. An IBAN shorter than 25 characters
                // gives only the characters it has in that range.
                String iban = accountModel.getIban();
                // An IBAN of 14 characters or fewer gives an empty slice, so the line reads "Label
                // ()".
                String ibanSubStr = iban.substring(Math.min(14, iban.length()), Math.min(25, iban.length()));
                if (result.isEmpty()) {
                    result = String.format("%s (%s)", accountModel.getLabel(), ibanSubStr);
                } else {
                    result = String.format("%s\n%s (%s)", result, accountModel.getLabel(), ibanSubStr);
                }
            }
            AccountViewHolder.getAccountView(holder).setText(result);
            // The tint color is read at bind time, so rows bound after a theme change use the new
            // primary color.
            ThemeColors.applyImageTint(AccountViewHolder.getIconView(holder), ThemeColors.getGroupModel2().getPrimaryColor());
            AccountViewHolder.getAddressView(holder).setText(key.getKey());
            AccountViewHolder.getEnvTypeView(holder).setText(key.getValue());
        } else {
            AccountViewHolder.getAddressView(holder).setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        @LayoutRes int layoutRes = R.layout.layout_item_deposit;
        // The parent is passed so the layout root's layout params apply, while attachToRoot is
        // false because RecyclerView adds the row view itself.
        View listItem = LayoutInflater.from(this.context).inflate(layoutRes, viewGroup, false);
        return new AccountViewHolder(listItem);
    }

    @Override
    public int getItemCount() {
        return accountGroups.size();
    }

    public static class AccountViewHolder extends RecyclerView.ViewHolder {

        public final TextView accountView;
        public final TextView addressView;
        public final TextView envTypeView;
        public final ImageView iconView;

        /**
         * Finds the views once per holder so that rebinding a recycled row skips the view lookups.
         */
        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            this.accountView = itemView.findViewById(R.id.account);
            this.addressView = itemView.findViewById(R.id.address);
            this.envTypeView = itemView.findViewById(R.id.TVEnvType);
            this.iconView = itemView.findViewById(R.id.imageView2);
        }

        public static TextView getAddressView(AccountViewHolder accountViewHolder) {
            return accountViewHolder.addressView;
        }

        public static TextView getAccountView(AccountViewHolder accountViewHolder) {
            return accountViewHolder.accountView;
        }

        public static ImageView getIconView(AccountViewHolder accountViewHolder) {
            return accountViewHolder.iconView;
        }

        public static TextView getEnvTypeView(AccountViewHolder accountViewHolder) {
            return accountViewHolder.envTypeView;
        }
    }
}
