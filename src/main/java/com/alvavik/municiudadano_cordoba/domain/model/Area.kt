/*
 * Maps each complaint category to a numeric id, a title string resource, an image drawable
 * resource, an optional description resource and a radio value. withId turns a numeric id back
 * into an entry by scanning the entries in declaration order. It returns the first match, and
 * DESCONOCIDA when nothing matches. Entries may leave out fields, so readers must expect defaults:
 * 0 for resources, null for descripcion and 0.010 for radio.
 */
package com.alvavik.municiudadano_cordoba.domain.model

import com.alvavik.municiudadano_cordoba.R

/**
 * nombre and imagenResource default to 0 when an entry gives none, so reading them can yield 0
 * instead of a real resource. descripcion stays null unless set. radio is 0.010 unless set, and
 * the ALUMBRADO_ entries with positive ids are the ones that set it to 0.02.
 */
enum class Area(
    val id: Int,
    val nombre: Int = 0,
    val imagenResource: Int = 0,
    val descripcion: Int? = null,
    val radio: Double = 0.010) {

    /**
     * The entries with ids -1 to -10 start here; withId matches a negative id like any other, for
     * example withId(-3) gives SEMAFOROS_GENERAL.
     */
    ALUMBRADO_GENERAL(
        id = -1,
        nombre = R.string.area_alumbrado_titulo,
        imagenResource = R.drawable.motivo_alumbrado
    ),

    CLOACAS_GENERAL(
        id = -2,
        nombre = R.string.area_cloacas_titulo,
        imagenResource = R.drawable.motivo_cloacas_desborde
    ),

    SEMAFOROS_GENERAL(
        id = -3,
        nombre = R.string.area_semaforos_titulo,
        imagenResource = R.drawable.motivo_semaforos
    ),

    ARBOLADO_GENERAL(
        id = -4,
        nombre = R.string.area_arbolado_titulo,
        imagenResource = R.drawable.motivo_arbolado
    ),

    /**
     * Besides its title and image, this entry also sets a descripcion resource, which the GENERAL
     * entries above leave null.
     */
    ARBOLADO_PLAZAS_TEMP(
        id = -5,
        nombre = R.string.area_arbolado_plazas_titulo,
        imagenResource = R.drawable.motivo_arbolado,
        descripcion = R.string.area_arbolado_plazas_descripcion
    ),

    ARBOLADO_VEREDA_TEMP(
        id = -6,
        nombre = R.string.area_arbolado_vereda_titulo,
        imagenResource = R.drawable.motivo_arbolado,
        descripcion = R.string.area_arbolado_vereda_descripcion
    ),

    /**
     * Several entries share one title resource: tipo_reclamo_arbolado_titulo_3 serves -7, -8, 3482
     * and 3483. They can only be told apart by id or constant, not by nombre.
     */
    ARBOLADO_PLAZAS_PROBLEMA_RAMAS_TEMP(
        id = -7,
        nombre = R.string.tipo_reclamo_arbolado_titulo_3
    ),

    ARBOLADO_VEREDA_PROBLEMA_RAMAS_TEMP(
        id = -8,
        nombre = R.string.tipo_reclamo_arbolado_titulo_3
    ),

    ARBOLADO_PODA_RAMAS_TEMP(
        id = -9,
        nombre = R.string.tipo_reclamo_arbolado_titulo_5
    ),

    ARBOLADO_PODA_RAMAS_ALTURA_TEMP(
        id = -10,
        nombre = R.string.tipo_reclamo_arbolado_titulo_5
    ),

    /**
     * From here on, the ALUMBRADO_ entries all give radio = 0.02 explicitly, double the 0.010
     * default.
     */
    ALUMBRADO_PROBLEMA_LUMINARIA(
        id = 2166,
        nombre = R.string.area_alumbrado_problema_luminaria_titulo,
        imagenResource = R.drawable.motivo_problema_luminaria,
        descripcion = R.string.area_alumbrado_problema_luminaria_descripcion,
        radio = 0.02
    ),

    ALUMBRADO_PROBLEMA_POSTE(
        id = 2167,
        nombre = R.string.area_alumbrado_problema_poste_titulo,
        imagenResource = R.drawable.motivo_problema_poste,
        descripcion = R.string.area_alumbrado_problema_poste_descripcion,
        radio = 0.02
    ),

    /**
     * The id 2169 appears on three entries: this one, ALUMBRADO_EDIFICIO_PUBLICO and
     * ALUMBRADO_NUEVA_LUMINARIA. Because withId takes the first match in declaration order,
     * withId(2169) returns this entry, so the other two cannot be reached through withId.
     */
    ALUMBRADO_PARADA_COLECTIVO(
        id = 2169,
        nombre = R.string.area_alumbrado_parada_colectivo_titulo,
        imagenResource = R.drawable.motivo_parada_colectivo,
        descripcion = R.string.area_alumbrado_parada_colectivo_descripcion,
        radio = 0.02
    ),

    ALUMBRADO_EDIFICIO_PUBLICO(
        id = 2169,
        nombre = R.string.area_alumbrado_edificio_publico_titulo,
        imagenResource = R.drawable.motivo_edificio_publico,
        descripcion = R.string.area_alumbrado_edificio_publico_descripcion,
        radio = 0.02
    ),

    ALUMBRADO_PROBLEMA_CABLE(
        id = 2168,
        nombre = R.string.area_alumbrado_problema_cables_titulo,
        imagenResource = R.drawable.motivo_problema_cables,
        descripcion = R.string.area_alumbrado_problema_cables_descripcion,
        radio = 0.02
    ),

    ALUMBRADO_NUEVA_LUMINARIA(
        id = 2169,
        nombre = R.string.area_alumbrado_nueva_luminaria_titulo,
        imagenResource = R.drawable.motivo_nueva_luminaria,
        descripcion = R.string.area_alumbrado_nueva_luminaria_descripcion,
        radio = 0.02
    ),

    /**
     * ALUMBRADO_PLAZA has id 3881, while the other alumbrado ids fall between 2166 and 2169.
     */
    ALUMBRADO_PLAZA(
        id = 3881,
        nombre = R.string.area_alumbrado_plaza_titulo,
        imagenResource = R.drawable.motivo_alumbrado_plaza,
        descripcion = R.string.area_alumbrado_plaza_descripcion,
        radio = 0.02
    ),

    ARBOLADO_VEREDA_FALTANTE_ARBOL(
        id = 3481,
        nombre = R.string.tipo_reclamo_arbolado_titulo_1
    ),

    ARBOLADO_VEREDA_PROBLEMA_RAMAS_ALTAS(
        id = 3482,
        nombre = R.string.tipo_reclamo_arbolado_titulo_3
    ),

    ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS(
        id = 3483,
        nombre = R.string.tipo_reclamo_arbolado_titulo_3
    ),

    ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA(
        id = 3484,
        nombre = R.string.tipo_reclamo_arbolado_titulo_4
    ),

    ARBOLADO_VEREDA_MAL_ESTADO(
        id = 3485,
        nombre = R.string.tipo_reclamo_arbolado_titulo_2
    ),

    /**
     * Only the id is given here, so nombre and imagenResource are 0 and descripcion is null. The
     * same holds for the next two entries.
     */
    ARBOLADO_PLAZA_PROBLEMA_RAMAS_ALTAS(
        id = 3486
    ),

    ARBOLADO_PLAZA_PROBLEMA_RAMAS_BAJAS(
        id = 3487
    ),

    ARBOLADO_PLAZA_LEVANTAMIENTO_VEREDA(
        id = 3488
    ),

    /**
     * Unlike the three plaza entries above it, this one sets a nombre, but it still has no image.
     */
    ARBOLADO_PLAZA_MAL_ESTADO(
        id = 3489,
        nombre = R.string.tipo_reclamo_arbolado_titulo_2
    ),

    /**
     * Declaration order does not follow id order, for example 4291 comes before 1893. Order
     * matters to withId only when two entries share an id.
     */
    CALLES(
        id = 4291,
        nombre = R.string.area_calles_titulo,
        imagenResource = R.drawable.motivo_calles
    ),

    BALDIOS(
        id = 1893,
        nombre = R.string.area_baldio_titulo,
        imagenResource = R.drawable.motivo_baldios
    ),

    CLOACAS_DESBORDE_LIQUIDOS(
        id = 2435,
        nombre = R.string.area_cloacas_problema_desborde_titulo,
        imagenResource = R.drawable.motivo_cloacas_desborde
    ),

    CLOACAS_PROBLEMA_TAPA(
        id = 2585,
        nombre = R.string.area_cloacas_problema_tapa_titulo,
        imagenResource = R.drawable.motivo_cloacas_faltante_tapa,
        descripcion = R.string.area_cloacas_problema_tapa_descripcion
    ),

    PLAZAS(
        id = 2274,
        nombre = R.string.area_plaza_titulo,
        imagenResource = R.drawable.motivo_plazas
    ),

    RECOLECCION_RESIDUOS(
        id = 2185,
        nombre = R.string.area_recoleccion_residuos_titulo,
        imagenResource = R.drawable.motivo_recoleccion
    ),

    SEMAFOROS_LUZ_APAGADA(
        id = 2581,
        nombre = R.string.area_semaforos_problema_luz_apagada_titulo,
        imagenResource = R.drawable.motivo_luz_apagada,
        descripcion = R.string.area_semaforos_problema_luz_apagada_descripcion
    ),

    SEMAFOROS_LUZ_INTERMITENTE(
        id = 2582,
        nombre = R.string.area_semaforos_problema_luz_intermitente_titulo,
        imagenResource = R.drawable.motivo_luz_intermitente,
        descripcion = R.string.area_semaforos_problema_luz_intermitente_descripcion
    ),

    SEMAFOROS_LUZ_TRABADA(
        id = 2583,
        nombre = R.string.area_semaforos_problema_luz_trabada_titulo,
        imagenResource = R.drawable.motivo_luz_trabada,
        descripcion = R.string.area_semaforos_problema_luz_trabada_descripcion
    ),

    SEMAFOROS_COLUMNA_ROTA(
        id = 2584,
        nombre = R.string.area_semaforos_problema_columna_rota_titulo,
        imagenResource = R.drawable.motivo_columna_rota,
        descripcion = R.string.area_semaforos_problema_columna_rota_descripcion
    ),

    VIA_PUBLICA(
        id = 2189,
        nombre = R.string.area_via_publica_titulo,
        imagenResource = R.drawable.motivo_via_publica
    ),

    OBSTRUCCIONES_RESIDUOS(
        id = 4028,
        nombre = R.string.area_obtrucciones,
        imagenResource = R.drawable.motivo_via_publica_obstrucciones
    ),

    /**
     * This entry takes its title, image and description from tipo_reclamo_arbolado resources
     * rather than area_ resources.
     */
    OBSTRUCCIONES_RAMAS_LUMINARIA(
        id = 3463,
        nombre = R.string.tipo_reclamo_arbolado_titulo_14,
        imagenResource = R.drawable.img_arbolado_problema_ramas_1,
        descripcion = R.string.tipo_reclamo_arbolado_descripcion_14
    ),

    DESAGOTES(
        id = 3390,
        nombre = R.string.area_desagotes,
        imagenResource = R.drawable.motivo_desagote
    ),

    /**
     * DESCONOCIDA is the fallback entry. withId(0) matches it directly, and any unmatched id, such
     * as 9999, also resolves to it, so withId never returns null.
     */
    DESCONOCIDA(
        id = 0,
        nombre = R.string.estado_desconocido,
        imagenResource = R.drawable.motivo_via_publica
    );

    companion object {
        /**
         * values() builds a new array on each call, and firstOrNull scans it linearly. With the
         * number of entries here that is a short loop per lookup.
         */
        fun withId(id: Int) = values().firstOrNull { it.id == id } ?: DESCONOCIDA
    }
}
