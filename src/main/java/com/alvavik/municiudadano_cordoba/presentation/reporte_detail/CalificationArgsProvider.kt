/*
 * Wraps a ReporteDetailFragment so that calling this object returns that fragment's arguments
 * bundle.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_detail

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Provides the arguments bundle of a fragment.
 */
public class CalificationArgsProvider(
    fragment: ReporteDetailFragment
) : () -> Bundle {
    private val fragment: Fragment = fragment

    override fun invoke(): Bundle {
        val args = fragment.arguments
        // Missing arguments throw IllegalStateException naming the fragment, so callers never get
        // a null bundle.
        return if (args != null) args else throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
