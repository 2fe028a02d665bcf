/*
 * Click listener that carries a fixed position and passes each click, with that position and the
 * clicked view, to a callback.
 */
package ui.callbacks;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    /**
     * Set once at construction; it does not follow the row if the row moves later.
     */
    public final int position;
    public final ItemClickCallback callback;

    public IndexedClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }

    @Override
    public void onClick(View view) {
        this.callback.onItemClick(position, view);
    }
}
