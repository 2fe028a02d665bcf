/*
 * Shows one flat list split into three consecutive sections: pending share invitations, the user's
 * own accounts, then accounts shared with the user. The three counts mark where each section
 * header goes. Each row's view type comes from its status string. Pending rows use a layout with
 * confirm and cancel icons, while own and shared rows share a second layout. Taps go to the
 * AccountActionListener with the account at the tapped position. The counts must match the list's
 * real order, or headers land on the wrong rows.
 */
package account.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.AccountModel;

import java.util.List;

import app.scan.util.AvatarUtils;
import app.scan.util.IbanUtils;
import app.theme.ThemeColors;

public class AccountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int TYPE_PENDING = 0;
	private static final int TYPE_ACCOUNT = 1;
	private static final int TYPE_SHARED = 2;
	public Context context;
	public List<AccountModel> accounts;
	public AccountActionListener listener;
	/**
	 * Number of leading pending rows; own accounts start at this index.
	 */
	public int pendingCount;
	/**
	 * Own-account section size; shared rows start at pendingCount + accountCount.
	 */
	public int accountCount;
	public int sharedCount;

	/**
	 * The pend, isAccount and isShared arguments are section sizes and become pendingCount,
	 * accountCount and sharedCount.
	 */
	public AccountListAdapter(Context context, List<AccountModel> accounts, int pend, int isAccount, int isShared, AccountActionListener listener) {
		this.context = context;
		this.accounts = accounts;
		this.pendingCount = pend;
		this.accountCount = isAccount;
		this.sharedCount = isShared;
		this.listener = listener;
	}

	public final Drawable loadAccountIcon(AccountModel account) {
		String defaultIcon = AvatarUtils.getDefaultAvatarName(ScanToPay.getInstance().getGroupModel().getMainColor());
		String mainColor = ScanToPay.getInstance().getGroupModel().getMainColor();
		return AvatarUtils.loadAvatarDrawable(context, account.getAvatar() != null ? account.getAvatar() : defaultIcon, mainColor);
	}

	public class AccountViewHolder extends RecyclerView.ViewHolder {
		public TextView header;
		public TextView libraryName;
		public TextView ibanView;
		public ImageView sharedImage;

		public AccountViewHolder(@NonNull View itemView) {
			super(itemView);
			this.header = itemView.findViewById(R.id.textHeader);
			this.libraryName = itemView.findViewById(R.id.textLib);
			this.ibanView = itemView.findViewById(R.id.textIban);
			this.sharedImage = itemView.findViewById(R.id.sharedImg);
			// A tap anywhere on an own or shared row asks for that account's details.
			itemView.setOnClickListener(item -> onItemClicked(item));

		}

		private void onItemClicked(View item) {
			listener.showDetails(accounts.get(getAdapterPosition()));
		}
	}

	public class PendingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public ImageView confirmButton;
		public ImageView cancelButton;
		public TextView header;
		public TextView messageView;
		public ImageView sharedImage;

		public PendingViewHolder(@NonNull View view) {
			super(view);
			this.header = view.findViewById(R.id.textHeader);
			this.confirmButton = view.findViewById(R.id.imgConfirm);
			this.cancelButton = view.findViewById(R.id.imgCancel);
			this.messageView = view.findViewById(R.id.messagePending);
			this.sharedImage = view.findViewById(R.id.sharedImg);

			this.cancelButton.setOnClickListener(this);
			this.confirmButton.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// One listener serves both icons, so the view id tells refuse from accept.
			switch (view.getId()) {
				case R.id.imgCancel: {
					listener.onRefuse(accounts.get(getAdapterPosition()));
					break;
				}
				case R.id.imgConfirm: {
					listener.onAccept(accounts.get(getAdapterPosition()));
					break;
				}
			}
		}
	}

	@Override
	public int getItemCount() {
		// Expects a non-null list.
		return accounts.size();
	}

	// Accounts without a status are the user's own; "accepted" ones are shared with the user.
	@Override
	public int getItemViewType(int position) {
		// A null status must be checked first, since switching on a null string throws.
		if (accounts.get(position).getStatus() == null) {
			return TYPE_ACCOUNT;
		} else {
			switch (accounts.get(position).getStatus()) {
				case "accepted": {
					return TYPE_SHARED;
				}
				case "pending": {
					return TYPE_PENDING;
				}
				default: {
					// RecyclerView.Adapter's default view type is 0, so any other status is
					// handled as TYPE_PENDING.
					return super.getItemViewType(position);
				}
			}
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		int viewType = getItemViewType(position);

		AccountModel model = null;
		switch (viewType) {
			case TYPE_PENDING: {
				PendingViewHolder pend = (PendingViewHolder) holder;
				pend.header.setVisibility(View.GONE);
				// Pending rows come first, so only row 0 gets the header; with pendingCount 2 it
				// reads "En Attente (2)".
				if (position == 0) {
					pend.header.setVisibility(View.VISIBLE);
					pend.header.setText("En Attente (" + this.pendingCount + ")");
				}
				model = this.accounts.get(position);
				String msg = String.format("<b> %s %s </b> souhaite partager le compte bancaire <b> %s </b> avec vous.", model.getFirstname(), model.getLastname(), model.getLabel());
				pend.messageView.setText(Html.fromHtml(msg));
				Drawable sharedImage = loadAccountIcon(model);
				pend.sharedImage.setImageDrawable(sharedImage);
				// Returns early because a PendingViewHolder cannot go through the
				// AccountViewHolder cast below.
				return;
			}
			case TYPE_ACCOUNT: {
				AccountViewHolder viewHolder = (AccountViewHolder) holder;
				model = this.accounts.get(position);
				viewHolder.header.setVisibility(View.GONE);
				// The own-accounts header appears only when another section exists. For example,
				// pending 2 and shared 1 put it on row 2, while a list of own accounts alone gets
				// no header.
				if (this.pendingCount != 0 || this.sharedCount != 0) {
					if (position == pendingCount) {
						viewHolder.header.setVisibility(View.VISIBLE);
						viewHolder.header.setText(R.string.my_accounts);
					}
				}
				break;
			}
			case TYPE_SHARED: {
				AccountViewHolder viewHolder = (AccountViewHolder) holder;
				// Tints the shared marker with the theme's primary color.
				ThemeColors.applyImageTint(viewHolder.sharedImage, ThemeColors.getGroupModel2().getPrimaryColor());
				viewHolder.header.setVisibility(View.GONE);
				// For example, pending 2 and account 3 put the shared header on row 5.
				if (position == pendingCount + accountCount) {
					viewHolder.header.setVisibility(View.VISIBLE);
					viewHolder.header.setText(R.string.shared);
				}
				model = this.accounts.get(position);
				viewHolder.sharedImage.setVisibility(View.VISIBLE);
				break;
			}
		}
		// Only own and shared rows reach here, and both were created as AccountViewHolder.
		AccountViewHolder holder1 = (AccountViewHolder) holder;
		if (model != null) {
			// A null label falls back to "Mon compte".
			holder1.libraryName.setText(model.getLabel() != null ? model.getLabel() : "Mon compte");
			// The IBAN is shown in groups of four characters.
			String iban = IbanUtils.groupByFour(model.getIban());
			holder1.ibanView.setText(iban);
		}

	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Only the pending type gets the pending layout. Every other type uses the account layout,
		// which matches the casts in onBindViewHolder.
		if (viewType == TYPE_PENDING) {
			View pendingView = LayoutInflater.from(this.context).inflate(R.layout.layout_pending_account_item, parent, false);
			return new PendingViewHolder(pendingView);
		}
		View view = LayoutInflater.from(this.context).inflate(R.layout.layout_item_account, parent, false);
		return new AccountViewHolder(view);
	}
}
