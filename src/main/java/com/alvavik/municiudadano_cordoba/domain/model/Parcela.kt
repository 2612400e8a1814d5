/*
 * A parcel that can be passed through a Parcel. writeToParcel and CREATOR write and read the same
 * three fields in the same order.
 */
package com.alvavik.municiudadano_cordoba.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A cadastral parcel from the map API: its account number, its outline as WKT (a MULTIPOLYGON in
 * longitude/latitude) and its cadastral nomenclature.
 */
data class Parcela(
    val cuenta: Long,
    val geometria: String,
    val nomenclatura: String
) : Parcelable {
    /**
     * 0 because a Parcela holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(cuenta)
        dest.writeString(geometria)
        dest.writeString(nomenclatura)
    }

    companion object CREATOR : Parcelable.Creator<Parcela> {
        /**
         * Reads in write order: account, then geometry, then nomenclature. The two strings are
         * always written from non-null properties, so the !! casts do not fail.
         */
        override fun createFromParcel(source: Parcel): Parcela =
            Parcela(source.readLong(), source.readString()!!, source.readString()!!)

        override fun newArray(size: Int): Array<Parcela?> = arrayOfNulls(size)
    }
}
