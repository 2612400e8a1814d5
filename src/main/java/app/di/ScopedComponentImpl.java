/*
 * Links one activity to the application and retained components and serves the entry points Hilt
 * reads from an activity. Injecting MainActivity copies a binding from the application component.
 * The view-model factory gets the view-model keys and a static builder. For each view model, that
 * builder creates a ViewModelFactories from the two shared components plus that view model's
 * SavedStateHandle. Fragment components come from a fresh builder on each request, and each one
 * holds this activity component.
 */
package app.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.alvavik.municiudadano_cordoba.presentation.MainActivity;

import java.util.Set;

import app.ui.MainActivityInjector;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one activity: it injects MainActivity, gives the activity's Hilt view-model
 * factory (the view models of ViewModelFactories, by class name) and builds the components of
 * its fragments (ModuleInjectorFactory).
 */
public final class ScopedComponentImpl implements ActivityComponent, GeneratedComponent, MainActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    /**
     * Shared with the retained component and every fragment component built here; it is never
     * replaced after construction.
     */
    public final AppComponentImpl component;
    public final ActivityRetainedComponent retainedComponent;

    public ScopedComponentImpl(AppComponentImpl component, ActivityRetainedComponent retainedComponent) {
        this.component = component;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public void inject(MainActivity activity) {
        // securePreferences is the only field set here, read from the application component's
        // provider at injection time.
        activity.prefs = component.securePreferences.get();
    }

    /** The class names of the view models the Hilt factory builds: the keys of ViewModelFactories. */
    public Set<String> getViewModelKeys() {
        // A temporary ViewModelFactories is built with a null handle only so its map's keys can be
        // read. The instance is not kept.
        return new ViewModelFactories(component, retainedComponent, null).viewModelProviders().keySet();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Hilt receives the set of view-model class names plus a builder. For each such view model
        // it builds a new view-model component, through the builder, around that view model's
        // handle.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                viewModelComponentBuilder(component, retainedComponent));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Captured because inside the anonymous builder, this names the builder rather than the
        // activity component.
        final ScopedComponentImpl activityComponent = this;
        return new FragmentComponentBuilder() {
            public Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public ModuleInjectorFactory build() {
                // Every build returns a new ModuleInjectorFactory that shares the application
                // component and this activity component.
                return new ModuleInjectorFactory(component, activityComponent);
            }
        };
    }

    /** Builds the view-model component (ViewModelFactories) around the handle of one view model. */
    public static ViewModelComponentBuilder viewModelComponentBuilder(final AppComponentImpl component,
            final ActivityRetainedComponent retainedComponent) {
        // Static, so the builder depends only on the two components passed in, not on a
        // ScopedComponentImpl instance.
        return new ViewModelComponentBuilder() {
            public SavedStateHandle savedStateHandle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                // The handle is kept until build(). If this is never called, build() passes null.
                this.savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public ViewModelFactories build() {
                // Every build creates a new ViewModelFactories, so view models sharing the two
                // components still get their own handle.
                return new ViewModelFactories(component, retainedComponent, savedStateHandle);
            }
        };
    }
}
