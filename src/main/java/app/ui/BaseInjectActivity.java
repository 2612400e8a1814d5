package app.ui;

import androidx.lifecycle.d0_2;

import app.tasks.g_2;

import java.util.Objects;
import java.util.Set;

public abstract class BaseInjectActivity extends g_2 implements kc.b_2 {
  public final Object componentLock = new Object();
  public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
  public boolean injected = false;

  public BaseInjectActivity() {
    A(new ActivityInjectorCallback(this));
  }

  @Override
  public final Object f() {
    // Double-checked locking. The volatile field lets threads skip the lock once the manager
    // exists, and the second check stops two threads from creating separate managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.a_2(this);
        }
      }
    }

    return componentManager.f();
  }

  // Wraps the default view model factory with the Hilt one.
  @Override
  public final d0_2.b_2 k() {
    d0_2.b_2 delegate = super.k();
    hc.a_2.c_2 entryPoint =
            ((hc.a_2.a_3) s5.a_2.E(hc.a_2.a_3.class, this)).a();
    // Fails fast if the superclass gave no default factory, before it is wrapped.
    Objects.requireNonNull(delegate);

    return new hc.c_2(
        entryPoint.a, delegate, entryPoint.b);
  }

  public BaseInjectActivity(int layoutId) {
    super(0);
    A(new ActivityInjectorCallback(this));
  }
}
