/*
 * Animator listener that, when an animation starts, shows the home fragment's header and hides its
 * action FAB, which still keeps its space in the layout.
 */
package app.home.actions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.alvavik.municiudadano_cordoba.presentation.home.HomeFragment

class HomeFragmentAnimationListener(private val fragment: HomeFragment) : AnimatorListenerAdapter() {
    /**
     * Notifies the start of the animation.
     *
     * @param animation The started animation.
     */
    override fun onAnimationStart(animation: Animator) {
        fragment.binding.includedHeader.header.visibility = View.VISIBLE
        fragment.binding.fabAction.visibility = View.INVISIBLE
    }
}
