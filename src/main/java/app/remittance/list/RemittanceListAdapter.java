/*
 * Adapter for remittance rows followed by one extra row using the hint layout, so there is always
 * one more row than items. The fragment feeds pages in through clearItems and addItems. Each
 * remittance row shows the amount, the document count, the date and a colored status; a saved
 * deposit shows a days-left alert in place of the status view. The account label and shared icon
 * appear only when the fragment's RemittanceViewModel has no account selected, and tapping a
 * remittance row reports its id to the listener.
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.stp.data.models.RemittanceModel;
import com.cdn.scantopay.R;

import java.util.List;

import app.deposit.codes.DepositCode;
import app.scan.util.AmountFormatter;
import app.scan.util.DateUtils;
import app.scan.util.UiUtils;
import app.theme.ThemeColors;

import brarero.tn.scantopayv2.module.remittance.listremittance.RemittanceViewModel;

public class RemittanceListAdapter extends RecyclerView.Adapter<RemittanceListAdapter.RemittanceViewHolder> {
    /**
     * The list given to the constructor, changed in place.
     */
    public List<RemittanceModel> items;
    public Context context;
    public Fragment fragment;
    public AccountSelectListener listener;

    // Constructor
    public RemittanceListAdapter(Context context, List<RemittanceModel> items, AccountSelectListener listener, Fragment fragment) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.fragment = fragment;
    }

    // Method to add a single item
    public void addItem(RemittanceModel item) {
        items.add(item);
        // The new item takes the position the hint row held, and the hint row moves after it.
        notifyItemInserted(items.size() - 1);
    }

    // Method to add multiple items
    public void addItems(List<RemittanceModel> newItems) {
        // newItems must not be null; each item is announced as a separate insertion.
        for (RemittanceModel item : newItems) {
            addItem(item); // Add items one-by-one using the addItem method
        }
    }

    public void clearItems() {
        items.clear();
        // Every position is invalidated; the hint row remains as the only row.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RemittanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(viewType == 1 ? R.layout.layout_item_remise : R.layout.layout_hint, parent, false);
        return new RemittanceViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, positions 0 to 2 are type 1 and position 3 is the type 0 hint.
        if (position == items.size())
            return 0;
        else
            return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RemittanceViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        // The hint row binds nothing.
        if (viewType == 1) {
            boolean isSaved = false;
            RemittanceModel remittanceModel = items.get(position);
            // A zero amount clears the amount text.
            if (remittanceModel.getTotalAmount() != 0)
                holder.amountText.setText(AmountFormatter.format(context, remittanceModel.getTotalAmount()));
            else
                holder.amountText.setText("");
            // One document uses one_check; any other count, 0 included, puts the number before
            // many_checks, as in 3 followed by that string.
            holder.nbCheckText.setText(remittanceModel.getTotalDocuments() == 1 ? context.getString(R.string.one_check) : remittanceModel.getTotalDocuments() + context.getString(R.string.many_checks));
            holder.dateTimeText.setText(DateUtils.formatDisplayDate(remittanceModel.getCreatedAt()));

            boolean isAccountSelected = false;
            // A null selection means every account is listed, so each row names its account;
            // isAccountSelected records this case for the padding choice below.
            if (new ViewModelProvider(fragment).get(RemittanceViewModel.class).selectedAccount.getValue() == null) {
                isAccountSelected = true;
                holder.accountLabelText.setText(remittanceModel.getAccount().getLabel());
                holder.accountLabelText.setVisibility(View.VISIBLE);
                holder.sharedIcon.setVisibility(remittanceModel.isShared() ? View.VISIBLE : View.GONE);
            } else {
                holder.accountLabelText.setVisibility(View.GONE);
                holder.sharedIcon.setVisibility(View.GONE);
            }

            ThemeColors.applyImageTint(holder.sharedIcon, ThemeColors.getGroupModel2().getMainColor());

            // A valid hex status color tints the text, and also the status view except for a saved
            // deposit, which keeps white; anything else gets the default colors.
            if (ThemeColors.isHexColor(remittanceModel.getStatusColor())) {
                if (DepositCode.SAVED_DEPOSIT.getCode().equalsIgnoreCase(remittanceModel.getStatus())) {
                    holder.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.white_100));
                } else {
                    holder.statusView.setBackgroundColor(Color.parseColor(remittanceModel.getStatusColor()));
                }
                holder.statusText.setTextColor(Color.parseColor(remittanceModel.getStatusColor()));
            } else {
                //applying default colors
                holder.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.white_100));
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.saved_text));
            }
            // The status label must not be null; each semicolon becomes a line break.
            holder.statusText.setText(remittanceModel.getStatusLabel().replace(";", "\n"));

            if (remittanceModel.getStatus() != null && remittanceModel.getStatus().equalsIgnoreCase(DepositCode.SAVED_DEPOSIT.getCode())) {
                holder.statusView.setVisibility(View.GONE);
                holder.alertText.setVisibility(View.VISIBLE);
                // Counts of 1 or less use one_day_left and larger ones days_left, as in 0 or 1
                // before one_day_left. Below 4 days the background is danger, so 3 is danger and 4
                // is notice.
                holder.alertText.setText(remittanceModel.getDaysBeforeCancel() <= 1 ? remittanceModel.getDaysBeforeCancel() + this.context.getString(R.string.one_day_left) : remittanceModel.getDaysBeforeCancel() + this.context.getString(R.string.days_left));
                if (remittanceModel.getDaysBeforeCancel()<4) {
                    ThemeColors.setViewBackgroundColor(holder.alertText, ContextCompat.getColor(this.context, R.color.danger));
                }else {
                    ThemeColors.setViewBackgroundColor(holder.alertText, ContextCompat.getColor(this.context, R.color.notice));
                }
                isSaved = true;
            } else {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.alertText.setVisibility(View.GONE);
            }


            // Only when neither the account label nor the alert is shown does the date get 8dp of
            // bottom padding; otherwise the layout's own padding is restored, since reused holders
            // may still carry the 8dp.
            if (isAccountSelected == false && isSaved == false) {
                holder.dateTimeText.setPadding(0, 0, 0, UiUtils.dpToPx(context, 8));
            } else {
                holder.dateTimeText.setPadding(0, 0, 0, holder.dateTimeBottomPadding);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the trailing hint row.
        return items.size() + 1;
    }

    public class RemittanceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public View statusView;
        public TextView nbCheckText, amountText, accountLabelText, statusText, dateTimeText, alertText;
        public ImageView sharedIcon;
        /**
         * The layout's own bottom padding, read at creation so binding can restore it.
         */
        private final int dateTimeBottomPadding;

        public RemittanceViewHolder(@NonNull View view) {
            super(view);
            statusView = view.findViewById(R.id.status_view);
            view.findViewById(R.id.separator_view);
            nbCheckText = view.findViewById(R.id.textNbCheck);
            amountText = view.findViewById(R.id.textAmount);
            accountLabelText = view.findViewById(R.id.textAccountLabel);
            statusText = view.findViewById(R.id.textStatus);
            dateTimeText = view.findViewById(R.id.textDateTime);
            // The hint layout has no date text, so it gets 0.
            dateTimeBottomPadding = dateTimeText != null ? dateTimeText.getPaddingBottom() : 0;
            alertText = view.findViewById(R.id.alertText);
            sharedIcon = view.findViewById(R.id.shared);
            // Every row, the hint row included, gets this listener; onClick filters out the hint.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Handle item click
            int position = getAdapterPosition();
            // NO_POSITION marks a row the adapter no longer places, and a position equal to the
            // item count is the hint row; both are ignored.
            if (position != RecyclerView.NO_POSITION && position < items.size())
                listener.onAccountSelected(items.get(position).getRemittanceId());
        }
    }
}
