/*
 * Holds a server response's result or error details; isSuccessful is true only when status equals
 * "ok".
 */
package com.alvavik.municiudadano_cordoba.data.remote

class SecureResponse<T>(
    private val status: String,
    val result: T?,
    val code: String?,
    val exception: String?,
    val exceptionMessage: String?
) {
    val isSuccessful: Boolean
        get() = status == "ok"
}
