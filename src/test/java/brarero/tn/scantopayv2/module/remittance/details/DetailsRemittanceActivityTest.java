package brarero.tn.scantopayv2.module.remittance.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.remittance.list.RemittanceFragment;
import app.remittance.list.RemittanceFragmentTest;
import brarero.tn.scantopayv2.module.home.HomeActivity;
import support.Remittances;
import support.ServerTestCase;

public class DetailsRemittanceActivityTest extends ServerTestCase {

    /** A customer's only remittance, opened from the list of the remittance tab. */
    public static DetailsRemittanceActivity details(double... amounts) {
        Remittances.customer();
        Remittances.add(Remittances.account("Courant", "FR7610001000010000000000162"), amounts);
        RemittanceFragment f = RemittanceFragmentTest.list(Remittances.home());
        f.binding.firstRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        DetailsRemittanceActivity d = next(f.getActivity(), DetailsRemittanceActivity.class);
        waitFor(() -> d.getViewModel().remittanceLiveData.getValue() != null);
        return d;
    }

    static String lastDialog() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void showsTheHistoryTogglesRemindersStartsSendingAndCancels() {
        DetailsRemittanceActivity d = details(12.5, 7.5);
        RecyclerView history = d.binding.historyList;
        assertEquals(1, history.getAdapter().getItemCount());
        View row = history.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("En attente d'envoi des chèques", ((TextView) row.findViewById(R.id.status_remittance_textview)).getText().toString());
        assertEquals(String.format(d.getString(R.string.voir_check), "2"), d.binding.viewChecksText.getText().toString());
        assertEquals(View.VISIBLE, d.binding.alertLayout.getVisibility());

        // Reminders are on at creation: the switch turns them off, then on again.
        d.binding.alertToggle.performClick();
        waitFor(() -> !d.getViewModel().remittanceLiveData.getValue().isNotificationEnabled());
        assertEquals(d.getString(R.string.disable_notif_remise), lastDialog());
        d.binding.alertToggle.performClick();
        waitFor(() -> d.getViewModel().remittanceLiveData.getValue().isNotificationEnabled());
        assertEquals(d.getString(R.string.enable_notif_remise), lastDialog());

        // "Start sending" opens the sending tutorial for the account's bank.
        d.binding.startSendButton.performClick();
        assertEquals("10001", shadowOf(d).getNextStartedActivity().getStringExtra("code_bank"));

        // Cancelling, once confirmed, leaves for the home screen, whose list shows it cancelled.
        assertEquals(View.VISIBLE, d.binding.toolbar.deleteIcon.getVisibility());
        d.binding.toolbar.deleteIcon.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(d.getString(R.string.delete_remise_dialog_message), lastDialog());
        confirm.findViewById(android.R.id.button1).performClick();
        RemittanceFragment list = RemittanceFragmentTest.list(next(d, HomeActivity.class));
        waitFor(() -> list.binding.firstRecyclerView.getAdapter().getItemCount() == 2);
        View cancelled = list.binding.firstRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Annulée", ((TextView) cancelled.findViewById(R.id.textStatus)).getText().toString());
        assertFalse(cancelled.findViewById(R.id.alertText).getVisibility() == View.VISIBLE);
    }
}
