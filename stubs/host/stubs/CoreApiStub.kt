// Stand-in (stubs/host) for the city's core API server (base path /core/), which cannot be reached
// from here. It does the server's work on its own small data files (data/usuarios.json,
// barrios.json, areas_recoleccion.json, puntos.json, espacios_verdes.json): password and
// refresh-token sign-in with expiring tokens, token-checked calls, FCM tokens, reports sent as
// multipart (numbered, with states, history, photos, messages, audit photos and ratings), duplicate
// and out-of-town checks, and the map data around a position. Paths and verbs are those of
// api.AuthRepository; answers use the SecureResponse envelope {status, result, code, exception,
// exceptionMessage}. The operador methods play the city's side.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class CoreApiStub : Dispatcher() {
    class Usuario(val id: Int, val cuil: String, val password: String, val nombre: String, val apellido: String,
                  val dni: String, val bloqueado: Boolean)
    class Adjunto(val nombre: String, val tipo: String?, val bytes: ByteArray)
    class Historia(val fecha: Long, val descripcion: String?, val estadoId: Int?, val estadoDenunciaId: Int?)
    class Incidente(val id: Long, val tipo: String, val usuarioId: Int, val datos: JsonObject, val fotos: List<Adjunto>,
                    val denunciaId: Long?, var estadoId: Int) {
        val historico = mutableListOf<Historia>()
        val auditoria = mutableListOf<String>()
        val apoyos = mutableSetOf<Int>()
        var calificacionId: Long? = null
        var puntaje: Int? = null
        var fotoCalificacion: Adjunto? = null
        val lat get() = datos["latitud"].asDouble
        val lng get() = datos["longitud"].asDouble
        val tipoIncidenteId get() = datos["tipoIncidenteId"].asInt
    }
    class Mensaje(val id: Long, val incidenteId: Long, val texto: String)
    private class Sesion(val usuarioId: Int, val expira: Long, val refresh: String)

    private val gson = Gson()
    private val clientIds: Set<String>
    val usuarios: List<Usuario>
    private val barrios: JsonArray = data("barrios.json").asJsonArray
    private val barrioRings: List<Ring> = barrios.map { b ->
        b.asJsonObject["ubicaciones"].asJsonArray.map { it.asJsonObject.let { p -> p["latitud"].asDouble to p["longitud"].asDouble } }
    }
    /** Each collection area with its polygon. */
    private val areas = data("areas_recoleccion.json").asJsonArray.map { it.asJsonObject }.map { a ->
        a to a["poligono"].asJsonArray.map { p -> p.asJsonArray.let { it[0].asDouble to it[1].asDouble } }
    }
    private val puntos = data("puntos.json").asJsonArray.map { it.asJsonObject }
    /** Each green space's GeoJSON feature with its outer rings. */
    private val espaciosVerdes = data("espacios_verdes.json").asJsonObject["features"].asJsonArray.map { it.asJsonObject }.map { f ->
        val g = f["geometry"].asJsonObject
        f to Geo.outerRings(g["type"].asString, g["coordinates"].asJsonArray)
    }

    /** Lifetime of the access tokens handed out from now on, in seconds. */
    @Volatile var accessTokenSeconds = 3600L

    private val sesiones = HashMap<String, Sesion>()
    private val fcmTokens = HashMap<Int, String>()
    private val incidentes = LinkedHashMap<Long, Incidente>()
    private val mensajes = LinkedHashMap<Long, Mensaje>()
    private var nextIncidente = 1000L
    private var nextDenuncia = 5000L
    private var nextMensaje = 1L
    private var nextCalificacion = 1L

    /** While true, every call is answered 503 (the server is down). */
    @Volatile var fueraDeServicio = false

    /** Refresh-token grants asked for. */
    var refrescos = 0
        private set

    init {
        val u = data("usuarios.json").asJsonObject
        clientIds = u["clientIds"].asJsonArray.map { it.asString }.toSet()
        usuarios = u["usuarios"].asJsonArray.map { gson.fromJson(it, Usuario::class.java) }
    }

    // ---- the city's side ----

    @Synchronized
    fun incidente(id: Long): Incidente? = incidentes[id]

    @Synchronized
    fun fcmToken(cuil: String): String? = usuarios.firstOrNull { it.cuil == cuil }?.let { fcmTokens[it.id] }

    /** Moves an incident to a state, with a history entry and, if given, audit photos (URLs). */
    @Synchronized
    fun cambiarEstado(incidenteId: Long, estadoId: Int, descripcion: String? = null, adjuntos: List<String> = emptyList()) {
        val inc = incidentes[incidenteId] ?: throw IllegalArgumentException("no incident $incidenteId")
        inc.estadoId = estadoId
        inc.historico += historia(inc, estadoId, descripcion)
        inc.auditoria += adjuntos
    }

    /** Writes a message to the citizen about an incident; returns its id. */
    @Synchronized
    fun enviarMensaje(incidenteId: Long, texto: String): Long {
        require(incidentes.containsKey(incidenteId)) { "no incident $incidenteId" }
        return Mensaje(nextMensaje++, incidenteId, texto).also { mensajes[it.id] = it }.id
    }

    /** Makes every access token handed out so far expired; refresh tokens stay valid. */
    @Synchronized
    fun expirarSesiones() {
        sesiones.replaceAll { _, s -> Sesion(s.usuarioId, 0, s.refresh) }
    }

    // ---- HTTP ----

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        if (fueraDeServicio) return status(503, "service unavailable")
        val url = request.requestUrl ?: return status(400, "bad request")
        val segs = url.pathSegments.drop(1).filter { it.isNotEmpty() }
        val method = request.method ?: "GET"
        return when {
            segs == listOf("oauth", "token") && method == "POST" -> token(form(request))
            segs.size == 3 && segs[0] == "adjuntos" && method == "GET" -> adjunto(segs[1].toLong(), segs[2].toInt())
            else -> {
                val token = request.getHeader("token")
                val sesion = token?.let { sesiones[it] }
                when {
                    sesion == null -> envelopeStatus(401, "com.muni.exception.UnauthorizedException", "Falta el token de acceso o no es válido")
                    System.currentTimeMillis() >= sesion.expira ->
                        envelopeStatus(401, "com.muni.exception.UnauthorizedException", "El token de acceso venció")
                    else -> route(usuarios.first { it.id == sesion.usuarioId }, token!!, method, segs, request)
                }
            }
        }
    }

    private fun route(usuario: Usuario, token: String, method: String, segs: List<String>, request: RecordedRequest): MockResponse {
        val base = request.requestUrl!!.newBuilder().encodedPath("/core/").query(null).build().toString()
        val q = { name: String -> request.requestUrl!!.queryParameter(name) }
        return when {
            method == "POST" && segs == listOf("auth", "logout") -> {
                sesiones.remove(token)
                ok(JsonNull.INSTANCE)
            }
            (method == "POST" || method == "PUT") && segs == listOf("notificaciones", "token") -> {
                val fcm = JsonParser.parseString(request.body.readUtf8()).asJsonObject["tokenNotificaciones"]?.asString
                if (fcm.isNullOrBlank()) error("com.muni.exception.ValidationException", "Falta tokenNotificaciones")
                else { fcmTokens[usuario.id] = fcm; ok(JsonNull.INSTANCE) }
            }
            method == "GET" && segs == listOf("incidentes") ->
                ok(JsonArray().apply { incidentes.values.filter { visible(it, usuario) }.forEach { add(dto1(it, usuario, base)) } })
            method == "GET" && segs.size >= 2 && segs[0] == "incidentes" -> {
                val inc = segs[1].toLongOrNull()?.let { incidentes[it] }?.takeIf { visible(it, usuario) }
                    ?: return error("com.muni.exception.NotFoundException", "No existe el incidente ${segs[1]}")
                when (segs.getOrNull(2)) {
                    null -> ok(dto2(inc, base))
                    "historico" -> ok(JsonArray().apply { inc.historico.forEach { add(gson.toJsonTree(mapOf(
                        "fechaActualizacion" to it.fecha, "descripcion" to it.descripcion,
                        "estadoDenunciaId" to it.estadoDenunciaId, "estadoId" to it.estadoId))) } })
                    "auditoria" -> ok(JsonObject().apply { add("adjuntos", gson.toJsonTree(inc.auditoria)) })
                    "mensajes" -> ok(JsonArray().apply { mensajes.values.filter { it.incidenteId == inc.id }.forEach { add(mensaje(it)) } })
                    "calificacion" -> inc.calificacionId?.let { ok(JsonObject().apply { addProperty("id", it) }) }
                        ?: error("com.muni.exception.NotFoundException", "El incidente no tiene calificación")
                    else -> status(404, "not found")
                }
            }
            method == "POST" && segs == listOf("incidentes") -> crear(usuario, null, request, base)
            method == "POST" && segs == listOf("inspecciones") -> crear(usuario, "inspeccion", request, base)
            method == "POST" && segs == listOf("denuncias") -> crear(usuario, "denuncia", request, base)
            method == "GET" && segs.size == 2 && segs[0] == "mensajes" ->
                segs[1].toLongOrNull()?.let { mensajes[it] }?.takeIf { m -> incidentes[m.incidenteId]?.let { visible(it, usuario) } == true }
                    ?.let { ok(mensaje(it)) } ?: error("com.muni.exception.NotFoundException", "No existe el mensaje ${segs[1]}")
            method == "POST" && segs == listOf("calificaciones") -> calificar(usuario, request)
            method == "GET" && segs == listOf("barrios") -> ok(barrios)
            method == "GET" && segs == listOf("recoleccion", "areas") -> {
                val lat = q("lat")!!.toDouble(); val lng = q("lng")!!.toDouble(); val servicio = q("servicio")!!.toInt()
                ok(areas.firstOrNull { (a, poligono) -> a["servicio"].asInt == servicio && Geo.contains(poligono, lat, lng) }
                    ?.first?.get("area") ?: JsonNull.INSTANCE)
            }
            method == "GET" && segs == listOf("identificadores") -> {
                val lat = q("lat")!!.toDouble(); val lng = q("lng")!!.toDouble(); val sector = q("sector")!!.toInt()
                ok(JsonArray().apply {
                    puntos.filter { it["tipo"].asInt == sector && Geo.metres(lat, lng, it["latitud"].asDouble, it["longitud"].asDouble) <= RADIO_PUNTOS_M }
                        .forEach { p -> add(gson.toJsonTree(mapOf(
                            "idIdentificador" to p["id"].asLong, "descripcion" to p["descripcion"].asString, "direccion" to p["direccion"].asString,
                            "geolocalizaciones" to listOf(mapOf("latitud" to p["latitud"].asDouble, "longitud" to p["longitud"].asDouble)),
                            "estructura" to listOf(mapOf("id" to p["id"].asLong, "descripcion" to p["responsable"].asString))))) }
                })
            }
            method == "GET" && segs == listOf("espacios-verdes") -> {
                val lat = q("lat")!!.toDouble(); val lng = q("lng")!!.toDouble()
                json(200, JsonArray().apply {
                    espaciosVerdes.filter { (_, rings) -> Geo.near(rings, lat, lng, RADIO_ESPACIOS_M) }.forEach { (f) -> add(f["properties"].asJsonObject.deepCopy().apply { add("feature", f) }) }
                })
            }
            else -> status(404, "not found")
        }
    }

    private fun token(form: Map<String, String>): MockResponse {
        fun fallo(error: String, descripcion: String) =
            json(400, JsonObject().apply { addProperty("error", error); addProperty("error_description", descripcion) })
        return when (form["grant_type"]) {
            "password" -> {
                val username = form["username"]; val password = form["password"]
                if (form["client_id"] !in clientIds) return fallo("invalid_client", "Cliente desconocido")
                if (username.isNullOrBlank() || password.isNullOrBlank()) return fallo("invalid_request", "Faltan el usuario o la contraseña")
                val usuario = usuarios.firstOrNull { it.cuil == username && it.password == password }
                    ?: return fallo("invalid_grant", "Error iniciando sesión: El usuario o la contraseña son incorrectos.")
                if (usuario.bloqueado) return fallo("invalid_grant", "Error iniciando sesión: La cuenta de usuario se encuentra bloqueada.")
                tokens(usuario)
            }
            "refresh_token" -> {
                refrescos++
                val refresh = form["refresh_token"] ?: return fallo("invalid_request", "Falta refresh_token")
                val sesion = sesiones.values.firstOrNull { it.refresh == refresh } ?: return fallo("invalid_grant", "El refresh token no es válido")
                sesiones.values.remove(sesion)
                tokens(usuarios.first { it.id == sesion.usuarioId })
            }
            else -> fallo("unsupported_grant_type", "grant_type no soportado")
        }
    }

    private fun tokens(usuario: Usuario): MockResponse {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        sesiones[access] = Sesion(usuario.id, System.currentTimeMillis() + accessTokenSeconds * 1000, refresh)
        return json(200, gson.toJsonTree(mapOf(
            "access_token" to access, "expires_in" to accessTokenSeconds, "refresh_token" to refresh, "error" to "",
            "usuario" to mapOf("id" to usuario.id, "nombre" to usuario.nombre, "apellido" to usuario.apellido, "dni" to usuario.dni))))
    }

    /** A new report. tipo null is POST /incidentes: a reclamo when it carries a radio, else a consulta. */
    private fun crear(usuario: Usuario, tipo: String?, request: RecordedRequest, base: String): MockResponse {
        val (datos, partes) = multipart(request)
        if (datos == null) return error("com.muni.exception.ValidationException", "Falta la parte data")
        val clase = tipo ?: if (datos.has("radio")) "reclamo" else "consulta"
        for (campo in listOf("latitud", "longitud", "areaServicioId", "tipoIncidenteId")) {
            if (datos[campo] == null || datos[campo].isJsonNull) return error("com.muni.exception.ValidationException", "Falta $campo")
        }
        val lat = datos["latitud"].asDouble; val lng = datos["longitud"].asDouble
        if (barrioRings.none { Geo.contains(it, lat, lng) }) {
            return error("com.muni.exception.ViolationRestrictionsDomainException", "La ubicación está fuera del ejido municipal")
        }
        val fotos = partes.filter { it.nombre.startsWith("image") }
        val tipoId = datos["tipoIncidenteId"].asInt
        if (clase == "denuncia") {
            val previa = incidentes.values.firstOrNull {
                it.tipo == "denuncia" && it.tipoIncidenteId == tipoId && Geo.metres(lat, lng, it.lat, it.lng) <= RADIO_DENUNCIA_M
            }
            if (previa != null) {
                val propia = previa.usuarioId == usuario.id || usuario.id in previa.apoyos
                if (!propia) previa.apoyos += usuario.id
                return ok(dto1(previa, usuario, base, esDuplicada = propia))
            }
            val inc = nuevo("denuncia", usuario, datos, fotos, nextDenuncia++, ENVIADO_2)
            return ok(dto1(inc, usuario, base))
        }
        if (clase != "consulta") {
            val radio = (datos["radio"]?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0) * 1000
            val previa = incidentes.values.firstOrNull {
                it.usuarioId == usuario.id && it.tipo == clase && it.tipoIncidenteId == tipoId && it.estadoId !in CERRADOS &&
                    Geo.metres(lat, lng, it.lat, it.lng) <= maxOf(radio, RADIO_MINIMO_M)
            }
            if (previa != null) return error("com.muni.exception.IncidenteDuplicadoException", "Ya reportaste este problema", previa.id)
        }
        return ok(gson.toJsonTree(nuevo(clase, usuario, datos, fotos, null, ENVIADO_1).id))
    }

    private fun nuevo(tipo: String, usuario: Usuario, datos: JsonObject, fotos: List<Adjunto>, denunciaId: Long?, estadoId: Int): Incidente {
        val inc = Incidente(nextIncidente++, tipo, usuario.id, datos, fotos, denunciaId, estadoId)
        inc.historico += historia(inc, estadoId, "Requerimiento recibido")
        incidentes[inc.id] = inc
        return inc
    }

    private fun historia(inc: Incidente, estadoId: Int, descripcion: String?) =
        if (inc.tipo == "denuncia") Historia(System.currentTimeMillis(), descripcion, null, estadoId)
        else Historia(System.currentTimeMillis(), descripcion, estadoId, null)

    private fun calificar(usuario: Usuario, request: RecordedRequest): MockResponse {
        val (datos, partes) = multipart(request)
        val incidenteId = datos?.get("incidenteId")?.takeIf { !it.isJsonNull }?.asLong
        val puntaje = datos?.get("puntaje")?.takeIf { !it.isJsonNull }?.asInt
        val inc = incidenteId?.let { incidentes[it] }?.takeIf { visible(it, usuario) }
            ?: return error("com.muni.exception.NotFoundException", "No existe el incidente $incidenteId")
        if (puntaje == null || puntaje !in 1..5) return error("com.muni.exception.ValidationException", "El puntaje va de 1 a 5")
        inc.calificacionId = inc.calificacionId ?: nextCalificacion++
        inc.puntaje = puntaje
        inc.fotoCalificacion = partes.firstOrNull { it.nombre.startsWith("image") }
        inc.estadoId = CALIFICADO
        inc.historico += historia(inc, CALIFICADO, datos["observaciones"]?.takeIf { !it.isJsonNull }?.asString)
        return ok(gson.toJsonTree(inc.calificacionId))
    }

    private fun adjunto(incidenteId: Long, indice: Int): MockResponse {
        val foto = incidentes[incidenteId]?.fotos?.getOrNull(indice) ?: return status(404, "not found")
        return MockResponse().setResponseCode(200).setHeader("Content-Type", foto.tipo ?: "application/octet-stream")
            .setBody(Buffer().write(foto.bytes))
    }

    private fun visible(inc: Incidente, usuario: Usuario) = inc.usuarioId == usuario.id || usuario.id in inc.apoyos

    private fun urls(inc: Incidente, base: String) = inc.fotos.indices.map { "${base}adjuntos/${inc.id}/$it" }

    private fun dto1(inc: Incidente, usuario: Usuario, base: String, esDuplicada: Boolean = false): JsonElement {
        val d = inc.datos
        fun s(name: String) = d[name]?.takeIf { !it.isJsonNull }?.asString
        return gson.toJsonTree(mapOf(
            "fechaAlta" to (d["fechaAlta"]?.asLong ?: 0L), "areaServicioId" to d["areaServicioId"].asInt,
            "tipoIncidenteId" to inc.tipoIncidenteId, "observaciones" to s("observaciones"),
            "latitud" to inc.lat, "longitud" to inc.lng, "ciudadanoXIncidenteAdjuntos" to urls(inc, base),
            "auditoriaAdjuntos" to inc.auditoria, "direccion" to s("direccion"), "incidenteId" to inc.id,
            "denunciaId" to inc.denunciaId, "estadoId" to inc.estadoId, "esApoyo" to (inc.usuarioId != usuario.id),
            "esDuplicada" to esDuplicada, "puntaje" to inc.puntaje))
    }

    private fun dto2(inc: Incidente, base: String): JsonElement {
        val d = inc.datos
        fun s(name: String) = d[name]?.takeIf { !it.isJsonNull }?.asString ?: ""
        return gson.toJsonTree(mapOf(
            "idIncidente" to inc.id, "fechaAlta" to (d["fechaAlta"]?.asLong ?: 0L), "direccion" to s("direccion"),
            "latitud" to inc.lat, "longitud" to inc.lng, "observaciones" to s("observaciones"),
            "areaServicio" to mapOf("areaId" to d["areaServicioId"].asInt), "tipoIncidente" to mapOf("id" to inc.tipoIncidenteId),
            "estado" to mapOf("id" to inc.estadoId), "adjuntoIncidente" to urls(inc, base)))
    }

    private fun mensaje(m: Mensaje) =
        JsonObject().apply { addProperty("id", m.id); addProperty("mensaje", m.texto); addProperty("incidenteId", m.incidenteId) }

    /** The JSON of the part named data and the other parts (name, content type, bytes). */
    private fun multipart(request: RecordedRequest): Pair<JsonObject?, List<Adjunto>> {
        val boundary = request.getHeader("Content-Type")?.toMediaType()?.parameter("boundary")
            ?: return null to emptyList()
        var datos: JsonObject? = null
        val partes = mutableListOf<Adjunto>()
        MultipartReader(request.body.clone(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: continue
                val nombre = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                val bytes = part.body.readByteArray()
                if (nombre == "data") datos = JsonParser.parseString(String(bytes)).asJsonObject
                else partes += Adjunto(nombre, part.headers["Content-Type"], bytes)
            }
        }
        return datos to partes
    }

    private fun form(request: RecordedRequest): Map<String, String> =
        request.body.clone().readUtf8().split("&").filter { it.contains("=") }.associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun ok(result: JsonElement) = json(200, JsonObject().apply { addProperty("status", "ok"); add("result", result) })

    private fun error(exception: String, message: String, result: Long? = null) =
        json(200, envelope(exception, message, "409").apply { result?.let { addProperty("result", it) } })

    private fun envelopeStatus(code: Int, exception: String, message: String) = json(code, envelope(exception, message, code.toString()))

    private fun envelope(exception: String, message: String, code: String) = JsonObject().apply {
        addProperty("status", "error"); add("result", JsonNull.INSTANCE); addProperty("code", code)
        addProperty("exception", exception); addProperty("exceptionMessage", message)
    }

    private fun json(code: Int, body: JsonElement) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    private fun status(code: Int, text: String) = MockResponse().setResponseCode(code).setBody(text)

    companion object {
        const val ENVIADO_1 = 5
        const val ENVIADO_2 = 101
        const val CALIFICADO = 501
        /** Closed states: a new report of the same problem is not a duplicate of these. */
        val CERRADOS = setOf(8, 10, 201, 401, 501, 601)
        const val RADIO_DENUNCIA_M = 50.0
        const val RADIO_MINIMO_M = 10.0
        const val RADIO_PUNTOS_M = 500.0
        const val RADIO_ESPACIOS_M = 1000.0

        internal fun data(name: String): JsonElement =
            CoreApiStub::class.java.getResourceAsStream("/stubs/data/$name")!!.reader(Charsets.UTF_8).use { JsonParser.parseReader(it) }
    }
}
