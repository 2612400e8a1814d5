/*
 * Supplies ViewModel creation extras from a lazily resolved store owner. The owner is resolved
 * only when invoked, and an owner without a default factory yields empty extras.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = lazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
