// Stand-in helper (stubs/host): plane geometry over latitude/longitude for the stand-in servers
// (point in polygon, distances, WKT of a GeoJSON polygon). Used only by CoreApiStub and MapApiStub.
package stubs

import com.google.gson.JsonArray
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** A ring of (latitude, longitude) vertices. */
typealias Ring = List<Pair<Double, Double>>

object Geo {
    /** Ray casting; points on an edge may fall either side. */
    fun contains(ring: Ring, lat: Double, lng: Double): Boolean {
        var inside = false
        var j = ring.size - 1
        for (i in ring.indices) {
            val (latI, lngI) = ring[i]
            val (latJ, lngJ) = ring[j]
            if ((latI > lat) != (latJ > lat) && lng < (lngJ - lngI) * (lat - latI) / (latJ - latI) + lngI) inside = !inside
            j = i
        }
        return inside
    }

    /** Great-circle distance in metres. */
    fun metres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = 6_371_000.0
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
        return 2 * r * asin(sqrt(a))
    }

    fun centroid(ring: Ring): Pair<Double, Double> =
        ring.sumOf { it.first } / ring.size to ring.sumOf { it.second } / ring.size

    /** Whether a ring holds the position, or has its centroid within [metres] of it. */
    fun near(rings: List<Ring>, lat: Double, lng: Double, metres: Double): Boolean = rings.any { ring ->
        contains(ring, lat, lng) || centroid(ring).let { (cLat, cLng) -> metres(lat, lng, cLat, cLng) <= metres }
    }

    /** The outer rings of a GeoJSON Polygon or MultiPolygon geometry ([lng, lat] positions). */
    fun outerRings(type: String, coordinates: JsonArray): List<Ring> {
        val polygons = if (type == "MultiPolygon") coordinates.map { it.asJsonArray } else listOf(coordinates)
        return polygons.map { polygon ->
            polygon[0].asJsonArray.map { p -> p.asJsonArray.let { it[1].asDouble to it[0].asDouble } }
        }
    }

    /** The WKT MULTIPOLYGON of outer rings, with x = longitude and y = latitude. */
    fun wkt(rings: List<Ring>): String =
        rings.joinToString(", ", "MULTIPOLYGON (", ")") { ring ->
            ring.joinToString(", ", "((", "))") { (lat, lng) -> "$lng $lat" }
        }
}
