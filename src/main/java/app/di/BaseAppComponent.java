/*
 * Adapts the concrete application component to the entry points the Hilt runtime queries. A
 * subclass supplies the abstract factories: the boolean set and the subcomponent builder. The
 * final methods forward Hilt's calls to those factories, so a subclass cannot change how Hilt
 * reaches them.
 */
package app.di;

import java.util.Set;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application (singleton) component as the Hilt runtime sees it: it injects App, hands out
 * the builders of the activity-retained and service components and answers the fragment getContext() flag.
 */
public abstract class BaseAppComponent implements AppInjector, SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    public abstract Set<Boolean> getBooleanSet();

    /**
     * The result also serves as the activity-retained component builder, so each call yields a
     * new, independent builder.
     */
    public abstract SubcomponentImpl createSubcomponent();

    public abstract SubcomponentImpl createViewModelComponent();

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Forwards straight to createSubcomponent(), so every retained component Hilt asks for is
        // built from a fresh SubcomponentImpl.
        return createSubcomponent();
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // Whatever set getBooleanSet() returns is handed to Hilt unchanged as the fragment
        // getContext() flag set.
        return getBooleanSet();
    }
}
