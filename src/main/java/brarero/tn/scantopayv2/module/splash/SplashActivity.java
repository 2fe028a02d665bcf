/*
 * Runs the startup screen: onCreate sets up the layout and analytics, then asks the view model for
 * the group if the network is up, or opens a no-internet result screen if not. A loaded group goes
 * through two update checks. The forced minimum version is checked first, then the current
 * version. A required update shows a dialog and halts the flow; otherwise launch extras are stored
 * and a delayed task clears the session and opens the welcome screen. A null group or lost
 * connection marks the session inactive and opens an error screen whose result returns through
 * onActivityResult by request code.
 */
package brarero.tn.scantopayv2.module.splash;

import app.logging.Logger;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.GroupModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;

import app.remote.session.LocalDataStore;
import app.scan.util.UiUtils;
import app.session.LoginCredentialsHolder;
import app.databinding.SplashBinding;
import app.ui.base2.BaseActivity;

public class SplashActivity extends BaseActivity<SplashViewModel> {

    /**
     * Milliseconds that scheduleSplashDelay waits before launchMainScreen runs.
     */
    public int splashDelayMs = 3000;
    public String tokenKey = "token";
    public FirebaseAnalytics analytics;
    /**
     * Created during construction on the main thread, so it uses that thread's looper and the
     * delayed launch runs there; onDestroy drops any pending task so a destroyed splash never
     * opens the welcome screen.
     */
    private final Handler splashHandler = new Handler();

