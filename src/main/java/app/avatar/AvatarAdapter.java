/*
 * Displays avatar images in a RecyclerView, with each item's image set from a drawable resource id
 * in avatarIds, and forwards taps to an optional OnAvatarClickListener. Each holder registers
 * itself as its row's click handler when created. The listener can be replaced later through
 * setListener. It is read at tap time, so a change also applies to rows that already exist.
 */
package app.avatar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;

import java.util.ArrayList;

public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder> {
    public LayoutInflater inflater;
    /**
     * Drawable resource ids, one per item, in display order; getItemCount reads its size directly,
     * so it must not be null.
     */
    public ArrayList<Integer> avatarIds;
    public OnAvatarClickListener listener;

    public AvatarAdapter(Context context, ArrayList<Integer> avatarIds, OnAvatarClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.avatarIds = avatarIds;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarAdapter.AvatarViewHolder holder, int position) {
        holder.avatarView.setImageResource(avatarIds.get(position));
    }

    @Override
    @NonNull
    public AvatarAdapter.AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_avatar, parent, false);
        return new AvatarAdapter.AvatarViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return avatarIds.size();
    }

    /**
     * Listener for receiving taps on individual avatar
     */
    public class AvatarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView avatarView;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatarImg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps do nothing.
            if (listener != null) {
                // Passes the tapped view, its adapter position and the whole id list, so the
                // receiver can look up the chosen drawable as avatarIds.get(postion).
                listener.onAvatarClick(view, getAdapterPosition(), avatarIds);
            }
        }
    }

    public void setListener(OnAvatarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Click event listener for pointed out avatar
     */
    public interface OnAvatarClickListener {
        /**
         * Callback method when avatar is selected
         */
        void onAvatarClick(View image, int postion, ArrayList<Integer> avatarIds);
    }

}
