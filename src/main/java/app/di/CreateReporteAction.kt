/*
 * Navigation target for the global create-report action. It carries area and tipoReclamo, which
 * default to their unknown values, plus an optional position, parcelas, identificador, direccion,
 * barrio and imagen, and a reporteAsociadoId that defaults to 0. The arguments getter turns these
 * into a Bundle with snake_case keys. equals, hashCode and toString each cover all nine fields.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.Barrio
import com.alvavik.municiudadano_cordoba.domain.model.Parcela
import com.alvavik.municiudadano_cordoba.domain.model.Point
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import androidx.navigation.NavDirections
import java.io.Serializable

public class CreateReporteAction(
  public val area: Area = Area.DESCONOCIDA,
  public val tipoReclamo: TipoReclamo = TipoReclamo.DESCONOCIDO,
  public val position: LatLng? = null,
  public val parcelas: Array<Parcela>? = null,
  public val identificador: Point? = null,
  public val direccion: String? = null,
  public val barrio: Barrio? = null,
  public val reporteAsociadoId: Long = 0L,
  public val imagen: String? = null
) : NavDirections {
  public override val actionId: Int
    get() = R.id.action_global_create_reporte

  /**
   * Builds a new Bundle on every read. For each object-typed field it checks at run time whether
   * the class is Parcelable, and if not, whether it is Serializable, then uses the matching
   * putter. A class that is neither leaves its key out of the bundle.
   */
  public override val arguments: Bundle
    get() {
      val result = Bundle()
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
        // A null position is still written, so the key is present with a null value.
        result.putParcelable("position", this.position as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
        result.putSerializable("position", this.position as Serializable?)
      }
      // There is no per-type check here: the whole array is cast and stored under "parcelas", and
      // null is stored as null.
      result.putParcelableArray("parcelas", this.parcelas as Array<Parcelable>?)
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
      // Always written, so when no id was given the bundle still holds 0.
      result.putLong("reporte_asociado_id", this.reporteAsociadoId)
      result.putString("imagen", this.imagen)
      return result
    }

  /**
   * Compares the nine fields in declaration order and returns false at the first mismatch.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is CreateReporteAction) {
      return false
    }
    other as CreateReporteAction
    if (this.area != other.area) {
      return false
    }
    if (this.tipoReclamo != other.tipoReclamo) {
      return false
    }
    if (this.position != other.position) {
      return false
    }
    if (this.parcelas != other.parcelas) {
      return false
    }
    if (this.identificador != other.identificador) {
      return false
    }
    if (this.direccion != other.direccion) {
      return false
    }
    if (this.barrio != other.barrio) {
      return false
    }
    if (this.reporteAsociadoId != other.reporteAsociadoId) {
      return false
    }
    if (this.imagen != other.imagen) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int {
    // Folds each field in with a multiplier of 31. A null field adds 0, and parcelas is hashed by
    // its elements.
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
   * Labels the output with the action name instead of the class name. contentToString prints a
   * null parcelas as "null".
   */
  public override fun toString(): String =
      "ActionGlobalCreateReporte(area=$area, tipoReclamo=$tipoReclamo, position=$position, parcelas=${parcelas.contentToString()}, identificador=$identificador, direccion=$direccion, barrio=$barrio, reporteAsociadoId=$reporteAsociadoId, imagen=$imagen)"
}
