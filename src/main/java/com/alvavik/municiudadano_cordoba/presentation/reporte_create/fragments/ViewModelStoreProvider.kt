/*
 * Returns the ViewModelStore of a lazily resolved owner, which is resolved on the first
 * invocation.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
