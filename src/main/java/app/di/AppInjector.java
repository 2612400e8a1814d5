/*
 * Single-method contract through which the application component fills App's injected fields.
 */
package app.di;

import com.alvavik.municiudadano_cordoba.App;

/**
 * Entry point of the application component that injects {@link App}; HiltBaseApplication calls it
 * once, before App's onCreate work.
 */
public interface AppInjector {
    void injectApp(App app);
}
