/*
 * Navigation target for the global report-detail action. It passes reporteId as a long under the
 * key "reporteId", and two actions are equal exactly when their ids match.
 */
package app.di

import android.os.Bundle
import com.alvavik.municiudadano_cordoba.R
import androidx.navigation.NavDirections

public class ReporteDetailAction(
  public val reporteId: Long
) : NavDirections {
  public override val actionId: Int
    get() = R.id.action_global_reporteDetail

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putLong("reporteId", this.reporteId)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ReporteDetailAction) {
      return false
    }
    if (this.reporteId != other.reporteId) {
      return false
    }
    return true
  }

  /**
   * Long.hashCode xors the high and low 32 bits, so an id of 5 hashes to 5.
   */
  public override fun hashCode(): Int = reporteId.hashCode()

  public override fun toString(): String = "ActionGlobalReporteDetail(reporteId=$reporteId)"
}
