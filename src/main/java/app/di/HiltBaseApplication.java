/*
 * Provides the app's root dependency component and injects the App instance at startup. The
 * component manager builds AppComponentImpl through its supplier, with an ApplicationContextModule
 * that wraps this application, and generatedComponent returns it. onCreate casts the component to
 * AppInjector and this to App, so the concrete subclass must be App.
 */
package app.di;

import android.app.Application;

import com.alvavik.municiudadano_cordoba.App;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Base application that holds the component manager and injects {@link App}
 * the first time it is created.
 */
public abstract class HiltBaseApplication extends Application implements GeneratedComponentManager<Object> {

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    return new AppComponentImpl(new ApplicationContextModule(HiltBaseApplication.this));
                }
            });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    public boolean injected = false;

    @Override
    public final void onCreate() {
        if (!injected) {
            // The flag is set before injecting, so a second onCreate on this instance skips
            // injection and only calls super.onCreate.
            injected = true;
            ((AppInjector) generatedComponent()).injectApp((App) this);
        }

        super.onCreate();
    }
}
