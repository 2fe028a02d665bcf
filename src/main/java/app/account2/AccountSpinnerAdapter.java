/*
 * Renders account entries for a spinner, both the closed selection and each dropdown row, through
 * one shared bindView routine. getView and getDropDownView differ only in the flag they pass, and
 * that flag makes the closed spinner's row background transparent. Rows are inflated from the
 * layout id kept at construction. Their child views are cached in an AccountViewHolder stored as
 * the view tag, so recycled views skip the lookups. The shared-account icon is tinted with the
 * theme's secondary color when a row is first inflated.
 */
package app.account2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.cdn.scantopay.R;
import com.sdk.stp.data.models.AccountModel;

import java.util.List;

import app.theme.ThemeColors;

/**
 * Class for account list spinner
 */
public class AccountSpinnerAdapter extends ArrayAdapter<AccountModel> {
    /**
     * Layout inflated for every row; the same id is also given to ArrayAdapter, while
     * textViewResourceId is only handed to the superclass.
     */
    public int layoutResId;

    public AccountSpinnerAdapter(Activity context, int layoutResId, int textViewResourceId, List<AccountModel> accountModels) {
        super(context, layoutResId, textViewResourceId, accountModels);
        this.layoutResId = layoutResId;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // Passing false leaves the dropdown row's background as laid out, since only the closed
        // spinner view is made transparent.
        return bindView(convertView, position, parent, false);
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return bindView(cnvtView, pos, prnt, true);
    }

    /**
     * immutableSpinner is true for the collapsed spinner view. A non-null cnvtView must have been
     * built here, so that its tag holds an AccountViewHolder.
     */
    public final View bindView(View cnvtView, int pos, ViewGroup prnt, boolean immutableSpinner) {
        AccountModel item = getItem(pos);
        AccountViewHolder holder;
        View view = cnvtView;
        if (cnvtView == null) {
            holder = new AccountViewHolder();
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(layoutResId, prnt, false);
            holder.titleView = (TextView) view.findViewById(R.id.itemText);
            holder.sharedIconView = (ImageView) view.findViewById(R.id.shared_icon);
            holder.parentLayout = (ConstraintLayout) view.findViewById(R.id.parent);
            ImageView arrowView = (ImageView) view.findViewById(R.id.arrowDown);
            // The tint is applied only on first inflation, so a recycled row keeps the color that
            // was current when it was created.
            holder.sharedIconView.setColorFilter(Color.parseColor(ThemeColors.getGroupModel2().getSecondaryColor()), PorterDuff.Mode.SRC_ATOP);
            view.setTag(holder);
        } else {
            holder = (AccountViewHolder) view.getTag();
        }
        // When the flag is false, the background is left as inflated.
        if (immutableSpinner) {
            holder.parentLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        }
        // A null item shows the select-your-account prompt. Otherwise the title is the label (or
        // "my account") followed by IBAN characters 14 to 24, which is 11 characters, or as many
        // of them as a shorter IBAN has.
        if (item != null) {
            // show only a part of the IBAN
            String tail = item.getIban().substring(Math.min(14, item.getIban().length()), Math.min(25, item.getIban().length()));
            // Example: label "Savings" with tail "12345678901" gives "Savings (12345678901)"; a
            // null label uses the my_account string in its place.
            String title = String.format("%s (%s)", item.getLabel() != null ? item.getLabel() : getContext().getString(R.string.my_account), tail);
            holder.titleView.setText(title);
            // The icon shows only for the exact status "accepted"; any other status, or null,
            // hides it, which also clears visibility left on a recycled row.
            holder.sharedIconView.setVisibility(item.getStatus() != null && item.getStatus().equals("accepted") ? View.VISIBLE : View.GONE);
        } else {
            holder.titleView.setText(getContext().getString(R.string.select_your_account));
            holder.sharedIconView.setVisibility(View.GONE);
        }
        return view;
    }

    public class AccountViewHolder {
        public TextView titleView;
        public ImageView sharedIconView;
        public ConstraintLayout parentLayout;
    }
}
