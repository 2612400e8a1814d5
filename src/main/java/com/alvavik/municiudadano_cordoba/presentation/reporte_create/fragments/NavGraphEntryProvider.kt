package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.alvavik.municiudadano_cordoba.R

// Proveedor de la entrada (back stack entry) del grafo de navegación de creación de reporte.
class NavGraphEntryProvider(private val fragment: Fragment) : () -> NavBackStackEntry {
    /**
     * Looks up the create_reporte graph entry, so ViewModels scoped to it are shared by its
     * screens.
     */
    override fun invoke(): NavBackStackEntry {
        // getBackStackEntry throws IllegalArgumentException when that graph is not on the back
        // stack.
        return fragment.findNavController().getBackStackEntry(R.id.create_reporte)
    }
}
