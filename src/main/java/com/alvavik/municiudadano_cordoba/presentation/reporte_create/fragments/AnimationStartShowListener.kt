package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

// Listener de animación que hace visible el formulario al iniciar la animación.
class AnimationStartShowListener(private val fragment: ReporteCreate4Fragment) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        fragment.binding.formLayout.visibility = View.VISIBLE
    }
}
