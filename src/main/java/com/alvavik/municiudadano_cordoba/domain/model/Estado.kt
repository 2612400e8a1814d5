/*
 * Lists report states, each pairing a numeric id with string and colour resources for a title, a
 * full description and a short description. Several constants share the same resources under
 * different ids, such as ENVIADO_1, EN_ESPERA and ENVIADO_2 at 5, 26 and 101, so they are shown
 * alike. withId turns an id into a constant and falls back to DESCONOCIDO for any id not listed.
 */
package com.alvavik.municiudadano_cordoba.domain.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import com.alvavik.municiudadano_cordoba.R

/**
 * The id is what withId matches on, and every constant has a distinct id, so the first match is
 * the only one.
 */
enum class Estado(
    val id: Int,
    @StringRes val nombre: Int,
    @ColorRes val color: Int,
    @StringRes val descripcionFull: Int,
    @StringRes val descripcionShort: Int
) {

    ENVIADO_1(
        5,
        R.string.estado_enviado_titulo,
        R.color.estado_enviado,
        R.string.estado_enviado_descripcion_full,
        R.string.estado_enviado_descripcion_short
    ),
    PLANIFICADO_2(
        6,
        R.string.estado_planificado,
        R.color.estado_planificado,
        R.string.estado_planificado_descripcion_full_1,
        R.string.estado_planificado_descripcion_short
    ),
    REPARADO_2(
        7,
        R.string.estado_reparado_titulo,
        R.color.estado_reparada,
        R.string.estado_reparada_descripcion_full_2,
        R.string.estado_reparada_descripcion_short
    ),
    DESESTIMADO_1(
        8,
        R.string.estado_desestimado_titulo,
        R.color.estado_desestimada,
        R.string.estado_desestimado_descripcion_full,
        R.string.estado_destimado_descripcion_short
    ),
    PLANIFICADO_3(
        9,
        R.string.estado_planificado,
        R.color.estado_planificado,
        R.string.estado_planificado_descripcion_full_1,
        R.string.estado_planificado_descripcion_short
    ),
    /**
     * Shares all of REPARADO_2's title, colour and descriptions, so an audited report looks the
     * same as a repaired one.
     */
    AUDITADO(
        10,
        R.string.estado_reparado_titulo,
        R.color.estado_reparada,
        R.string.estado_reparada_descripcion_full_2,
        R.string.estado_reparada_descripcion_short
    ),
    /**
     * Shown with the planned resources under its own id of 22.
     */
    INCOMPLETO(
        22,
        R.string.estado_planificado,
        R.color.estado_planificado,
        R.string.estado_planificado_descripcion_full_1,
        R.string.estado_planificado_descripcion_short
    ),
    EN_ESPERA(
        26,
        R.string.estado_enviado_titulo,
        R.color.estado_enviado,
        R.string.estado_enviado_descripcion_full,
        R.string.estado_enviado_descripcion_short
    ),
    ENVIADO_2(
        101,
        R.string.estado_enviado_titulo,
        R.color.estado_enviado,
        R.string.estado_enviado_descripcion_full,
        R.string.estado_enviado_descripcion_short
    ),
    DESESTIMADO_2(
        201,
        R.string.estado_desestimado_titulo,
        R.color.estado_desestimada,
        R.string.estado_desestimado_descripcion_full,
        R.string.estado_destimado_descripcion_short
    ),
    /**
     * EMPLAZADO_1 and EMPLAZADO_2 share every resource and differ only in id.
     */
    EMPLAZADO_1(
        301,
        R.string.estado_notificado,
        R.color.estado_emplazada,
        R.string.estado_notificado_privada_descripcion_full,
        R.string.estado_notificado_privada_descripcion_short
    ),
    EMPLAZADO_2(
        303,
        R.string.estado_notificado,
        R.color.estado_emplazada,
        R.string.estado_notificado_privada_descripcion_full,
        R.string.estado_notificado_privada_descripcion_short
    ),

    /**
     * Differs from REPARADO_2 only in its full description, which uses the _1 variant.
     */
    REPARADO_1(
        401,
        R.string.estado_reparado_titulo,
        R.color.estado_reparada,
        R.string.estado_reparada_descripcion_full_1,
        R.string.estado_reparada_descripcion_short
    ),
    CALIFICADO(
        501,
        R.string.estado_calificada_titulo,
        R.color.estado_calificada,
        R.string.estado_calificada_descripcion_full,
        R.string.estado_calificada_descripcion_short
    ),
    NO_REPARADO(
        601,
        R.string.estado_no_reparado_titulo,
        R.color.estado_no_reparada,
        R.string.estado_no_reparado_descripcion_full,
        R.string.estado_no_reparado_descripcion_short
    ),
    /**
     * The only planned state that uses the second full description; the other planned states use
     * the first.
     */
    PLANIFICADO_4(
        701,
        R.string.estado_planificado,
        R.color.estado_planificado,
        R.string.estado_planificado_descripcion_full_2,
        R.string.estado_planificado_descripcion_short
    ),
    CONSTATADO(
        703,
        R.string.estado_constatado_titulo,
        R.color.estado_constatada,
        R.string.estado_constatado_descripcion_full_1,
        R.string.estado_constatado_descripcion_short
    ),
    PLANIFICADO_1(
        801,
        R.string.estado_planificado,
        R.color.estado_planificado,
        R.string.estado_planificado_descripcion_full_1,
        R.string.estado_planificado_descripcion_short
    ),
    /**
     * The negative ids from -1 to -5 are matched by withId in the same way as the positive ones.
     */
    RECIBIDO_1(
        -1,
        R.string.estado_recibido_titulo,
        R.color.estado_recibido,
        R.string.estado_recibido_descripcion_full_1,
        R.string.estado_recibido_descripcion_short
    ),
    /**
     * Uses one string for the title and both descriptions, and is also what withId returns for
     * unknown ids, so withId(-2) and withId(999) give the same result.
     */
    DESCONOCIDO(
        -2,
        R.string.estado_desconocido,
        R.color.estado_recibido,
        R.string.estado_desconocido,
        R.string.estado_desconocido
    ),
    /**
     * Like DESCONOCIDO and DUPLICADO, reuses one string for the title and both descriptions, here
     * with the sent colour.
     */
    PENDIENTE_ENVIO(
        -3,
        R.string.estado_pendiente_envio,
        R.color.estado_enviado,
        R.string.estado_pendiente_envio,
        R.string.estado_pendiente_envio
    ),
    DUPLICADO(
        -4,
        R.string.estado_duplicado,
        R.color.estado_enviado,
        R.string.estado_duplicado,
        R.string.estado_duplicado
    ),
    RECIBIDO_2(
        -5,
        R.string.estado_recibido_titulo,
        R.color.estado_recibido,
        R.string.estado_recibido_descripcion_full_2,
        R.string.estado_recibido_descripcion_short
    );

    companion object {
        /**
         * Scans values() in declaration order on every call, which builds a fresh array each time;
         * for example, withId(303) returns EMPLAZADO_2, while withId(0) returns DESCONOCIDO
         * because no constant has id 0.
         */
        fun withId(id: Int) = values().firstOrNull { it.id == id } ?: DESCONOCIDO
    }
}
