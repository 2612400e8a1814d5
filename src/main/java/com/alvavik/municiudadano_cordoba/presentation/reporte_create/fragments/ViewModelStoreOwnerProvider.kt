/*
 * Casts whatever the wrapped provider returns to ViewModelStoreOwner, so a non-owner result throws
 * ClassCastException.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
