package brarero.tn.scantopayv2.common.base.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.common.SingleLiveEvent;
import app.common.UiEvent;
import app.event.EventBus;
import app.navigation.ActivityNavigator;

import brarero.tn.scantopayv2.S2PApp;

/**
 * Base of every screen's view model. The screen observes the LiveData below (loading overlay,
 * toasts, messages, dialogs) and hands the view model its navigator and analytics.
 */
public class BaseViewModel extends AndroidViewModel {

    public ActivityNavigator navigator;
    public FirebaseAnalytics analytics;

    /**
     * The app-wide event bus, injected; bus and eventBus are the same object.
     */
    public EventBus repository;
    public EventBus bus;
    public EventBus eventBus;

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<String> titleEvents = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> booleanEvents = new SingleLiveEvent<>();
    public MutableLiveData<String> messageEvents = new SingleLiveEvent<>();
    public MutableLiveData<Integer> codeEvents = new SingleLiveEvent<>();
    public MutableLiveData<Pair<String, Runnable>> dialogEvents = new SingleLiveEvent<>();
    public MutableLiveData<Pair<Integer, Runnable>> resultEvents = new SingleLiveEvent<>();
    public MutableLiveData<UiEvent> alertEvents = new SingleLiveEvent<>();
    public MutableLiveData<String> textEvents = new SingleLiveEvent<>();
    // Names some screens use for loading and titleEvents.
    public MutableLiveData<Boolean> loadingLiveData = loading;
    public MutableLiveData<String> errorMessage = titleEvents;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        // Subclasses subscribe to the bus in their constructors, so it is injected here.
        S2PApp.getComponent().injectViewModel(this);
        bus = repository;
        eventBus = repository;
    }

    public void setNavigator(ActivityNavigator navigator) {
        this.navigator = navigator;
    }

    public void setAnalytics(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDataLoaded() {
    }

    public void onDataRefreshed() {
    }

    public void onDataCleared() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onEventReceived(UiEvent event) {
    }
}
