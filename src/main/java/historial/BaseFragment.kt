package historial

import androidx.annotation.LayoutRes

/** The history screen's base: a screen with Hilt view models (app.ui.BaseFragment). */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : app.ui.BaseFragment(contentLayoutId)
