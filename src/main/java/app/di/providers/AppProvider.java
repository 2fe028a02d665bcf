/*
 * Provider that returns the Application held by an AppModule. Each get call asks the module again,
 * which hands back the same stored instance.
 */
package app.di.providers;

import android.app.Application;

import javax.inject.Provider;

public final class AppProvider implements Provider<Application> {
    private final AppModule module;

    public AppProvider(AppModule module) {
        this.module = module;
    }

    public static AppProvider create(AppModule module) {
        return new AppProvider(module);
    }

    @Override
    public Application get() {
        return module.provideApp();
    }
}
