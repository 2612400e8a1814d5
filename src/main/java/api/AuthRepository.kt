/*
 * A Retrofit declaration of the server's REST endpoints: sign-in, push-token registration,
 * incidents with their history, audit and messages, new reports, ratings, and lookups by position
 * of barrios, collection areas, identifiers and green spaces. Retrofit generates the
 * implementation. Each suspend function makes one HTTP call, and its path, query and body come
 * from the annotations.
 */
package api

import app.network.result.ApiResult
import com.alvavik.municiudadano_cordoba.data.remote.SecureResponse
import com.alvavik.municiudadano_cordoba.data.remote.dto.AuditoriaDTO
import com.alvavik.municiudadano_cordoba.data.remote.dto.BarrioDTO
import com.alvavik.municiudadano_cordoba.data.remote.dto.CalificacionGetDTO
import com.alvavik.municiudadano_cordoba.data.remote.dto.FCMTokenDTO
import com.alvavik.municiudadano_cordoba.data.remote.dto.HistoricoReporteDTO
import com.alvavik.municiudadano_cordoba.data.remote.dto.IdentifierDTO
import com.alvavik.municiudadano_cordoba.data.remote.dto.MensajeDTO
import com.alvavik.municiudadano_cordoba.data.remote.dto.ReporteServerDTO
import com.alvavik.municiudadano_cordoba.data.remote.dto.ReporteServerDetailDTO
import com.alvavik.municiudadano_cordoba.data.remote.dto.SignInResponseDTO
import com.alvavik.municiudadano_cordoba.domain.model.AreaRecoleccion
import com.alvavik.municiudadano_cordoba.domain.model.EspacioVerde
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The city's core API. login and refreshToken go through the client with ResultCallAdapterFactory
 * and give an ApiResult; every other call goes through the client behind MuniAuthInterceptor, gets
 * the server's SecureResponse envelope (the green spaces come bare) and throws on an HTTP error.
 * The multipart calls carry the report as JSON in the part "data" and the photos as image0..n.
 */
interface AuthRepository {
    /**
     * Sends the map as an application/x-www-form-urlencoded body, with each key becoming a form
     * field name.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun login(@FieldMap body: Map<String, String>): ApiResult<SignInResponseDTO.Success, SignInResponseDTO.Failure>

    /**
     * Uses the same token endpoint and result types as login. Only the fields sent differ.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun refreshToken(@FieldMap fields: Map<String, String?>): ApiResult<SignInResponseDTO.Success, SignInResponseDTO.Failure>

    /**
     * Sends no body, and the Unit return means any response body is discarded.
     */
    @POST("auth/logout")
    suspend fun logout()

    /**
     * Registration uses POST and updateFcmToken uses PUT, on the same path with the same body
     * type. The DTO is serialized by the client's converter.
     */
    @POST("notificaciones/token")
    suspend fun registerFcmToken(@Body token: FCMTokenDTO)

    @PUT("notificaciones/token")
    suspend fun updateFcmToken(@Body token: FCMTokenDTO)

    @GET("incidentes")
    suspend fun getReportes(): SecureResponse<List<ReporteServerDTO>>

    @GET("incidentes/{id}")
    suspend fun getReporteServer(@Path("id") id: Long): SecureResponse<ReporteServerDetailDTO>

    /**
     * When denunciaId is null, Retrofit leaves the query parameter out, so only the incident id in
     * the path is sent.
     */
    @GET("incidentes/{id}/historico")
    suspend fun getHistorico(@Path("id") incidenteId: Long, @Query("denunciaId") denunciaId: Long?): SecureResponse<List<HistoricoReporteDTO>>

    @GET("incidentes/{id}/auditoria")
    suspend fun getAuditoria(@Path("id") incidenteId: Long): SecureResponse<AuditoriaDTO>

    /** A consulta or a reclamo; the result is the new incident's id. */
    @Multipart
    @POST("incidentes")
    suspend fun postMultipart(@Part("data") data: RequestBody, @Part images: List<MultipartBody.Part?>): SecureResponse<Long>

    /**
     * Returns the new inspection's id, like postMultipart.
     */
    @Multipart
    @POST("inspecciones")
    suspend fun postInspeccion(@Part("data") data: RequestBody, @Part images: List<MultipartBody.Part?>): SecureResponse<Long>

    /**
     * Unlike the other report posts, this one returns the created report DTO instead of an id.
     */
    @Multipart
    @POST("denuncias")
    suspend fun postDenuncia(@Part("data") data: RequestBody, @Part images: List<MultipartBody.Part?>): SecureResponse<ReporteServerDTO>

    /** One message, by its id. */
    @GET("mensajes/{id}")
    suspend fun getReporte(@Path("id") id: Long): SecureResponse<MensajeDTO>

    @GET("incidentes/{id}/mensajes")
    suspend fun getMensajes(@Path("id") incidenteId: Long): SecureResponse<List<MensajeDTO>>

    @GET("incidentes/{id}/calificacion")
    suspend fun getRatingRemote(@Path("id") incidenteId: Long): SecureResponse<CalificacionGetDTO>

    /**
     * Retrofit skips a null part, so a rating without a photo is sent with only its data part.
     */
    @Multipart
    @POST("calificaciones")
    suspend fun sendCalificacion(@Part("data") data: RequestBody, @Part file: MultipartBody.Part?): SecureResponse<Long>

    @GET("barrios")
    suspend fun getBarriosRemote(): SecureResponse<List<BarrioDTO>>

    /**
     * Query parameters go in declaration order, for example lat=1.5&lng=2.5&servicio=3.
     */
    @GET("recoleccion/areas")
    suspend fun getCollectionAreaRemote(@Query("lat") lat: Double, @Query("lng") lng: Double, @Query("servicio") servicioId: Int): SecureResponse<AreaRecoleccion>

    /**
     * The sector comes before the position in the query string.
     */
    @GET("identificadores")
    suspend fun getPointsRemote(@Query("sector") sector: Int, @Query("lat") lat: Double, @Query("lng") lng: Double): SecureResponse<List<IdentifierDTO>>

    @GET("espacios-verdes")
    suspend fun getGreenSpacesRemote(@Query("lat") lat: Double, @Query("lng") lng: Double): List<EspacioVerde>
}
