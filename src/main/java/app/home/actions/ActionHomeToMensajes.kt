/*
 * Navigation action to the messages destination carrying one report id; each read of arguments
 * builds a new Bundle, and equals and hashCode use only that id.
 */
package app.home.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R

class ActionHomeToMensajes(
    val reporteId: Long
) : NavDirections {
    override val actionId: Int = R.id.action_home_to_mensajes

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putLong("reporteId", this.reporteId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionHomeToMensajes) return false

        if (reporteId != other.reporteId) return false

        return true
    }

    override fun hashCode(): Int {
        // A Long hash xors the high and low 32-bit halves, so 4294967297L gives 1 xor 1 = 0.
        return reporteId.hashCode()
    }

    override fun toString(): String {
        return "ActionHomeToMensajes(" +
            "reporteId=$reporteId" +
            ")"
    }
}
