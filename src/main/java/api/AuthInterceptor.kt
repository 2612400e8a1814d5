/*
 * An OkHttp interceptor that rebuilds every outgoing request with an Accept header for JSON.
 * Request.Builder.header replaces any Accept header the request already had.
 */
package api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor of the map API client. The map API takes no credentials from the app, so it only
 * asks for JSON answers.
 */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
