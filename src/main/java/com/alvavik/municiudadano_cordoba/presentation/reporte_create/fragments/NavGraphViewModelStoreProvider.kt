package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

// Proveedor del ViewModelStore para compartir ViewModels con un grafo de navegación.
class NavGraphViewModelStoreProvider(private val lazy: Lazy<NavBackStackEntry>) : () -> ViewModelStore {
    /**
     * The entry is resolved on first call, so ViewModels live as long as it.
     */
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
