/*
 * Drives the remittance details screen against the test server behind ServerTestCase. A remittance
 * with two cheques comes from Remittances.details. The test first checks the history row, the
 * cheque-count link and the reminder panel. It then works the reminder switch, the start-sending
 * button and the delete icon in that order. Cancelling comes last because it leaves the details
 * screen for home, where the test follows the result into the remittance list.
 */
package brarero.tn.scantopayv2.module.remittance.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cdn.scantopay.R;

import org.junit.Test;

import app.remittance.list.RemittanceFragment;
import support.Remittances;
import support.ServerTestCase;

public class DetailsRemittanceActivityTest extends ServerTestCase {

    @Test
    public void showsTheHistoryTogglesRemindersStartsSendingAndCancels() {
        DetailsRemittanceActivity d = Remittances.details(12.5, 7.5);
        RecyclerView history = d.binding.historyList;
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("En attente d'envoi des chèques", text(history, 0, R.id.status_remittance_textview));
        // The count shown is "2", one per amount passed to Remittances.details (12.5 and 7.5),
        // inserted into the voir_check format string.
        assertEquals(String.format(d.getString(R.string.voir_check), "2"), d.binding.viewChecksText.getText().toString());
        assertEquals(View.VISIBLE, d.binding.alertLayout.getVisibility());

        // Reminders are on at creation: the switch turns them off, then on again.
        d.binding.alertToggle.performClick();
        // The switch change is only seen once the view model's live data carries the new
        // notification flag, so the test waits for it before reading the message the screen shows.
        waitFor(() -> !d.getViewModel().remittanceLiveData.getValue().isNotificationEnabled());
        assertEquals(d.getString(R.string.disable_notif_remise), message());
        d.binding.alertToggle.performClick();
        waitFor(() -> d.getViewModel().remittanceLiveData.getValue().isNotificationEnabled());
        assertEquals(d.getString(R.string.enable_notif_remise), message());

        // "Start sending" opens the sending tutorial for the account's bank.
        d.binding.startSendButton.performClick();
        // The tutorial is chosen by bank: the started intent carries the account's bank code under
        // "code_bank".
        assertEquals("10001", shadowOf(d).getNextStartedActivity().getStringExtra("code_bank"));

        // Cancelling, once confirmed, leaves for the home screen, whose list shows it cancelled.
        assertEquals(View.VISIBLE, d.binding.toolbar.deleteIcon.getVisibility());
        d.binding.toolbar.deleteIcon.performClick();
        assertEquals(d.getString(R.string.delete_remise_dialog_message), message());
        // Only the positive answer to the confirmation dialog sends the cancellation; the home
        // screen is opened afterwards.
        answer(DialogInterface.BUTTON_POSITIVE);
        RemittanceFragment list = Remittances.list(home(d));
        // The home list fills asynchronously, so the test waits until it holds two rows before
        // reading the first one.
        waitFor(() -> list.binding.firstRecyclerView.getAdapter().getItemCount() == 2);
        assertEquals("Annulée", text(list.binding.firstRecyclerView, 0, R.id.textStatus));
        // A cancelled remittance shows no reminder alert in its row, even though reminders were
        // switched back on above.
        assertFalse(row(list.binding.firstRecyclerView, 0).findViewById(R.id.alertText).getVisibility() == View.VISIBLE);
    }
}
