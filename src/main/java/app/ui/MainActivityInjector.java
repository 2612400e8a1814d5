/*
 * ActivityInjectorCallback casts the generated component to this and injects MainActivity.
 */
package app.ui;

import com.alvavik.municiudadano_cordoba.presentation.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity activity);
}
