package app.reporte.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Base for its fragment: creates the context wrapper and component manager lazily and runs
 * ReporteCreate7EntryPoint.inject() at most once per instance.
 */
public abstract class ReporteCreate7FragmentBase extends Fragment implements kc.b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean isHiltContext;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ReporteCreate7FragmentBase() {
    }

    public ReporteCreate7FragmentBase(int i) {
        super(i);
    }

    @Override // androidx.fragment.app.Fragment
    public final void N(Activity activity) {
        this.D = true;
        ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;
        // The condition holds only when no wrapper exists yet or the existing one maps to this
        // same activity, so attaching again to another activity fails it.
        m8.b_2.v(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // Both attach callbacks may run, so this flag keeps the entry-point inject() to a single
        // call.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ReporteCreate7EntryPoint) f()).inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void O(Context context) {
        super.O(context);
        inject();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ReporteCreate7EntryPoint) f()).inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater U(Bundle bundle) {
        LayoutInflater inflater = super.U(bundle);
        // Each call wraps this inflater anew, so inflated views see the fragment's wrapper
        // context.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override // kc.b_2
    public final Object f() {
        // Double-checked locking: the volatile field lets the inner check see a manager another
        // thread built, so only one is created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager.f();
    }

    @Override // androidx.fragment.app.Fragment
    public final androidx.lifecycle.d0_2.b_2 k() {
        return hc.a_2.a(this, super.k());
    }

    // Lazily wraps the base context so Hilt can resolve fragment bindings.
    public final void inject() {
        // Built once; later calls keep the first wrapper even if the base context changes.
        if (this.contextWrapper == null) {
            Context context = super.y();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            this.isHiltContext = fc.a_2.a(super.y());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context y() {
        // Returns null only when the base value is null and isHiltContext is false; otherwise the
        // wrapper is created or reused.
        if (super.y() == null && !this.isHiltContext) {
            return null;
        }
        inject();
        return this.contextWrapper;
    }
}
