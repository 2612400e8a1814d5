package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

// Acción que suscribe los observadores de ubicación del fragmento.
internal class SubscribeLocationAction(private val fragment: ReporteCreate4Fragment) : () -> Unit {
    /**
     * Wraps the fragment call so it can be passed wherever a () -> Unit is expected.
     */
    override fun invoke() {
        fragment.subscribeLocationObservers()
    }
}
