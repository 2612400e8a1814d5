/*
 * Chooses the ViewModel factory for a lazily resolved store owner. It uses the owner's own default
 * factory when it has one, and otherwise the given fragment's default factory.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryProvider(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value here is what resolves the owner.
        val owner = lazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
