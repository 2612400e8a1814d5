/*
 * Navigation action to the area report destination carrying nine values. The arguments getter
 * builds a new Bundle on each read and decides per type whether a value goes in as Parcelable or
 * Serializable. equals, hashCode and toString walk the same fields in declaration order.
 */
package app.home.actions

import android.os.Bundle
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.Barrio
import com.alvavik.municiudadano_cordoba.domain.model.Parcela
import com.alvavik.municiudadano_cordoba.domain.model.Point
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import java.io.Serializable

class ActionHomeToReporteAreaFragment(
    val area: Area,
    val tipoReclamo: TipoReclamo,
    val position: LatLng?,
    val parcelas: Array<Parcela>?,
    val identificador: Point?,
    val direccion: String?,
    val barrio: Barrio?,
    val reporteAsociadoId: Long,
    val imagen: String?
) : NavDirections {
    override val actionId: Int = R.id.action_home_to_reporteAreaFragment

    /**
     * Sets area to Area.DESCONOCIDA, tipoReclamo to TipoReclamo.DESCONOCIDO, reporteAsociadoId to
     * 0L and every nullable field to null.
     */
    constructor() : this(
        area = Area.DESCONOCIDA,
        tipoReclamo = TipoReclamo.DESCONOCIDO,
        position = null,
        parcelas = null,
        identificador = null,
        direccion = null,
        barrio = null,
        reporteAsociadoId = 0L,
        imagen = null
    )

    override val arguments: Bundle
        /**
         * Covers the casts below, which the compiler can't prove for these types; each cast runs
         * only in the branch whose assignability check passed.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // Parcelable is checked first, so a type that is both goes in as Parcelable; a type
            // that is neither leaves its key out of the Bundle.
            if (Parcelable::class.java.isAssignableFrom(Area::class.java)) {
                result.putParcelable("area", this.area as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Area::class.java)) {
                result.putSerializable("area", this.area as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(TipoReclamo::class.java)) {
                result.putParcelable("tipo_reclamo", this.tipoReclamo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TipoReclamo::class.java)) {
                result.putSerializable("tipo_reclamo", this.tipoReclamo as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
                // A null position passes the nullable cast and is stored as a null value, so the
                // key is still present in the Bundle.
                result.putParcelable("position", this.position as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                result.putSerializable("position", this.position as Serializable?)
            }
            result.putParcelableArray("parcelas", this.parcelas)
            if (Parcelable::class.java.isAssignableFrom(Point::class.java)) {
                result.putParcelable("identificador", this.identificador as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Point::class.java)) {
                result.putSerializable("identificador", this.identificador as Serializable?)
            }
            result.putString("direccion", this.direccion)
            if (Parcelable::class.java.isAssignableFrom(Barrio::class.java)) {
                result.putParcelable("barrio", this.barrio as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Barrio::class.java)) {
                result.putSerializable("barrio", this.barrio as Serializable?)
            }
            // Stored as a primitive long; it is 0 when the action was made with the no-argument
            // constructor.
            result.putLong("reporte_asociado_id", this.reporteAsociadoId)
            result.putString("imagen", this.imagen)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionHomeToReporteAreaFragment) return false

        // area and tipoReclamo are compared by reference identity; the remaining fields use != in
        // order, and the first mismatch returns false.
        if (area !== other.area) return false
        if (tipoReclamo !== other.tipoReclamo) return false
        if (position != other.position) return false
        if (parcelas != other.parcelas) return false
        if (identificador != other.identificador) return false
        if (direccion != other.direccion) return false
        if (barrio != other.barrio) return false
        if (reporteAsociadoId != other.reporteAsociadoId) return false
        if (imagen != other.imagen) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses a fold with multiplier 31; each null field adds 0, and the array adds its content
        // hash. For example, two null fields in a row turn a running 7 into 7*31 = 217 and then
        // 217*31 = 6727.
        var result = area.hashCode()
        result = 31 * result + tipoReclamo.hashCode()
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + (parcelas?.contentHashCode() ?: 0)
        result = 31 * result + (identificador?.hashCode() ?: 0)
        result = 31 * result + (direccion?.hashCode() ?: 0)
        result = 31 * result + (barrio?.hashCode() ?: 0)
        result = 31 * result + reporteAsociadoId.hashCode()
        result = 31 * result + (imagen?.hashCode() ?: 0)
        return result
    }

    /**
     * contentToString lists the array elements and prints null when parcelas is null.
     */
    override fun toString(): String {
        return "ActionHomeToReporteAreaFragment(" +
            "area=$area, " +
            "tipoReclamo=$tipoReclamo, " +
            "position=$position, " +
            "parcelas=${parcelas.contentToString()}, " +
            "identificador=$identificador, " +
            "direccion=$direccion, " +
            "barrio=$barrio, " +
            "reporteAsociadoId=$reporteAsociadoId, " +
            "imagen=$imagen" +
            ")"
    }
}
