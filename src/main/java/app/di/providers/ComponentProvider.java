/*
 * Provider of Gson backed by an AppModule. Each get call reaches provideGson, which builds a new
 * Gson, so instances are never shared.
 */
package app.di.providers;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class ComponentProvider implements Provider<Gson> {
    private final AppModule module;

    public ComponentProvider(AppModule module) {
        this.module = module;
    }

    public static ComponentProvider create(AppModule module) {
        return new ComponentProvider(module);
    }

    @Override
    public Gson get() {
        return module.provideGson();
    }
}
