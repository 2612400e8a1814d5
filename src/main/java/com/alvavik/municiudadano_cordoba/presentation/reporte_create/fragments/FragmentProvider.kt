/*
 * Wraps a fixed fragment as a function that always returns it.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
