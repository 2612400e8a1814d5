/*
 * Wraps a single Long id in a data class with value-based equality.
 */
package com.alvavik.municiudadano_cordoba.data.remote.dto

data class CalificacionGetDTO(
    val id: Long
)
