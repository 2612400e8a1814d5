package reporte

import androidx.annotation.LayoutRes

/** The report detail's base: a screen with Hilt view models (app.ui.BaseFragment). */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : app.ui.BaseFragment(contentLayoutId)
