/*
 * Base activity that lazily builds a Hilt ActivityComponentManager, exposes its generated
 * component and sends default view model creation through Hilt's factory. Both constructors
 * register an ActivityInjectorCallback. Once the context is available, that callback uses
 * generatedComponent() and the injected flag to inject MainActivity.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Objects;
import java.util.Set;

public abstract class BaseInjectActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  public final Object componentLock = new Object();
  /**
   * The volatile field and componentLock give double-checked creation: only one manager is built
   * even when two threads call generatedComponent() at once.
   */
  public volatile ActivityComponentManager componentManager;
  public boolean injected = false;

  public BaseInjectActivity() {
    addOnContextAvailableListener(new ActivityInjectorCallback(this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }

    return componentManager.generatedComponent();
  }

  // Wraps the default view model factory with the Hilt one.
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();
    // A null default factory fails here rather than later inside Hilt's wrapper.
    Objects.requireNonNull(delegate);

    return DefaultViewModelFactories.getActivityFactory(this, delegate);
  }

  public BaseInjectActivity(int layoutId) {
    super(layoutId);
    addOnContextAvailableListener(new ActivityInjectorCallback(this));
  }
}
