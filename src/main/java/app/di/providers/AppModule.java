package app.di.providers;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Application-wide module: the application itself and a Gson instance.
 */
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Application provideApp() {
        return application;
    }

    public Gson provideGson() {
        return new Gson();
    }
}
