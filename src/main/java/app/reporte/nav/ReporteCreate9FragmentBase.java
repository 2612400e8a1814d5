/*
 * Sets up a fragment for Hilt injection, injects it once through ReporteCreate9EntryPoint on first
 * attach, and routes view creation to a one-argument hook. The order matters: super.onAttach sets
 * the base context, inject() wraps it, and only then is generatedComponent() cast to the entry
 * point. getContext() returns that wrapper. Inflaters are cloned into fresh wrappers, and Hilt's
 * fragment factory supplies view models, falling back to the default one.
 */
package app.reporte.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import android.view.View;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.content.ContextWrapper;

public abstract class ReporteCreate9FragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first inject(); never cleared here, so the first wrapper is kept for the life
     * of the object.
     */
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Volatile so that the unlocked first read in generatedComponent() sees either null or a
     * complete manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped before the entry-point call, so attaching again, or running both onAttach overloads,
     * injects only once.
     */
    public boolean injected = false;

    public ReporteCreate9FragmentBase() {
    }

    public ReporteCreate9FragmentBase(int i) {
        super(i);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Accepts the first attach, when no wrapper exists yet; later attaches must resolve to the
        // same Activity, or the check throws.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ReporteCreate9EntryPoint) generatedComponent()).inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ReporteCreate9EntryPoint) generatedComponent()).inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A fresh wrapper for each inflater, so views inflated with it resolve through this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Locked recheck after the unlocked test, so threads racing on the first call still build
        // only one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily wraps the base context so Hilt can resolve fragment bindings.
    public final void inject() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when the base value is null and disableGetContextFix is false; otherwise the
        // wrapper is created or reused.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        inject();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hook runs after Fragment's own handling and does not receive the Bundle; overriding
        // this two-argument form without calling super skips the hook.
        onViewCreated(view);
    }

    /** The one-argument form the screen overrides. */
    public void onViewCreated(View view) {
    }
}
