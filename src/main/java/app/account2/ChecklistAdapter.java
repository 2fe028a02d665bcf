/*
 * Shows a list of strings as tappable rows built from a data-binding layout, and reports the
 * tapped row's position to the OnAccountSelectedListener given at construction. The click handler
 * is wired once, when each holder is created. Binding a row only sets its text from the item at
 * that position.
 */
package app.account2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;

import java.util.ArrayList;

import app.databinding.CheckAmountBindingBase;

public class ChecklistAdapter
        extends RecyclerView.Adapter<ChecklistAdapter.ChecklistViewHolder> {

    /**
     * May be null, in which case the list shows no rows.
     */
    public ArrayList<String> items;
    /**
     * Holds only the most recently inflated row binding; onBindViewHolder reads each row's own
     * binding from its item view instead.
     */
    public CheckAmountBindingBase binding;
    public OnAccountSelectedListener listener;

    public ChecklistAdapter(ArrayList<String> items, OnAccountSelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ChecklistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_item_listchecks, parent, false);
        return new ChecklistViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ChecklistViewHolder holder, int position) {
        CheckAmountBindingBase rowBinding = DataBindingUtil.getBinding(holder.itemView);
        rowBinding.checkAmountTextView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ChecklistViewHolder extends RecyclerView.ViewHolder {


        public ChecklistViewHolder(CheckAmountBindingBase binding) {
            super(binding.getRoot());
            // Holders are kept out of the recycled pool, so each row keeps the view it was created
            // with.
            this.setIsRecyclable(false);
            binding.rootLayout.setOnClickListener(this::onItemClick);

        }

        private void onItemClick(View view) {
            // The listener must be non-null; the position is read at tap time and is
            // RecyclerView.NO_POSITION (-1) if the row is no longer bound.
            listener.onAccountSelected(getAdapterPosition());
        }
    }
}
