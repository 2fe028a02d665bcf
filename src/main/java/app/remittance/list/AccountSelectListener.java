/*
 * Callback through which a tapped remittance row passes on its remittance id.
 */
package app.remittance.list;

public interface AccountSelectListener {
    void onAccountSelected(String remittanceId);
}
