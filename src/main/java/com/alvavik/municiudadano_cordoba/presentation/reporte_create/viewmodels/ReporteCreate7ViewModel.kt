/*
 * Reads the chosen claim type, the image list and the current image index from saved state and
 * derives two flags from the type. categoryType is 2 for the pole, vacant-lot, obstruction, weeds,
 * tree and sewer-lid types and 1 for every other type. isBaldio is true only for the vacant-lot,
 * obstruction and weeds types. Both flags are computed once at construction.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo

class ReporteCreate7ViewModel(
    val savedState: SavedStateHandle,
) : ViewModel() {
    /**
     * Read once, so a later write to the "tipoReclamo" key does not change either flag.
     */
    val tipoReclamo = savedState.get<TipoReclamo?>("tipoReclamo")
    val imagenes = savedState.getStateFlow("imagenes", listOf<String>())
    /**
     * Defaults to 0 when the key is unset and follows later writes to the key.
     */
    val currentIndex = savedState.getStateFlow("currentIndex", 0)

    /**
     * Every listed branch yields 2, so the grouping only documents categories, e.g.
     * ARBOLADO_PLAZA_ARBOL_SECO gives 2, while a null type falls to else and gives 1.
     */
    val categoryType = when (tipoReclamo) {
        TipoReclamo.ALUMBRADO_POSTE_INCLINADO,TipoReclamo.ALUMBRADO_POSTE_CAIDO,TipoReclamo.ALUMBRADO_POSTE_CHOCADO,TipoReclamo.ALUMBRADO_TAPA,TipoReclamo.ALUMBRADO_PICADA_BASE, -> 2 // Poste de luz
        TipoReclamo.BALDIO_CERRAMIENTO,TipoReclamo.BALDIO_MANTENIMIENTO,TipoReclamo.BALDIO_MANTENIMIENTO_CERRAMIENTO, -> 2 // baldio
        TipoReclamo.OBSTRUCCIONES_BASURA,TipoReclamo.OBSTRUCCIONES_MATERIALES,TipoReclamo.OBSTRUCCIONES_DEMOLICIONES,TipoReclamo.OBSTRUCCIONES_RESTOS_VERDES,TipoReclamo.OBSTRUCCIONES_VOLUMINOSOS,
        TipoReclamo.VIA_PUBLICA_YUYOS, -> 2
        TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_SOLICITUD_INSPECCION, TipoReclamo.ARBOLADO_VEREDA_VECINO_SOLICITUD_INSPECCION,
        TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_TRONCO_GAJOS_RAMAS, TipoReclamo.ARBOLADO_VEREDA_VECINO_TRONCO_GAJOS_RAMAS,
        TipoReclamo.ARBOLADO_PLAZA_TRONCO_GAJOS_RAMAS, TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_MOVIMIENTO_TIERRA,
        TipoReclamo.ARBOLADO_VEREDA_VECINO_MOVIMIENTO_TIERRA, TipoReclamo.ARBOLADO_PLAZA_MOVIMIENTO_TIERRA,
        TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_SECO, TipoReclamo.ARBOLADO_VEREDA_VECINO_SECO, TipoReclamo.ARBOLADO_PLAZA_ARBOL_SECO, -> 2
        TipoReclamo.CLOACAS_FALTANTE_TAPA, TipoReclamo.CLOACAS_TAPA_ROTA -> 2
        else -> 1
    }

    /**
     * Covers the same types as the baldio and obstruction branches of categoryType, so any type
     * with isBaldio true also has categoryType 2.
     */
    val isBaldio = when (tipoReclamo) {
        TipoReclamo.BALDIO_CERRAMIENTO,
        TipoReclamo.BALDIO_MANTENIMIENTO,
        TipoReclamo.BALDIO_MANTENIMIENTO_CERRAMIENTO,
        TipoReclamo.OBSTRUCCIONES_BASURA,
        TipoReclamo.OBSTRUCCIONES_MATERIALES,
        TipoReclamo.OBSTRUCCIONES_DEMOLICIONES,
        TipoReclamo.OBSTRUCCIONES_RESTOS_VERDES,
        TipoReclamo.OBSTRUCCIONES_VOLUMINOSOS,
        TipoReclamo.VIA_PUBLICA_YUYOS,
            -> true
        else -> false
    }
}
