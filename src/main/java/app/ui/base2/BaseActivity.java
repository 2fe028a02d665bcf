/*
 * Generic base activity that builds its view model from the subclass's type argument and gives it
 * the inherited navigator and Firebase Analytics. It then renders the view model's LiveData events
 * as toasts, dialogs, loading state or restarts. onCreate must create the view model before
 * observing it, and later lifecycle callbacks forward to matching view model hooks, each guarded
 * against a null view model. The class also hides the keyboard on touches outside a focused
 * EditText and requests the camera permission through EasyPermissions.
 */
package app.ui.base2;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AfterPermissionGranted;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.cdn.scantopay.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import app.common.UiEvent;
import app.navigation.ActivityNavigator;
import app.scan.util.ReflectionUtils;
import app.scan.util.UiUtils;
import app.theme.ThemeColors;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;
import brarero.tn.scantopayv2.module.home.HomeActivity;
import brarero.tn.scantopayv2.module.remittance.details.DetailsRemittanceActivity;

public abstract class BaseActivity<T extends BaseViewModel> extends app.ui.base.BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Assigned in initViewModel during onCreate and null before that, which is why the lifecycle
     * hooks check it.
     */
    public T viewModel;

    public void onReady() {

    }

    private void observeViewModel() {
        // Observers are bound to this activity, so LiveData delivers only while it is at least
        // started and removes them when it is destroyed.
        viewModel.loading.observe(this, this::setLoadingVisible);
        viewModel.titleEvents.observe(this, this::showToast);
        viewModel.booleanEvents.observe(this, this::restartActivity);
        viewModel.messageEvents.observe(this, this::showMessage);
        viewModel.codeEvents.observe(this, this::showResourceMessage);
        viewModel.dialogEvents.observe(this, this::showMessageWithAction);
        viewModel.resultEvents.observe(this, this::showResourceMessageWithAction);
        viewModel.alertEvents.observe(this, this::handleEvent);
        viewModel.textEvents.observe(this, this::showText);
    }

    private void showMessageWithAction(Pair action) {
        if (action != null) {
            showMessageWithCallback((String) action.first, (Runnable) action.second);
        }
    }

    /**
     * first is a string resource id and second is the Runnable for the button; a null pair or a
     * null id shows nothing.
     */
    private void showResourceMessageWithAction(Pair action) {
        if (action == null || action.first == null) {
            return;
        }
        showMessageWithCallback(getString((Integer) action.first), (Runnable) action.second);
    }

    private void handleEvent(UiEvent event) {
        getViewModel().onEventReceived(event);
    }

    private void openHome(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("coming_from", "from_splash");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    private void openRemittanceDetails(String idRemittance, DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(this, DetailsRemittanceActivity.class);
        intent.putExtra("remittance_id", idRemittance);
        intent.putExtra("from_notification", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Pressing OK launches HomeActivity with a coming_from extra and FLAG_ACTIVITY_NEW_TASK; the
     * title passed is empty.
     */
    public void showDialog(String message) {
        UiUtils.showAlertDialog(this, "", message, getString(android.R.string.ok), null, (dialog, which) -> openHome(dialog, which), null, Boolean.TRUE);
    }

    /**
     * The lambda captures the remittance id and sends it as the remittance_id extra, with
     * from_notification set to true.
     */
    public void showRemittanceDialog(String message, String remittanceId) {
        UiUtils.showAlertDialog(this, "", message, getString(android.R.string.ok), null, (dialog, which) -> openRemittanceDetails(remittanceId, dialog, which), null, Boolean.TRUE);
    }

    /**
     * Returns the inherited dialogManager field; the clickable span in setPersonalDataLink uses it
     * to open the web view.
     */
    public static ActivityNavigator getNavigator(BaseActivity baseActivity) {
        return baseActivity.dialogManager;
    }

    private void restartActivity(Boolean reStartActivity) {
        // Relaunches the current intent and finishes this instance; overridePendingTransition(0,
        // 0) removes the transition animation, so the restart does not animate.
        startActivity(getIntent());
        finish();
        overridePendingTransition(0, 0);
    }

    public void showMessage(String message) {
        showMessageWithCallback(message, null);
    }

    private void showResourceMessage(Integer message) {
        if (message == null) {
            return;
        }
        showMessageWithCallback(getString(message), null);
    }

    /**
     * Shows the message in a dialog; its button runs the callback, if any.
     */
    public final void showMessageWithCallback(String message, Runnable callback) {
        UiUtils.hideKeyboard(this);
        UiUtils.showAlertDialog(this, null, message, getString(android.R.string.ok), null,
                callback == null ? null : (dialog, which) -> callback.run(), null, Boolean.TRUE);
    }

    private void showText(String text) {
        showToast(text);
    }

    public void setPersonalDataLink(TextView textView, int adressBook) {
        // In a dark theme the link takes R.color.dark_claire_text; otherwise -1 is passed as the
        // color.
        UiUtils.setClickableText(textView, this, ThemeColors.getGroupModel2().isDark() ? ContextCompat.getColor(this, R.color.dark_claire_text) : -1, adressBook, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getNavigator(BaseActivity.this).openWebView("Données personnelles");
            }
        });
    }

    public void trackScreen() {
        // Uses the simple class name as the screen name. The view model's analytics is set in
        // initViewModel, so this must not run before onCreate.
        viewModel.analytics.setCurrentScreen(this, getClass().getSimpleName(), null);
    }

    @AfterPermissionGranted(100)
    public void checkCameraPermission() {
        String[] permissions = {Manifest.permission.CAMERA};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!EasyPermissions.hasPermissions(this, permissions))
                EasyPermissions.requestPermissions(this, getString(R.string.permissionCamera), 100, permissions);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        View view = getCurrentFocus();

        // Only finger-up and move events are checked, and a focused EditText from an
        // android.webkit class is skipped.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {

            if (view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {

                int scrcoords[] = new int[2];

                view.getLocationOnScreen(scrcoords);

                // Adding getLeft and subtracting the view's screen position turns raw screen
                // coordinates into parent coordinates, the frame that getLeft through getBottom
                // use. Example: a view at screen x 100 with left 20, tapped at raw x 50, gives x =
                // 50 + 20 - 100 = -30, which is below 20, so the keyboard is hidden.
                float x = event.getRawX() + view.getLeft() - scrcoords[0];
                float y = event.getRawY() + view.getTop() - scrcoords[1];

                if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                    UiUtils.hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        // Destroying the activity triggers the view model's onStop, while the activity's own
        // onStop below triggers onDataCleared.
        if (viewModel != null) viewModel.onStop();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (viewModel != null) viewModel.onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied and
        // to methods annotated with @AfterPermissionGranted for the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.onDataLoaded();
            trackScreen();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewModel != null) viewModel.onDataRefreshed();
    }

    @Override
    public void onStop() {
        if (viewModel != null) viewModel.onDataCleared();
        super.onStop();
    }

    public T getViewModel() {
        return viewModel;
    }

    public T getViewModel2() {
        return viewModel;
    }

    /**
     * ViewModelProvider returns the same instance after a configuration change. The navigator,
     * the analytics and the onResume call therefore run again for every new activity instance.
     */
    public final void initViewModel() {
        Class viewModelKind = ReflectionUtils.getTypeArgument(getClass(), 0);
        viewModel = (T) new ViewModelProvider(this).get(viewModelKind);
        // dialogManager is passed with the value it holds now, so a later reassignment of the
        // field reaches the view model only on the next initViewModel.
        viewModel.setNavigator(dialogManager);
        viewModel.setAnalytics(FirebaseAnalytics.getInstance(this));
        viewModel.onResume();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {}

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {}

}
