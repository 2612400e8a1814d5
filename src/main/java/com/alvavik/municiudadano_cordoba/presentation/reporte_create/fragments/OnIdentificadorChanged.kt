/*
 * Refreshes the fragment header when a non-null identifier arrives; a null identifier is ignored.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import com.alvavik.municiudadano_cordoba.domain.model.Identificador

suspend fun ReporteCreate4Fragment.onIdentificadorChanged(identificador: Identificador?) {
    identificador?.let {
        updateHeader()
    }
}
