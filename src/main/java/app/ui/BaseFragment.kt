/*
 * Lets a fragment act as its own Hilt component holder and supply Hilt's view-model factory.
 * generatedComponent() delegates to a FragmentComponentManager built on first use. The default
 * factory wraps the fragment's normal factory, so view models that Hilt does not know still fall
 * back to it.
 */
package app.ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * A screen of MainActivity whose view models come from Hilt: its component is the fragment
 * component of the activity (app.di.ModuleInjectorFactory), and its default factory builds the
 * view models of app.di.ViewModelFactories (by viewModels() and navGraphViewModels).
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId),
    GeneratedComponentManager<Any> {

    /**
     * lazy, so the manager is created on the first generatedComponent() call and that one manager
     * serves every later call.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Computed on every read: each time it wraps the current super factory in Hilt's factory
     * instead of caching one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
