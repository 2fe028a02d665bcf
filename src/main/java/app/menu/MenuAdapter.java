/*
 * Drives the navigation menu list. Titles come from the menu string array and icons from a fixed
 * list of four drawables, paired by position. Rows are bound to show the selected position, a
 * badge count on the item at index 1, and a locked state that dims the item at index 2.
 * setBadgeCount refreshes every row, updateBadgeItem and setLocked refresh only their own row, and
 * setSelectedPosition refreshes nothing, so the caller must notify the adapter before a new
 * highlight shows. Taps report the adapter position to the listener.
 */
package app.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.databinding.MenuItemBinding;
import app.theme.ThemeColors;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    public ArrayList<String> menuTitles = new ArrayList<>();
    /**
     * Filled by loadMenuIcons in the constructor. Its order must match the menu string array, and
     * binding a row past the fourth entry would fail on iconResIds.get.
     */
    public ArrayList<Integer> iconResIds = new ArrayList<>();
    /**
     * Zero hides the badge on row 1.
     */
    public int badgeCount;
    public int selectedPosition;
    public Context context;
    public OnMenuItemClickListener listener;
    public boolean locked;
    /**
     * Holds only the latest inflated row binding; onBindViewHolder reads each row's own binding
     * from its item view.
     */
    public MenuItemBinding binding;

    public MenuAdapter(Context context, OnMenuItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        menuTitles.addAll(Arrays.asList(context.getResources().getStringArray(R.array.menu)));
        loadMenuIcons();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setBadgeCount(int count) {
        badgeCount = count;
        notifyDataSetChanged();
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_menu, parent, false);
        return new MenuViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final MenuViewHolder viewHolder, int i) {
        MenuItemBinding binding = DataBindingUtil.getBinding(viewHolder.itemView);
        binding.menuTitle.setText(menuTitles.get(i));
        binding.menuIcon.setImageResource(iconResIds.get(i));
        if (i == selectedPosition) {
            // On API 21 and 22, the highlight is a divider in the secondary color; all other
            // versions use the theme's menu item highlight.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
                ThemeColors.applyMenuItemHighlight(context);
            } else {
                binding.divider.setBackgroundColor(Color.parseColor(ThemeColors.getGroupModel2().getSecondaryColor()));
                binding.divider.setVisibility(View.VISIBLE);
            }
            binding.rootLayout.setBackground(context.getResources().getDrawable(R.drawable.ic_selected_menu_item));
        } else {
            // Rows that are not selected clear both the background and the divider, so a highlight
            // from an earlier bind does not remain.
            binding.rootLayout.setBackground(null);
            binding.divider.setVisibility(View.GONE);
        }
        // status notification
        if (i == 1 && badgeCount != 0) {
            binding.badgeAccountsText.setVisibility(View.VISIBLE);
            binding.badgeAccountsText.setText(String.valueOf(badgeCount));
            // The badge background must be a GradientDrawable for this cast. Example: badgeCount 3
            // shows "3" on a shape filled with the secondary color.
            GradientDrawable bgShape = (GradientDrawable) binding.badgeAccountsText.getBackground();
            bgShape.setColor(Color.parseColor(ThemeColors.getGroupModel2().getSecondaryColor()));
        } else if (i == 1) {
            binding.badgeAccountsText.setVisibility(View.GONE);
        }

        // Row 2 uses white_40 when locked and white_100 otherwise; the other rows keep the colors
        // they were inflated with.
        if (locked && i == 2) {
            binding.menuIcon.setColorFilter(ContextCompat.getColor(context, R.color.white_40));
            binding.menuTitle.setTextColor(ContextCompat.getColor(context, R.color.white_40));
        } else if (i == 2) {
            binding.menuIcon.setColorFilter(ContextCompat.getColor(context, R.color.white_100));
            binding.menuTitle.setTextColor(ContextCompat.getColor(context, R.color.white_100));
        }

    }

    public void loadMenuIcons() {
        iconResIds.add(R.drawable.ic_home);
        iconResIds.add(R.drawable.ic_wallet);
        iconResIds.add(R.drawable.ic_location);
        iconResIds.add(R.drawable.ic_help);
    }

    @Override
    public int getItemCount() {
        return menuTitles.size();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        // Only row 2 is rebound, since the lock changes only that item.
        notifyItemChanged(2);
    }

    /**
     * update badge
     */
    public void updateBadgeItem(int count) {
        badgeCount = count;
        // Stores the count like setBadgeCount but rebinds only row 1, the only row that shows a
        // badge.
        notifyItemChanged(1);
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public MenuViewHolder(MenuItemBinding binding) {
            super(binding.getRoot());
            setIsRecyclable(false);
            binding.rootLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener must be non-null; the position is read at tap time.
            listener.onItemSelected(getAdapterPosition());
        }
    }

    public interface OnMenuItemClickListener {
        void onItemSelected(int position);
    }

}
