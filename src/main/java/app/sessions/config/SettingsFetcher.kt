/*
 * Fetches settings for a query, passing JSON or an error message to callbacks.
 */
package app.sessions.config

import org.json.JSONObject

interface SettingsFetcher {
    suspend fun fetchSettings(
        query: Map<String, String>,
        onJson: suspend (JSONObject) -> Unit,
        onError: suspend (String?) -> Unit
    )
}
