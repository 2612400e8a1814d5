/*
 * Rewrites an API base URL when a system property is set. With the property unset or blank, the
 * default URL comes back unchanged. Otherwise the property, minus trailing slashes, is prefixed to
 * the default URL's path.
 */
package com.alvavik.municiudadano_cordoba.data.remote

import java.net.URI

/**
 * The one setting that points the API clients at another host. AppComponentImpl builds each client
 * with baseUrl(<its default URL>). With the system property municiudadano.api.host unset the
 * default URL is used as it is; set (for example to http://127.0.0.1:8080) every base URL keeps its
 * path and goes to that host, so the core API is http://127.0.0.1:8080/core/ and the map API
 * http://127.0.0.1:8080/api/v1/.
 */
object ApiHost {
    const val PROPERTY = "municiudadano.api.host"

    @JvmStatic
    fun baseUrl(defaultUrl: String): String {
        val host = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }?.trimEnd('/') ?: return defaultUrl
        // Only the raw path is kept: any query or fragment of the default URL is dropped. A
        // malformed default URL makes URI throw.
        return host + URI(defaultUrl).rawPath
    }
}
