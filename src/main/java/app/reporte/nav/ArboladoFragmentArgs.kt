/*
 * Rebuilds the TipoReclamo argument from a Bundle. fromBundle reads the key "tipoReclamo", the
 * same key the direction classes write, and equals, hashCode and toString use only that value.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import androidx.navigation.NavArgs
import java.io.Serializable

class ArboladoFragmentArgs(
    public val tipoReclamo: TipoReclamo
) : NavArgs {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ArboladoFragmentArgs) return false
        if (this.tipoReclamo != other.tipoReclamo) return false
        return true
    }

    public override fun hashCode(): Int {
        return tipoReclamo.hashCode()
    }

    public override fun toString(): String =
        """ArboladoFragmentArgs(tipoReclamo=$tipoReclamo)"""

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ArboladoFragmentArgs {
            // Sets the class loader before reading so that Parcelable or Serializable values of
            // app classes can be unmarshalled from the Bundle.
            bundle.setClassLoader(ArboladoFragmentArgs::class.java.classLoader)
            val __tipoReclamo : TipoReclamo?
            if (bundle.containsKey("tipoReclamo")) {
                // The type check only decides whether the value can be read at all. A stored value
                // of another type still fails at the cast with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(TipoReclamo::class.java) ||
                        Serializable::class.java.isAssignableFrom(TipoReclamo::class.java)) {
                    __tipoReclamo = bundle.get("tipoReclamo") as TipoReclamo?
                } else {
                    throw UnsupportedOperationException(TipoReclamo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, so the constructor only ever
                // receives a non-null TipoReclamo.
                if (__tipoReclamo == null) {
                    throw IllegalArgumentException("Argument \"tipoReclamo\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key and a null value raise different messages, which helps tell a
                // missing argument apart from an empty one.
                throw IllegalArgumentException("Required argument \"tipoReclamo\" is missing and does not have an android:defaultValue")
            }
            return ArboladoFragmentArgs(__tipoReclamo)
        }
    }
}
