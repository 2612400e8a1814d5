package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

// Proveedor de los CreationExtras por defecto de la entrada del grafo de navegación.
class NavGraphViewModelFactoryProvider(private val lazy: Lazy<NavBackStackEntry>) : () -> CreationExtras {
    /**
     * Reads the same lazy entry as the store provider, so extras match its scope.
     */
    override fun invoke(): CreationExtras {
        return lazy.value.defaultViewModelCreationExtras
    }
}
