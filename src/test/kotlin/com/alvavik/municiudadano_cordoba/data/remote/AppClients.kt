package com.alvavik.municiudadano_cordoba.data.remote

import android.content.Context
import androidx.room.Room
import api.AuthInterceptor
import api.AuthRepository
import api.MapApiService
import app.di.SecurePreferences
import app.network.result.ApiResult
import app.network.result.ResultCallAdapterFactory
import com.alvavik.municiudadano_cordoba.data.local.AppDatabase
import com.alvavik.municiudadano_cordoba.data.remote.dto.SignInResponseDTO
import com.github.filosganga.geogson.gson.GeometryAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import keystore.AndroidKeyStoreProvider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The database and the API clients built with the calls AppComponentImpl makes (providers 2 to 5,
 * 7, 19), the base URLs going through ApiHost.
 */
object AppClients {
    fun database(context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "app_ciudadana_db").build()

    private fun client(interceptor: Interceptor?) = OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.MINUTES).readTimeout(1, TimeUnit.MINUTES).writeTimeout(1, TimeUnit.MINUTES)
        .apply { interceptor?.let { addInterceptor(it) } }
        .build()

    /** Provider 4: no interceptor, ResultCallAdapterFactory, a default Gson. */
    fun apiService(): AuthRepository = Retrofit.Builder()
        .client(client(null))
        .baseUrl(ApiHost.baseUrl("https://api.example/core/"))
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .build().create(AuthRepository::class.java)

    /** Provider 2: the token interceptor (provider 3), the Gson of provider 6. */
    fun authApiService(interceptor: Interceptor): AuthRepository = Retrofit.Builder()
        .client(client(interceptor))
        .baseUrl(ApiHost.baseUrl("https://api.example/core/"))
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapterFactory(GeometryAdapterFactory()).create()))
        .build().create(AuthRepository::class.java)

    /** Providers 2 and 3 over provider 5, with the AndroidKeyStore stand-in installed. */
    fun authApiService(prefs: SecurePreferences): AuthRepository = authApiService(MuniAuthInterceptor(apiService(), prefs))

    fun securePreferences(context: Context): SecurePreferences {
        AndroidKeyStoreProvider.install()
        return SecurePreferences(context)
    }

    /** Signs in on the stand-in and keeps the session in prefs as the app does. */
    suspend fun signIn(prefs: SecurePreferences, cuil: String, password: String) {
        val login = apiService().login(hashMapOf("grant_type" to "password", "client_id" to "YOUR_CLIENT_ID",
            "username" to cuil, "password" to password)) as ApiResult.Success<SignInResponseDTO.Success>
        MuniAuthInterceptor(apiService(), prefs).storeSignIn(login.data)
    }

    /** Provider 19: AuthInterceptor (provider 20), a default Gson. */
    fun mapApiService(): MapApiService = Retrofit.Builder()
        .client(client(AuthInterceptor()))
        .baseUrl(ApiHost.baseUrl("https://idecor-api.mapascordoba.gob.ar/api/v1/"))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .build().create(MapApiService::class.java)
}
