/*
 * Callback that receives the adapter position of a tapped row from ChecklistAdapter.
 */
package app.account2;

public interface OnAccountSelectedListener {
    void onAccountSelected(int position);
}
