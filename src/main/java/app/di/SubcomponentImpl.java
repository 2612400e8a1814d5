/*
 * Hilt's activity-retained builder: each build() wraps the shared application component in a new
 * ActivityRetainedComponent.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Builds the activity-retained component; the Hilt runtime builds one per activity and keeps it
 * across configuration changes.
 */
public final class SubcomponentImpl implements ActivityRetainedComponentBuilder {
    public final AppComponentImpl component;

    public SubcomponentImpl(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new ActivityRetainedComponent(component);
    }
}
