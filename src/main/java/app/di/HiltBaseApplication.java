package app.di;

import android.app.Application;

import com.alvavik.municiudadano_cordoba.App;

import components.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.e_2;

/**
 * Base application that holds the component manager and injects {@link App}
 * the first time it is created.
 */
public abstract class HiltBaseApplication extends Application implements GeneratedComponentManager {

    public final d_2 componentManager = new d_2(
            new e_2() {});

    @Override
    public final Object generatedComponent() {
        return componentManager.f();
    }

    public boolean injected = false;

    @Override
    public final void onCreate() {
        // The flag keeps injection to a single run. Injection happens before super.onCreate(), so
        // App's fields are set before the platform's onCreate work begins.
        if (!injected) {
            injected = true;
            ((AppInjector) generatedComponent()).injectApp((App) this);
        }

        super.onCreate();
    }
}
