/*
 * Shows account invitations in a RecyclerView with email, name and avatar, and sends a tap on a
 * row's cancel icon to the listener's onRefuse with that row's account. onCreateViewHolder stores
 * the new binding in the shared field before building the holder, and the holder's constructor
 * reads that field. At that moment the field holds the holder's own binding, so the two steps must
 * stay in this order. onBindViewHolder fills the holder's own binding and picks the icon and
 * visibility from the invitation status.
 */
package account.invitation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.AccountModel;

import java.util.ArrayList;

import app.scan.util.AvatarUtils;
import app.databinding.UserItemBinding;

/**
 * Adapter for invitation rows. It keeps the most recently inflated binding in a field, and click
 * setup writes through that field. Rows are bound through their own holder's binding.
 */
public class InvitationAdapter extends RecyclerView.Adapter<InvitationAdapter.InvitationViewHolder> {
    public Context context;
    public ArrayList<AccountModel> accounts;
    public InvitationActionListener listener;
    /**
     * Written by onCreateViewHolder just before each holder is constructed; outside that moment it
     * only reflects the latest inflation.
     */
    public UserItemBinding binding;


    public InvitationAdapter(Context context, ArrayList<AccountModel> accounts, InvitationActionListener listener) {
        this.context = context;
        this.accounts = accounts;
        this.listener = listener;
    }

    /**
     * Uses the account's avatar name when present, otherwise a default name derived from the
     * group's main color; either way the main color is passed along too.
     */
    public final Drawable loadAccountIcon(Context ctx, AccountModel account) {
        String defaultIcon = AvatarUtils.getDefaultAvatarName(ScanToPay.getInstance().getGroupModel().getMainColor());
        String mainColor = ScanToPay.getInstance().getGroupModel().getMainColor();
        return AvatarUtils.loadAvatarDrawable(ctx, account.getAvatar() != null ? account.getAvatar() : defaultIcon, mainColor);
    }

    public class InvitationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final UserItemBinding itemBinding;

        public InvitationViewHolder(UserItemBinding binding) {
            super(binding.getRoot());
            this.itemBinding = binding;
            // Keeps RecyclerView from returning this holder to its pool for reuse with other
            // positions.
            setIsRecyclable(false);
            // The click listener goes on the adapter's most recently inflated binding.
            InvitationAdapter.this.binding.cancelImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is looked up at click time, so the account sent is whichever one is
            // currently at this row's index in accounts.
            listener.onRefuse(accounts.get(getAdapterPosition()));
        }
    }

    @Override
    public void onBindViewHolder(InvitationViewHolder holder, int position) {
        AccountModel model = accounts.get(position);
        // Null entries leave the row's views as the layout inflated them.
        if (model != null) {

            UserItemBinding binding = holder.itemBinding;
            binding.emailTextView.setText(model.getEmail() != null ? model.getEmail() : "");
            // Customers get a full name and avatar; null parts become empty, so a first name with
            // a null last name shows as that first name plus a trailing space.
            if (model.getCustomer()) {
                String firstName = model.getFirstname() != null ? model.getFirstname() : "";
                String lastName = model.getLastname() != null ? model.getLastname() : "";
                binding.nameTextView.setText(String.format("%s %s", firstName, lastName));
                binding.userImageView.setImageDrawable(loadAccountIcon(this.context, model));

            } else {
                // Non-customers get no name and no avatar drawable set here.
                binding.nameTextView.setVisibility(View.INVISIBLE);
            }

            // The status overrides the customer branch. Pending rows use the cancel icon and hide
            // both name and avatar. Accepted rows use the cross icon and show the avatar again,
            // but the name's visibility is left as set above. Other statuses change nothing here.
            if (model.getStatus().equals("pending")) {
                binding.cancelImageView.setImageResource(R.drawable.ic_cancel);
                binding.nameTextView.setVisibility(View.INVISIBLE);
                binding.userImageView.setVisibility(View.GONE);
            } else if (model.getStatus().equals("accepted")) {
                binding.cancelImageView.setImageResource(R.drawable.ic_cross);
                binding.userImageView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public InvitationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each call replaces the binding field.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_account_invitation, parent, false);
        return new InvitationAdapter.InvitationViewHolder(this.binding);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return accounts == null ? 0 : accounts.size();
    }

}
