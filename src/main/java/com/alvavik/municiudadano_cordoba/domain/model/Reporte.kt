/*
 * Holds the data of one report and sorts it into consultation, complaint or inspection request by
 * matching its claim type or area against fixed lists. Each check builds its list anew on every
 * call.
 */
package com.alvavik.municiudadano_cordoba.domain.model

import java.util.Date

/**
 * Every field is mutable; id defaults to 0 and estado to PENDIENTE_ENVIO, while direccion and
 * imagenes have no default and must be passed, possibly as null.
 */
data class Reporte(
    var id: Long = 0,
    var incidenteId: Long? = null,
    var denunciaId: Long? = null,
    var fecha: Date = Date(),
    var direccion: String?,
    var observaciones: String? = null,
    var latitud: Double,
    var longitud: Double,
    var area: Area,
    var tipoReclamo: TipoReclamo,
    var parcelasId: List<Long>? = null,
    var nomenclaturaCatastral: String? = null,
    var identificadorId: Long? = null,
    var imagenes: List<String>?,
    var estado: Estado? = Estado.PENDIENTE_ENVIO,
    var notificacionRecibido: Date? = null,
    var barrio: Barrio? = null,
    var mensajesNuevos: Int = 0,
    var esApoyo: Boolean = false,
    var reporteAsociadoId: Long? = null,
    var imagenAuditoria: String? = null
) {
    /**
     * Compares only tipoReclamo, so the area never affects the result.
     */
    fun isConsulta()  = arrayOf(TipoReclamo.ARBOLADO_VEREDA_CONSULTA_PROBLEMAS_CABLEADO,
                                TipoReclamo.ARBOLADO_VEREDA_CONSULTA_FRENTISTA_RAMAS_BAJAS,
                                TipoReclamo.ARBOLADO_VEREDA_CONSULTA_FRENTISTA_RAMAS_ALTAS,
                                TipoReclamo.ARBOLADO_VEREDA_CONSULTA_VECINO_RAMAS_ALTAS).any {
                                it == tipoReclamo
        }

    // Matches either the report's area or its claim type
    fun isDenuncia()  = arrayOf(Area.BALDIOS, Area.OBSTRUCCIONES_RESIDUOS, TipoReclamo.ARBOLADO_VEREDA_FALTANTE_ARBOL, TipoReclamo.VIA_PUBLICA_YUYOS).any {
            // Each entry is compared with both fields; an Area entry never equals a TipoReclamo
            // value, so it can only match area.
            it == area || it == tipoReclamo
    }

    // Matches either the report's area or its claim type
    fun isSolicitudInspeccion()  = arrayOf(Area.ARBOLADO_VEREDA_MAL_ESTADO, Area.ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA,
        TipoReclamo.ARBOLADO_VEREDA_VECINO_SOLICITUD_INSPECCION, TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_SOLICITUD_INSPECCION, TipoReclamo.ARBOLADO_VEREDA_VECINO_OBSTRUCCION_PASO).any {
        it == area || it == tipoReclamo
    }
}
