// Stand-in (stubs/host) for the provincial map API (base path /api/v1/), which cannot be reached
// from here. GET parcelas?lat&lng answers the parcels of its own small GeoJSON file
// (data/parcelas.geojson) that hold the position or lie near it, as api.MapApiService reads them:
// a bare list of {cuenta, nomenclatura, geometria} with the outline as a WKT MULTIPOLYGON.
package stubs

import com.google.gson.Gson
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class MapApiStub : Dispatcher() {
    private val gson = Gson()
    private val parcelas = CoreApiStub.data("parcelas.geojson").asJsonObject["features"].asJsonArray.map { f ->
        val o = f.asJsonObject
        val g = o["geometry"].asJsonObject
        o["properties"].asJsonObject to Geo.outerRings(g["type"].asString, g["coordinates"].asJsonArray)
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        if (request.method != "GET" || url.pathSegments.drop(2) != listOf("parcelas")) return MockResponse().setResponseCode(404)
        val lat = url.queryParameter("lat")?.toDoubleOrNull()
        val lng = url.queryParameter("lng")?.toDoubleOrNull()
        if (lat == null || lng == null) return MockResponse().setResponseCode(400).setBody("lat and lng are required")
        val cerca = parcelas.filter { (_, rings) -> Geo.near(rings, lat, lng, RADIO_M) }.map { (props, rings) ->
            mapOf("cuenta" to props["cuenta"].asLong, "nomenclatura" to props["nomenclatura"].asString, "geometria" to Geo.wkt(rings))
        }
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(cerca))
    }

    companion object {
        const val RADIO_M = 100.0
    }
}
