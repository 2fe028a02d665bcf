package brarero.tn.scantopayv2.common.dialog;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sdk.stp.data.ScanToPay;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

/**
 * The result screen's button: what follows depends on the request code the screen was opened
 * with.
 */
public class ResultMessageViewModel extends BaseViewModel {

    public ResultMessageViewModel(@NonNull Application application) {
        super(application);
    }

    public void onButtonClick(int requestCode) {
        switch (requestCode) {
            case 1000:
                // The group could not be loaded: the start is tried again.
                navigator.openSplash();
                break;
            case 1005:
                // Sign-up complete.
                navigator.openHome();
                break;
            case 1006:
                // Password reset: back to sign-in.
                navigator.openSignIn();
                break;
            case 1007:
                // Session expired: logout.
                ScanToPay.clearSession();
                navigator.openWelcome();
                break;
            case 1008:
                // No internet: the caller reloads when it gets this code back.
                navigator.finishWithResult(1008);
                break;
            case 1010:
            case 1011:
                // E-mail or password changed.
                navigator.openProfile();
                break;
            default:
                navigator.finishWithOk();
        }
    }
}
