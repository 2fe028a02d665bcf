/*
 * Binds a list of history entries into rows of a data-binding layout, each showing the entry's
 * creation date formatted for display and its status with every semicolon turned into a space. The
 * first row alone gets a 9dp icon with no start margin.
 */
package app.remittance.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;
import com.sdk.stp.data.models.HistoryModel;

import java.util.ArrayList;

import app.databinding.SimpleLayoutBinding;
import app.scan.util.DateUtils;
import app.scan.util.UiUtils;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    public ArrayList<HistoryModel> historyItems;
    /**
     * Overwritten by every onCreateViewHolder call, so it only holds the binding inflated last.
     */
    public SimpleLayoutBinding binding;
    public Context context;

    public HistoryAdapter(Context context,ArrayList<HistoryModel> historyItems) {
        this.historyItems = historyItems;
        this.context=context;
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public HistoryViewHolder(SimpleLayoutBinding binding) {
            super(binding.getRoot());
            // Holders are never reused, so the icon size set for position 0, which nothing resets,
            // cannot reach other rows.
            setIsRecyclable(false);
        }
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // The holder keeps no binding of its own, so it is looked up from the item view.
        SimpleLayoutBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (position==0){
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.iconImage.getLayoutParams();
            lp.height= UiUtils.dpToPx(context,9);
            lp.width= UiUtils.dpToPx(context,9);
            lp.setMarginStart(UiUtils.dpToPx(context,0));
            binding.iconImage.setLayoutParams(lp);
        }
        HistoryModel item = historyItems.get(position);
        // A null date or status leaves that text as the layout set it.
        if (item.getCreatedAt()!=null)
        binding.titleText.setText(DateUtils.formatDisplayDate(item.getCreatedAt()));
        if (item.getStatus()!=null)
        binding.subtitleText.setText(item.getStatus().replace(";"," "));
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_deposit_historique, parent, false);
        return new HistoryViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return historyItems == null ? 0 : historyItems.size();
    }

}
