/*
 * Models a sign-in reply as one of two cases: Success, with tokens, expiry and a user, or Failure,
 * with an error and an optional description.
 */
package com.alvavik.municiudadano_cordoba.data.remote.dto

sealed class SignInResponseDTO{

    data class Success(
        val access_token: String,
        val expires_in: Long,
        val refresh_token: String,
        val error: String,
        val usuario: UsuarioDTO
    ) : SignInResponseDTO()

    data class Failure(
        val error: String,
        val error_description: String?
    ) : SignInResponseDTO()

}
