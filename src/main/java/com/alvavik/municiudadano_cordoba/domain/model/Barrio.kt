/*
 * Holds a neighbourhood id and description and makes it Parcelable, writing the id and then the
 * description and reading them back in that same order through CREATOR.
 */
package com.alvavik.municiudadano_cordoba.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Barrio(
    val id: Long,
    val descripcion: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeString(this.descripcion)
    }

    /**
     * Throws a null pointer exception if the parcel holds a null description string.
     */
    private constructor(p: Parcel) : this(
        id = p.readLong(),
        descripcion = p.readString()!!
    ) {

    }

    companion object CREATOR : Parcelable.Creator<Barrio> {
        override fun createFromParcel(parcel: Parcel): Barrio {
            return Barrio(parcel)
        }

        override fun newArray(size: Int): Array<Barrio?> {
            return arrayOfNulls(size)
        }
    }
}
