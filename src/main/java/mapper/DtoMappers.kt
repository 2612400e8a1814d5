/*
 * Maps server DTOs to the local message entity and to the domain map point.
 */
package mapper

import com.alvavik.municiudadano_cordoba.data.local.entity.MensajeEntity
import com.alvavik.municiudadano_cordoba.data.remote.dto.IdentifierDTO
import com.alvavik.municiudadano_cordoba.data.remote.dto.MensajeDTO
import com.alvavik.municiudadano_cordoba.domain.model.Point
import java.util.Date

/**
 * A message from the server, not yet tied to a local report. The server sends no date, so the
 * message is dated when it arrives.
 */
fun MensajeDTO.toEntity(): MensajeEntity =
    MensajeEntity(serverId = id, texto = mensaje, fecha = Date(), incidenteId = incidenteId)

/**
 * A point from the server, placed at its first geolocation. Its responsable is the first structure
 * whose description names one (for example "MUNICIPALIDAD CBA"); none leaves it null.
 */
fun IdentifierDTO.toPoint(): Point {
    val ubicacion = geolocalizaciones.firstOrNull()
    // A null structure list counts as empty. A description " municipalidad cba" becomes
    // "MUNICIPALIDAD_CBA" and is compared with the enum constant names; each space becomes one
    // underscore.
    val responsable = estructura.orEmpty().firstNotNullOfOrNull { e ->
        Point.Responsable.values().firstOrNull { it.name == e.descripcion.trim().uppercase().replace(' ', '_') }
    }
    // With no geolocation the point lies at 0.0, 0.0.
    return Point(idIdentificador, direccion, descripcion, ubicacion?.latitude ?: 0.0, ubicacion?.longitude ?: 0.0, responsable)
}
