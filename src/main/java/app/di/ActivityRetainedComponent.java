/*
 * Holds one application component and one retained lifecycle, and turns them into activity
 * components on request. The Hilt runtime reaches it through the entry-point interfaces it
 * implements. activityComponentBuilder() returns a fresh builder whose build() makes a
 * ScopedComponentImpl tied to this instance. getActivityRetainedLifecycle() returns the lifecycle
 * created with it. Every activity component built here shares that lifecycle and the same
 * application component.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity-retained component: it outlives configuration changes, holds the retained
 * lifecycle and builds the component of each activity instance (ScopedComponentImpl).
 */
public final class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
        GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public final AppComponentImpl component;
    /**
     * Created once, when this component is constructed, so every activity component built from it
     * reports the same lifecycle object.
     */
    public final ActivityRetainedLifecycle lifecycle =
            ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

    public ActivityRetainedComponent(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Captured because inside the anonymous builder, this names the builder rather than the
        // component.
        final ActivityRetainedComponent retained = this;
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public ScopedComponentImpl build() {
                // Makes a new activity component on every call, so two builds give two components
                // that share this retained one.
                return new ScopedComponentImpl(component, retained);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycle;
    }
}
