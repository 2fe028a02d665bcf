/*
 * Builds the application's dependency component from an AppModule. initialize wraps the event bus
 * and Gson providers in DoubleCheck, so each object is created on the first get and reused
 * afterwards. The three inject methods hand that same EventBus to the application, the service and
 * every view model, and getAnalytics returns the cached Gson. The builder must receive a non-null
 * module before build.
 */
package app.di.component;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import com.google.gson.Gson;

import app.di.providers.AppModule;
import app.di.providers.AppProvider;
import app.di.providers.ComponentProvider;
import app.event.EventBus;
import app.event.EventBusProvider;
import app.injection.S2PAppInjector;
import app.injection.S2pFcmServiceInjector;
import app.ui.base2.ViewModelInjector;

import brarero.tn.scantopayv2.S2PApp;
import brarero.tn.scantopayv2.S2pFcmService;
import brarero.tn.scantopayv2.common.base.viewmodel.BaseViewModel;

public final class AppComponentImpl implements AppComponent {
    public Provider<EventBus> repositoryProvider;
    public Provider<Gson> analyticsProvider;

    public AppComponentImpl(AppModule moduleParam) {
        initialize(moduleParam);

    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Must run in the constructor before any inject call, because the provider fields are null
     * until then and every inject method dereferences repositoryProvider.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final AppModule moduleParam) {
        this.repositoryProvider =
                DoubleCheck.provider(EventBusProvider.getInstance());
        this.analyticsProvider =
                DoubleCheck.provider(ComponentProvider.create(moduleParam));
        DoubleCheck.provider(AppProvider.create(moduleParam));
    }

    @Override
    public void injectApp(S2PApp app) {
        injectAppDependencies(app);
    }

    @Override
    public void injectService(S2pFcmService service) {
        injectServiceDependencies(service);
    }

    @Override
    public void injectViewModel(BaseViewModel viewModel) {
        injectViewModelDependencies(viewModel);
    }

    @Override
    public Gson getAnalytics() {
        // The first call builds the Gson through the module's provider; later calls return that
        // same instance.
        return analyticsProvider.get();
    }

    /**
     * Because the provider is double-checked, every view model receives the same EventBus
     * instance, so they all share one bus.
     */
    public final BaseViewModel injectViewModelDependencies(BaseViewModel instance) {
        ViewModelInjector.injectSession(instance, repositoryProvider.get());
        return instance;
    }

    public final S2PApp injectAppDependencies(S2PApp instance) {
        S2PAppInjector.setAppComponent(instance, repositoryProvider.get());
        return instance;
    }

    public final S2pFcmService injectServiceDependencies(S2pFcmService instance) {
        S2pFcmServiceInjector.setComponent(instance, repositoryProvider.get());
        return instance;
    }

    public static final class AppComponentBuilder {
        public AppModule module;

        public AppComponentBuilder() {
        }

        public AppComponentBuilder setModule(AppModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Throws IllegalStateException if setModule was never called; setModule itself throws on
         * null.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(module, AppModule.class);
            return new AppComponentImpl(module);
        }
    }
}
