/*
 * Wires a bottom sheet into Hilt by hand: the fragment is its own component manager, and its
 * default view-model factory is Hilt's fragment factory wrapped around the ordinary one.
 */
package historial

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * A bottom sheet of MainActivity whose view models come from Hilt, like app.ui.BaseFragment: the
 * fragment component of the activity gives the view models of app.di.ViewModelFactories.
 */
abstract class BaseDialogFragment(@LayoutRes contentLayoutId: Int) : BottomSheetDialogFragment(contentLayoutId),
    GeneratedComponentManager<Any> {

    /**
     * Lazy, so the component is built on first request, once the fragment is attached, and not at
     * construction.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