    /**
     * Confirm action of the update dialog: the store URL opens only when non-empty, but the
     * activity finishes either way, so accepting an update always leaves the splash. newUrl must
     * not be null because equals is called on it.
     */
    private void openUrlAndFinish(String newUrl, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!newUrl.equals("")) {
            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.setData(Uri.parse(newUrl));
            startActivity(mIntent);
        }
        finish();
    }

    /**
     * Only wired to the optional update's cancel button; declining resumes the normal flow exactly
     * as if no update were needed.
     */
    private void onUpdateDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
        handleIntentAndContinue();
    }

    /**
     * Only a false value acts; true is ignored. A null value would throw when unboxed. Request
     * code 1004 is what lets an OK result open the caller app in onActivityResult.
     */
    private void onConnectionChecked(Boolean isConnected) {
        if (!isConnected) {
            ScanToPay.getInstance().prefs.setSessionActive(false).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
            showErrorDialog("", R.string.redirection_msg, R.string.acceder, 1004);
        }
    }

    /**
     * Order matters: the minimum-version check runs only when activated, and a false result from
     * either check means an update dialog is now showing, so the flow stops and waits for the
     * user's choice. Example: activated minimum version above the installed one gives the forced
     * dialog and the current-version check is never reached.
     */
    private void onGroupLoaded(GroupModel groupModel) {
        if (groupModel != null) {
            if (groupModel.isMinVersionActivated()) {
                if (!checkForUpdate(true)) {
                    return;
                }
            }
            if (!checkForUpdate(false)) {
                return;
            }
            handleIntentAndContinue();
        } else {
            ScanToPay.getInstance().prefs.setSessionActive(false).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
            showErrorDialog("", R.string.error_getting_groupe, R.string.reessayer, 1000);
        }
    }

    /**
     * Tokens and session state are cleared before navigation so the welcome screen always starts
     * signed out.
     */
    private void launchMainScreen() {
        clearSessionPrefs();
        backNavigator.openWelcome();
    }

    /**
     * Extras are copied only when "type" is present; missing description, title or remittance_id
     * values are stored as null. The delay is scheduled whether or not extras exist.
     */
    public final void handleIntentAndContinue() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            if (getIntent().getExtras().getString("type") != null) {
                String description = getIntent().getExtras().getString("description");
                String title = getIntent().getExtras().getString("title");
                String type = getIntent().getExtras().getString("type");
                String id = getIntent().getExtras().getString("remittance_id");
                LoginCredentialsHolder.getInstance().setValues(description, title, type, id);
            }
        }
        scheduleSplashDelay();
    }

    public void openAppFromGroup() {
        GroupModel currentGroup = ScanToPay.getInstance().getGroupModel();
        // Without a scheme or store URL in the group, a default scheme and an empty store URL are
        // passed; getGroupModel must not return null here.
        String appScheme = currentGroup.getCallerUrlSchemeAndroid() != null ? currentGroup.getCallerUrlSchemeAndroid() : "com.example.paylauncher";
        appScheme = appScheme.concat("");
        String playStoreUrl = currentGroup.getCallerUrlStoreAndroid() != null ? currentGroup.getCallerUrlStoreAndroid() : "";
        backNavigator.openApp(appScheme, playStoreUrl);
    }

    /**
     * Returns true, meaning continue, when no update is needed or when any of the app version,
     * group, store URL or current version is null, so missing data never blocks startup. The
     * forced path still requires a non-null current version even though it compares against the
     * minimum version. It reads the group from LocalDataStore, not from the observed LiveData
     * value.
     */
    public final boolean checkForUpdate(boolean isForceUpdate) {
        String appVersion = UiUtils.getAppVersionName(this);
        if (appVersion != null) {
            if (LocalDataStore.getInstance().getGroup() != null) {
                if (LocalDataStore.getInstance().getGroup().getAppUrlStoreAndroid() != null) {
                    if (LocalDataStore.getInstance().getGroup().getCurrentAppVersionAndroid() != null) {
                        String version = "";
                        GroupModel groupModel = LocalDataStore.getInstance().getGroup();
                        if (isForceUpdate) {
                            version = groupModel.getMinVersion();
                        } else {
                            version = groupModel.getCurrentAppVersionAndroid();
                        }
                        if (UiUtils.isUpdateRequired(appVersion, version)) {
                            showUpdateDialog(LocalDataStore.getInstance().getGroup().getAppUrlStoreAndroid(), version, isForceUpdate);
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Each preference write is a separate subscription with no result handlers;
     * droptListEstablishments is then called on the SDK instance.
     */
    public final void clearSessionPrefs() {
        ScanToPay.getInstance().prefs.setAccessToken("").subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        ScanToPay.getInstance().prefs.setRefreshToken("").subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        ScanToPay.getInstance().prefs.setSessionActive(false).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        ScanToPay.getInstance().droptListEstablishments();
    }

    /**
     * Forced dialogs take their text from the group held by the view model and throw if none is
     * held; they pass null for the cancel text and listener, so only the confirm button is
     * offered. Optional dialogs format the version into the download message and add a cancel
     * button that continues the flow.
     */
    public void showUpdateDialog(String newUrl, String version, boolean forced) {
        String dialogDescription = "";
        if (forced) {
            GroupModel groupModel = getViewModel().groupLiveData.getValue();
            Objects.requireNonNull(groupModel);
            dialogDescription = groupModel.getMinVersionMessage();
        } else {
            dialogDescription = String.format(getString(R.string.dialog_downloadMsg), version);
        }
        UiUtils.showAlertDialog(this, "", dialogDescription, getString(R.string.yes),
                forced ? null : getString(R.string.annuler),
                (dialog, which) -> openUrlAndFinish(newUrl, dialog, which),
                forced ? null : (dialog, which) -> onUpdateDismissed(dialog, which), Boolean.FALSE);
    }

    /**
     * The app_open event is logged here without any consent check. The push token is fetched
     * asynchronously and only written to the debug log.
     */
    public final void setupViewAndAnalytics() {
        SplashBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        binding.setViewModel(getViewModel());
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "app_open");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "app_open");
        bundle.putString("full_text", "app_open");
        analytics.logEvent("app_open", bundle);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> Logger.debug("PUSH TOKEN is : %s", instanceIdResult.getToken()));
    }

    /**
     * Observers are bound to this activity's lifecycle, and both fields are SingleLiveEvent
     * instances, so each posted value reaches these handlers once.
     */
    public final void observeViewModel14() {
        SplashViewModel viewModel = getViewModel();
        viewModel.connectionLiveData.observe(this, this::onConnectionChecked);
        viewModel.groupLiveData.observe(this, this::onGroupLoaded);
    }

    public final void scheduleSplashDelay() {
        splashHandler.postDelayed(this::launchMainScreen, splashDelayMs);
    }

    /**
     * The request code identifies which result comes back to onActivityResult; only 1004 and 1008
     * have branches there.
     */
    public final void showErrorDialog(String message, int resTitle, int resDescription, int requestCode) {
        backNavigator.openResultMessage(3, message, getApplication().getString(resTitle),
                getApplication().getString(resDescription), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the no-connection redirect (1004) with a positive answer opens the caller app;
        // a retry on the no-internet screen (1008) requests the group again.
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            openAppFromGroup();
        } else if (requestCode == 1008 && resultCode == 1008) {
            getViewModel().loadBankGroup();
        }
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message, including the delayed welcome
        // launch.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers are registered before loadBankGroup runs, so a result posted by the view model
        // is not missed.
        setupViewAndAnalytics();
        observeViewModel14();
        if (UiUtils.isNetworkAvailable(getApplicationContext())) {
            getViewModel().loadBankGroup();
        } else {
            // Request code 1000 has no branch in onActivityResult, so returning from this screen
            // triggers nothing here.
            showErrorDialog(getApplication().getString(R.string.no_internet),
                    R.string.no_internet_message, R.string.reessayer, 1000);
        }
    }
}
