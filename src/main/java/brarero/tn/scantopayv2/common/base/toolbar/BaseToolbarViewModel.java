package brarero.tn.scantopayv2.common.base.toolbar;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.sdk.stp.data.ScanToPay;
import com.sdk.stp.data.models.CustomerModel;

import app.event.Event;
import io.reactivex.disposables.Disposable;

import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

/**
 * View model of a toolbar screen: getToolbarTitle() picks the toolbar mode, and the toolbar's
 * back, save and logout actions land here. Bus events reach onItemReceived.
 */
public abstract class BaseToolbarViewModel extends BaseViewModel {

    public MutableLiveData<CustomerModel> customer = new MutableLiveData<>();

    private final Disposable busSubscription;

    public BaseToolbarViewModel(@NonNull Application application) {
        super(application);
        busSubscription = repository.toObservable().subscribe(this::onItemReceived);
    }

    public abstract int getToolbarTitle();

    public void onBackClick() {
        navigator.closeScreen();
    }

    public void onHomeClick() {
        navigator.openHome();
    }

    /**
     * Logout: the stored token is dropped and the welcome screen opens.
     */
    public void onSessionExpired() {
        ScanToPay.clearSession();
        navigator.openWelcome();
    }

    public void onItemReceived(Event event) {
    }

    @Override
    protected void onCleared() {
        busSubscription.dispose();
        super.onCleared();
    }
}
