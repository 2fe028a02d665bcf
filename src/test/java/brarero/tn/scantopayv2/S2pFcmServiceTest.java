/*
 * Tests the push message service against the test server. A remittance message shows a dialog
 * whose positive button opens that remittance's details. A notification tapped while the app is in
 * the background reaches the details after sign-in, and a message of unknown type shows nothing.
 * New push tokens are stored for the device's udid before and after a customer signs in.
 */
package brarero.tn.scantopayv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.sdk.stp.data.ScanToPay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import brarero.tn.scantopayv2.module.home.HomeActivity;
import brarero.tn.scantopayv2.module.remittance.details.DetailsRemittanceActivity;
import brarero.tn.scantopayv2.module.splash.SplashActivity;
import support.Customers;
import support.ServerTestCase;
import support.SignedIn;

public class S2pFcmServiceTest extends ServerTestCase {

    static S2pFcmService service() {
        // Each call builds and creates a fresh service, the way one is created for a delivered
        // message.
        return Robolectric.buildService(S2pFcmService.class).create().get();
    }

    static void receive(String type) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("title", "Remise");
        data.putString("description", "Votre remise est traitée");
        data.putString("remittance_id", "42");
        // The bundle's strings become the message's data fields: type, title, description and
        // remittance_id.
        service().onMessageReceived(new RemoteMessage(data));
        waitFor(() -> true);
    }

    @Test
    public void aRemittanceMessageOpensItsDetails() {
        HomeActivity home = SignedIn.home("push.remittance@test.fr");
        receive("remittance");
        assertEquals("Votre remise est traitée", message());
        // The positive button leads to a details screen carrying the message's remittance id.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("42", details(home).getStringExtra("remittance_id"));
    }

    /** Tapped in the background: the launcher gets the data as extras, and home opens the details after sign-in. */
    @Test
    public void aTappedNotificationOpensTheDetailsAfterSignIn() {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("type", "remittance").putExtra("description", "Votre remise est traitée").putExtra("remittance_id", "7");
        welcome(tap);
        assertEquals("7", details(SignedIn.home("push.tap@test.fr")).getStringExtra("remittance_id"));
    }

    /** The first details screen that the activity started. */
    static Intent details(Activity from) {
        Intent i;
        // Skips other started activities until the details screen; returns null if none was
        // started.
        while ((i = shadowOf(from).getNextStartedActivity()) != null
                && !i.getComponent().getClassName().equals(DetailsRemittanceActivity.class.getName())) ;
        return i;
    }

    @Test
    public void aMessageOfAnUnknownTypeChangesNothing() {
        HomeActivity home = SignedIn.home("push.unknown@test.fr");
        Dialog before = ShadowDialog.getLatestDialog();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        receive("promotion");
        // The same latest dialog as before means the message showed none.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aNewTokenReachesTheServer() {
        // Both tokens are looked up under the same udid, so the token sent after sign-in replaces
        // the device's earlier one.
        String udid = ScanToPay.getInstance().getUdid();
        service().onNewToken("device-token");
        waitFor(() -> "device-token".equals(server.pushToken(udid)));
        Customers.create("push.token@test.fr", "Ada");
        Customers.signIn("push.token@test.fr");
        service().onNewToken("customer-token");
        waitFor(() -> "customer-token".equals(server.pushToken(udid)));
    }
}
