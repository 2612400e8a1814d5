/*
 * Animator listener that makes the home fragment's FAB visible as soon as its animation starts.
 */
package app.home.actions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.alvavik.municiudadano_cordoba.presentation.home.HomeFragment

class HomeFabAnimationListener(private val fragment: HomeFragment) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        fragment.binding.homeFab.visibility = View.VISIBLE
    }
}
