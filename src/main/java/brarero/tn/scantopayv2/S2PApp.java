package brarero.tn.scantopayv2;

import android.app.Application;

import com.cdn.scantopay.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.sdk.stp.data.ScanToPay;

import app.di.component.AppComponent;
import app.di.component.AppComponentImpl;
import app.di.providers.AppModule;
import app.event.EventBus;

/**
 * The application: builds the app component, starts the SDK with the server settings
 * (res/values/settings.xml) and Firebase.
 */
public class S2PApp extends Application {

    private static AppComponent component;

    public EventBus repository;

    public static AppComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Before anything loads ApiEndpoints, which copies the base URL once.
        ScanToPay.getInstance().initSdkS2p(this, getString(R.string.base_url), getString(R.string.api_id));
        component = AppComponentImpl.builder().setModule(new AppModule(this)).build();
        component.injectApp(this);
        // Needed by FirebaseInstanceId; the default app is kept when a test host starts the
        // application again in the same process.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.firebase_app_id))
                    .setApiKey(getString(R.string.firebase_api_key))
                    .setProjectId(getString(R.string.firebase_project_id)).build());
        }
    }
}
