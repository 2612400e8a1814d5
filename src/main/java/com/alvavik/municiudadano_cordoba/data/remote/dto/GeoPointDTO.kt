/*
 * Holds one coordinate pair parsed from either English or Spanish JSON keys.
 */
package com.alvavik.municiudadano_cordoba.data.remote.dto

import com.google.gson.annotations.SerializedName

data class GeoPointDTO(
    @SerializedName(value = "latitude", alternate = ["latitud"])
    val latitude: Double,
    @SerializedName(value = "longitude", alternate = ["longitud"])
    val longitude: Double
)
