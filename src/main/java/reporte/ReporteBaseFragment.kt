/*
 * Splits the framework's onViewCreated: the base class's setup runs first, then the one-argument
 * hook, so a screen that overrides only the hook keeps that setup.
 */
package reporte

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes

/**
 * The report wizard's base (step 1, arbolado, recolección and, as nav.BaseFragment, steps 2 and 3): a
 * screen with Hilt view models (app.ui.BaseFragment), whose factory also builds the wizard's shared
 * view model (navGraphViewModels(R.id.create_reporte)). onViewCreated(view) is the one-argument form
 * the screens override.
 */
abstract class ReporteBaseFragment(@LayoutRes contentLayoutId: Int = 0) : app.ui.BaseFragment(contentLayoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    /**
     * A no-op by default, so screens with nothing to set up need not override it.
     */
    open fun onViewCreated(view: View) {}
}

/** Step 1's base. */
typealias BaseReporteCreate1Fragment = ReporteBaseFragment
