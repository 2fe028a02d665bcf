/*
 * Rows of an account chooser: each shows the account label, or the my_account string, with part of
 * its IBAN, and a shared icon when the status is "accepted". A null entry in the list is the
 * all-accounts row. Tapping a row writes that entry, null included, into selectedAccount of the
 * fragment's RemittanceViewModel, where the fragment picks it up.
 */
package app.remittance.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;
import com.sdk.stp.data.models.AccountModel;

import java.util.ArrayList;
import java.util.List;

import app.theme.ThemeColors;
import brarero.tn.scantopayv2.module.remittance.listremittance.RemittanceViewModel;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {
    public Context context;
    public ArrayList<AccountModel> accounts;
    public Fragment fragment;

    public AccountAdapter(Fragment fragment, List<AccountModel> data) {
        this.fragment=fragment;
        this.context =fragment.getContext();
        // The cast needs an ArrayList; the caller's list object is kept rather than copied, so
        // entries it appends later show up here.
        this.accounts = (ArrayList) data;
    }

    /**
     * Writes the entry at the tapped position, which is null for the all-accounts row.
     */
    private void selectAccount(int position, View view) {
        // new ViewModelProvider(fragment) returns the fragment-scoped view model, so the selection
        // reaches the same instance the fragment observes.
        new ViewModelProvider(fragment).get(RemittanceViewModel.class).selectedAccount.setValue(accounts.get(position));
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_list, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        AccountModel data = accounts.get(position);
        // Characters 14 to 24 of the IBAN are shown, eleven in all, or as many of them as a shorter
        // IBAN has. A null entry or null IBAN falls through to the "all accounts" label.
        if (data != null && data.getIban() != null) {
            // For a 27-character IBAN this is substring(14, 25), eleven characters; for 20
            // characters substring(14, 20), six; for 10 characters substring(10, 10), an empty
            // string.
            String maskedIban = data.getIban().substring(Math.min(14, data.getIban().length()), Math.min(25, data.getIban().length()));
            holder.titleText.setText(String.format("%s (%s)",
                    accounts.get(position).getLabel() != null ? accounts.get(position).getLabel() : context.getString(R.string.my_account), maskedIban));
            // The status check is case-sensitive, so only exactly "accepted" shows the icon.
            holder.sharedIcon.setVisibility(data.getStatus() != null && data.getStatus().equals("accepted") ? View.VISIBLE : View.GONE);
        } else {
            holder.titleText.setText(context.getString(R.string.all_accounts));
            holder.sharedIcon.setVisibility(View.GONE);
        }
        // The position captured at bind time is the one written on click.
        holder.parentLayout.setOnClickListener((view) -> {
            selectAccount(position, view);
        });

    }

    @Override
    public int getItemCount() {
        // The account list must not be null here.
        return accounts.size();
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView sharedIcon;
        public ConstraintLayout parentLayout;

        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.itemText);
            sharedIcon = itemView.findViewById(R.id.shared_icon);
            parentLayout = itemView.findViewById(R.id.parent);
            // The tint is set once per holder from the theme's main color; Color.parseColor throws
            // on a string it cannot parse.
            sharedIcon.setColorFilter(Color.parseColor(ThemeColors.getGroupModel2().getMainColor()), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
    }

}
