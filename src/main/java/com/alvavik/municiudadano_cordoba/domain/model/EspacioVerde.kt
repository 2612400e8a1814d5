/*
 * Models a green space that extends the sealed Identificador and can be passed through a Parcel.
 * writeToParcel and the private Parcel constructor must agree on field order: id, address, the two
 * descriptions, then a 0/1 flag and, only when it is 1, the jurisdiction's enum name. The feature
 * and estructuras properties are declared outside the constructor. They are therefore never
 * written to the parcel, come back null after a round trip, and are left out of data-class
 * equality and copy.
 */
package com.alvavik.municiudadano_cordoba.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.github.filosganga.geogson.model.Feature

/*
ESPACIO VERDE
 */
data class EspacioVerde(
    override val id: Long,
    override val direccion: String?,
    val descripcionEspacioVerde: String,
    val contratistaDescripcion: String,
    val jurisdiccion: Jurisdiccion?
) : Identificador(), Parcelable {

    var feature : Feature? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeString(this.direccion)
        dest.writeString(this.descripcionEspacioVerde)
        dest.writeString(this.contratistaDescripcion)
        // A 0 marks a missing jurisdiction so the reader knows whether a name string follows; for
        // example, PROVINCIAL is written as 1 and then "PROVINCIAL", which valueOf turns back into
        // the constant.
        if (this.jurisdiccion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.jurisdiccion.name)
        }
    }

    private constructor(p: Parcel) : this(
        id = p.readLong(),
        direccion = p.readString(),
        descripcionEspacioVerde = p.readString()!!,
        contratistaDescripcion = p.readString()!!,
        jurisdiccion = if (p.readInt()== 0) null else Jurisdiccion.valueOf(p.readString()!!)
    ) {

    }

    var estructuras: List<Estructura>? = null

    companion object CREATOR : Parcelable.Creator<EspacioVerde> {
        override fun createFromParcel(parcel: Parcel): EspacioVerde {
            return EspacioVerde(parcel)
        }

        override fun newArray(size: Int): Array<EspacioVerde?> {
            return arrayOfNulls(size)
        }
    }

    /*
    JURISDICCIÓN DEL ESPACIO VERDE
     */
    enum class Jurisdiccion {
        MUNICIPAL,
        PROVINCIAL,
        NACIONAL,
        PRIVADO
    }

    /*
    ESTRUCTURA
     */
    class Estructura(
        val detalles: List<DetalleEstructura>
    ) {
        /*
    DETALLE
     */
        class DetalleEstructura(
            val descripcion: Responsable
        ) {
            /*
    Responsable del espacio verde
     */
            enum class Responsable {
                /**
                 * The SerializedName values let Gson map JSON strings, including the spaced ones
                 * below, to these constants.
                 */
                @SerializedName("DEV")
                DEV,
                @SerializedName("GOBIERNO DE LA PROVINCIA DE CORDOBA")
                GOBIERNO_DE_LA_PROVINCIA_DE_CORDOBA,
                @SerializedName("ESTADO NACIONAL ARGENTINO")
                ESTADO_NACIONAL_ARGENTINO
            }
        }

    }
}
