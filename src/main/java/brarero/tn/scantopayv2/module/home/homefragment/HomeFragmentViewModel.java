/*
 * Home fragment view model whose action click opens account creation with code 1001, the value
 * HomeViewModel watches for in a CodeEvent to reload bank accounts.
 */
package brarero.tn.scantopayv2.module.home.homefragment;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import app.scan.util.UiUtils;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public class HomeFragmentViewModel extends BaseViewModel {

    public HomeFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public void onActionClick(View view) {
        navigator.openCreateAccount(1001);
        UiUtils.disableTemporarily(view);
    }
}
