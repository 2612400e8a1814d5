/*
 * Maps a complaint area to the complaint types offered under it, and picks the description text a
 * type shows within a given area. getTiposReclamo is a fixed lookup, and any area without a case
 * gets an empty list. Most types belong to one area, but RECOLECCION_RESTOS_VERDES is listed under
 * two, so the companion's descripcion takes the area as well as the type to choose its text.
 * Callers that show a type's description should go through descripcion rather than reading the
 * type's own field.
 */
package app.complaints.catalog

import app.datasource.TipoReclamoDataSource
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo.*

class ComplaintTypeResolver : TipoReclamoDataSource {

    // Returns a new list in the written order for each call, so callers can rely on a stable order
    // of entries; adding a type to an area means adding it to that area's listOf here.
    override fun getTiposReclamo(area: Area): List<TipoReclamo> {
        return when (area) {
            Area.ALUMBRADO_PROBLEMA_LUMINARIA -> {
                listOf(
                    ALUMBRADO_BRAZO_CAIDO,
                    ALUMBRADO_LAMPARA_APAGADO,
                    ALUMBRADO_LAMPARA_ENCENDIDO,
                    ALUMBRADO_LAMPARA_TITILANDO,
                    ALUMBRADO_SECTOR_APAGADO,
                    ALUMBRADO_SECTOR_PRENDIDO
                )
            }
            Area.ALUMBRADO_PROBLEMA_POSTE -> {
                listOf(
                    ALUMBRADO_POSTE_INCLINADO,
                    ALUMBRADO_POSTE_CAIDO,
                    ALUMBRADO_POSTE_CHOCADO,
                    ALUMBRADO_COLUMNA_ELECTRIFICADA,
                    ALUMBRADO_TAPA,
                    ALUMBRADO_PICADA_BASE
                )
            }
            Area.ALUMBRADO_PROBLEMA_CABLE -> {
                listOf(
                    ALUMBRADO_CABLE_CAIDO,
                    ALUMBRADO_CABLE_QUEMADO,
                    ALUMBRADO_TABLERO_ABIERTO
                )
            }
            Area.BALDIOS -> {
                listOf(
                    BALDIO_MANTENIMIENTO,
                    BALDIO_CERRAMIENTO
                )
            }
            Area.CLOACAS_DESBORDE_LIQUIDOS -> {
                listOf(
                    CLOACAS_DESBORDE_CALLE,
                    CLOACAS_DESBORDE_VEREDA
                )
            }
            Area.CLOACAS_PROBLEMA_TAPA -> {
                listOf(
                    CLOACAS_FALTANTE_TAPA,
                    CLOACAS_TAPA_ROTA
                )
            }
            // Mixes an ALUMBRADO type into the plaza list, so a type's prefix does not tell which
            // area lists it.
            Area.PLAZAS -> {
                listOf(
                    PLAZA_CESPED_NO_CORTADO,
                    PLAZA_LIMPIEZA,
                    ALUMBRADO_PLAZAS_TEMP
                )
            }
            // RECOLECCION_RESTOS_VERDES here is the same constant listed under
            // ARBOLADO_VEREDA_TEMP; its text under this area is resolved by descripcion.
            Area.RECOLECCION_RESIDUOS -> {
                listOf(
                    RECOLECCION_HUMEDOS,
                    RECOLECCION_SECOS,
                    RECOLECCION_RESTOS_OBRA,
                    RECOLECCION_RESTOS_VERDES,
                    RECOLECCION_VOLUMINOSOS
                )
            }
            Area.VIA_PUBLICA -> {
                listOf(
                    VIA_PUBLICA_BARRIDO_CALLE,
                    VIA_PUBLICA_CESTOS_PAPELEROS,
                    VIA_PUBLICA_YUYOS,
                    VIA_PUBLICA_OBSTRUCCIONES
                )
            }
            Area.ARBOLADO_PLAZAS_TEMP -> {
                listOf(
                    ARBOLADO_PLAZAS_MAL_ESTADO_TEMP,
                    ARBOLADO_PLAZAS_PROBLEMAS_RAMAS_TEMP,
                    ARBOLADO_PLAZA_LEVANTAMIENTO_VEREDA
                )
            }
            // Lists RECOLECCION_RESTOS_VERDES too, with its own description (descripcion()).
            Area.ARBOLADO_VEREDA_TEMP -> {
                listOf(
                    ARBOLADO_VEREDA_MAL_ESTADO_TEMP,
                    ARBOLADO_VEREDA_PROBLEMAS_RAMAS_TEMP,
                    ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA_TEMP,
                    ARBOLADO_VEREDA_PODA_RAMAS_GENERAL_TEMP,
                    RECOLECCION_RESTOS_VERDES
                )
            }
            Area.ARBOLADO_PLAZA_MAL_ESTADO -> {
                listOf(
                    ARBOLADO_PLAZA_TRONCO_GAJOS_RAMAS,
                    ARBOLADO_PLAZA_MOVIMIENTO_TIERRA,
                    ARBOLADO_PLAZA_ARBOL_SECO
                )
            }
            Area.ARBOLADO_PLAZAS_PROBLEMA_RAMAS_TEMP -> {
                listOf(
                    ARBOLADO_PLAZA_OBSTRUCCION_PASO,
                    ARBOLADO_PLAZA_DESPEJE_LUMINARIA
                )
            }
            Area.ARBOLADO_VEREDA_MAL_ESTADO -> {
                listOf(
                    ARBOLADO_VEREDA_TRONCO_GAJOS_REMAS_TEMP,
                    ARBOLADO_VEREDA_MOVIMIENTO_TIERRA_TEMP,
                    ARBOLADO_VEREDA_ARBOL_SECO_TEMP
                )
            }
            // ALUMBRADO_DESPEJE_LUMINARIA is listed here, a different constant from
            // ARBOLADO_PLAZA_DESPEJE_LUMINARIA in the plaza branch.
            Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_TEMP -> {
                listOf(
                    ARBOLADO_RAMAS_BAJAS_VEREDA_TEMP,
                    ARBOLADO_CONSULTA_PROBLEMAS_CABLEADO_VEREDA_TEMP,
                    ALUMBRADO_DESPEJE_LUMINARIA
                )
            }
            Area.ALUMBRADO_PLAZA -> {
                listOf(
                    ALUMBRADO_PLAZA_COLUMNA_ELECTRIFICADA,
                    ALUMBRADO_PLAZA_COLUMNA_PICADA,
                    ALUMBRADO_PLAZA_COLUMNA_TAPA,
                    ALUMBRADO_PLAZA_LAMPARA_APAGADA,
                    ALUMBRADO_PLAZA_APAGADA,
                    ALUMBRADO_PLAZA_ENCENDIDA,
                    ALUMBRADO_PLAZA_TABLERO
                )
            }
            Area.OBSTRUCCIONES_RESIDUOS -> {
                listOf(
                    OBSTRUCCIONES_BASURA,
                    OBSTRUCCIONES_MATERIALES,
                    OBSTRUCCIONES_DEMOLICIONES,
                    OBSTRUCCIONES_RESTOS_VERDES,
                    OBSTRUCCIONES_VOLUMINOSOS
                )
            }
            Area.CALLES -> {
                listOf(
                    CALLES_PAVIMENTADA_MAL_ESTADO,
                    CALLES_TIERRA_MAL_ESTADO
                )
            }
            else -> {
                // Areas with no case, such as ALUMBRADO_GENERAL, OBSTRUCCIONES_RAMAS_LUMINARIA and
                // the SEMAFOROS sub-areas returned by SubAreaResolver, end up here and get no
                // types.
                emptyList()
            }
        }
    }

    companion object {
        /**
         * The description [tipo] shows in the list of [area]: RECOLECCION_RESTOS_VERDES has one text
         * under RECOLECCION_RESIDUOS and another under ARBOLADO_VEREDA_TEMP. The shared constant
         * itself is not changed, so one list never shows the other's text.
         */
        fun descripcion(area: Area, tipo: TipoReclamo): Int? = when {
            // This check must stay first: every type other than RECOLECCION_RESTOS_VERDES keeps
            // its own description whatever the area. For example, (PLAZAS, PLAZA_LIMPIEZA) returns
            // PLAZA_LIMPIEZA.descripcion.
            tipo != RECOLECCION_RESTOS_VERDES -> tipo.descripcion
            // (ARBOLADO_VEREDA_TEMP, RECOLECCION_RESTOS_VERDES) gives the 4_2 text, while any
            // other area, including RECOLECCION_RESIDUOS, falls through to 4_1.
            area == Area.ARBOLADO_VEREDA_TEMP -> R.string.tipo_reclamo_recoleccion_descripcion_4_2
            else -> R.string.tipo_reclamo_recoleccion_descripcion_4_1
        }
    }
}
