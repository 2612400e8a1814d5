/*
 * Wraps one notification token string, with a default so no arguments are needed.
 */
package com.alvavik.municiudadano_cordoba.data.remote.dto

data class FCMTokenDTO(
    val tokenNotificaciones: String = ""
)
