/*
 * Handles Firebase messages. A data payload whose "type" is "remittance" or "account" becomes a
 * TripleEvent or PairEvent on the injected event bus. A new device token is sent through the SDK,
 * by the signed-in or the offline route depending on whether a session token can be read.
 */
package brarero.tn.scantopayv2;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.interfaces.customer.UpdatePushTokenCallback;

import java.util.ArrayList;
import java.util.Map;

import app.event.EventBus;
import app.event.PairEvent;
import app.event.TripleEvent;
import app.logging.Logger;

/**
 * Receives push messages: a remittance or account message goes to the screens through the event
 * bus, and a new device token goes to the server.
 */
public class S2pFcmService extends FirebaseMessagingService {

    public EventBus repository;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills repository, which onMessageReceived needs. The application's onCreate, which
        // builds the component, runs before any service's onCreate.
        S2PApp.getComponent().injectService(this);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String type = data.get("type");
        // Any other or missing type is ignored.
        if ("remittance".equals(type)) {
            // A missing key yields null in that event field.
            repository.post(new TripleEvent(data.get("title"), data.get("description"), data.get("remittance_id")));
        } else if ("account".equals(type)) {
            repository.post(new PairEvent(data.get("title"), data.get("description")));
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        UpdatePushTokenCallback callback = new UpdatePushTokenCallback() {
            @Override
            public void OnUpdatePushTokenSuccess() {
                Logger.debug("push token sent");
            }

            @Override
            public void OnUpdatePushTokenError(ArrayList<Integer> errors, String message) {
                Logger.debug("push token not sent: %s", message);
            }
        };
        boolean signedIn;
        // A RuntimeException while reading the token is treated the same as having no token:
        // signed out.
        try {
            signedIn = ScanToPay.getInstance().prefs.getToken() != null;
        } catch (RuntimeException noToken) {
            signedIn = false;
        }
        // Both routes report only through the callback, which just logs.
        if (signedIn) {
            ScanToPay.updatePushToken(token, true, callback);
        } else {
            ScanToPay.updatePushTokenOffline(token, true, callback);
        }
    }
}
