/*
 * Adds one-time field injection to the Hilt fragment base. On the first onAttach, the fragment
 * casts its component to FragmentInjector and hands itself to inject(). The injected flag keeps
 * later attaches from injecting again.
 */
package base

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Hilt's base of an injected screen of MainActivity (SigninFragment, OnboardingFragment4): an
 * app.ui.BaseFragment whose fragment component also injects the fragment once it is attached.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : app.ui.BaseFragment(contentLayoutId) {

    /**
     * Stays true for the life of the instance, so a fragment detached and attached again keeps its
     * first injection.
     */
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach(), so the fragment's host context is in place when
        // its component is built.
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentInjector).inject(this)
        }
    }
}

/** The fragment component's injection of the fields a BaseFragment screen marks with @Inject. */
interface FragmentInjector {
    fun inject(fragment: Fragment)
}
