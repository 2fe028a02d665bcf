/*
 * Builds an injector from a navigator module and an app component, then on inject stores a
 * navigator produced from the module into the activity's dialog manager. The builder checks both
 * inputs before construction, but only the module is kept for injection.
 */
package app.di.component;

import dagger.internal.Preconditions;
import app.di.providers.ActivityNavigatorFactory;
import app.di.providers.NavigatorProvider;
import app.ui.base.BaseActivity;
import app.ui.base.BaseActivityInjector;

public final class ActivityInjectorImpl implements ActivityInjector {
  public final ActivityNavigatorFactory module;

  public ActivityInjectorImpl(
      ActivityNavigatorFactory moduleParam,
      AppComponent appComponentParam) {
    this.module = moduleParam;

  }

  public static ActivityInjectorBuilder builder() {
    return new ActivityInjectorBuilder();
  }

  @Override
  public void inject(BaseActivity activity) {
    injectEvent(activity);
  }

  /**
   * NavigatorProvider is asked for a navigator on every call, so nothing is cached here. The same
   * instance is returned so callers can chain.
   */
  public final BaseActivity injectEvent(BaseActivity instance) {
    BaseActivityInjector.setDialogManager(instance, NavigatorProvider.provideNavigator(module));
    return instance;
  }

  public static final class ActivityInjectorBuilder {
    public ActivityNavigatorFactory module;

    public AppComponent appComponent;

    public ActivityInjectorBuilder() {
    }

    public ActivityInjectorBuilder setModule(ActivityNavigatorFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ActivityInjectorBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when either setter was never called; the setters themselves
     * reject null arguments.
     */
    public ActivityInjector build() {
      Preconditions.checkBuilderRequirement(module, ActivityNavigatorFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ActivityInjectorImpl(module, appComponent);
    }
  }
}
