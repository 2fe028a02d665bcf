/*
 * Base fragment backed by a view model whose class comes from the subclass's type argument.
 * onAttach creates the view model scoped to the fragment and wires in the host activity's
 * navigator and analytics. onViewCreated subscribes to the view model's events, and the lifecycle
 * callbacks forward to matching view model hooks. Messages, toasts and the loading indicator are
 * all rendered through the host BaseActivity, so the fragment must be hosted by one.
 */
package app.ui.base2;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import app.common.UiEvent;
import app.scan.util.ReflectionUtils;
import app.scan.util.UiUtils;

import pub.devrel.easypermissions.EasyPermissions;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public abstract class BaseFragment<T extends BaseViewModel> extends Fragment implements EasyPermissions.PermissionCallbacks {
    public BaseActivity activity;
    public T viewModel;

    private void showMessage(String message) {
        showMessageWithCallback(message, null);
    }

    private void showResourceMessage(Integer message) {
        if (message == null) {
            return;
        }
        showMessageWithCallback(getString(message), null);
    }

    private void showMessageWithAction(Pair action) {
        showMessageWithCallback((String) action.first, (Runnable) action.second);
    }

    /**
     * first is a string resource id and second is the Runnable for the dialog button; a null id
     * shows nothing.
     */
    private void showResourceMessageWithAction(Pair action) {
        if (action.first == null) {
            return;
        }
        showMessageWithCallback(getString((Integer) action.first), (Runnable) action.second);
    }

    private void handleEvent(UiEvent event) {
        getViewModel().onEventReceived(event);
    }

    public T getViewModel() {
        return viewModel;
    }

    /**
     * Observers use the fragment's view lifecycle as the lifecycle owner. This runs from onViewCreated.
     */
    private void observeViewModel() {
        // Binding to the view lifecycle drops these observers in onDestroyView, so when the view
        // is recreated the next registration does not stack duplicate observers on the same
        // LiveData.
        viewModel.loading.observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.titleEvents.observe(getViewLifecycleOwner(), this::showTitle);
        viewModel.messageEvents.observe(getViewLifecycleOwner(), this::showMessage);
        viewModel.codeEvents.observe(getViewLifecycleOwner(), this::showResourceMessage);
        viewModel.dialogEvents.observe(getViewLifecycleOwner(), this::showMessageWithAction);
        viewModel.resultEvents.observe(getViewLifecycleOwner(), this::showResourceMessageWithAction);
        viewModel.alertEvents.observe(getViewLifecycleOwner(), this::handleEvent);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Class viewModelKind = ReflectionUtils.getTypeArgument(getClass(), 0);
        // The cast throws ClassCastException if the host is not this package's BaseActivity; every
        // message and loading helper then reuses this field.
        activity = (BaseActivity) context;
        // Scoped to the fragment, the view model survives view recreation but not removal of the
        // fragment; the navigator and analytics are set again on each attach.
        viewModel = (T) new ViewModelProvider(this).get(viewModelKind);
        viewModel.setNavigator(activity.getDialogManager());
        viewModel.setAnalytics(FirebaseAnalytics.getInstance(activity));
    }

    @Override
    public void onDestroyView() {
        if (viewModel != null) {
            viewModel.onStop();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (viewModel != null) {
            viewModel.onPause();
        }

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        // Here the hooks run before super, whereas the activity calls super first in onResume and
        // onStart.
        if (viewModel != null) {
            viewModel.onDataLoaded();
            trackScreen();
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        if (viewModel != null) {
            viewModel.onDataRefreshed();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (viewModel != null) {
            viewModel.onDataCleared();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
        if (viewModel != null) {
            viewModel.onResume();
        }
    }

    public void trackScreen() {
        // Fragment.toString supplies both the screen name and the class override, so the recorded
        // name carries more than the simple class name that the activity uses.
        getViewModel().getAnalytics().setCurrentScreen(activity, this.toString(), this.toString());
    }

    public final void showMessageWithCallback(String message, java.lang.Runnable callback) {
        activity.showMessageWithCallback(message, callback);
    }

    public void showTitle(String tittle) {
        // isAdded prevents updates to the host after detachment, when the activity field may still
        // point at the old activity.
        if (isAdded()) {
            activity.showToast(tittle);
        }
    }

    public void setLoading(boolean loading) {
        if (isAdded()) {
            activity.setLoadingVisible(loading);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {}

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {}
}
