package app.sessions.config

import bd.p_2
import kotlin.coroutines.Continuation
import org.json.JSONObject

interface SettingsFetcher {
    /**
     * Results come back through callbacks: onJson gets the parsed settings, onError an optional
     * message.
     */
    suspend fun fetchSettings(
        query: Map<String, String>,
        onJson: p_2<JSONObject, Continuation<Unit>, Any?>,
        onError: p_2<String?, Continuation<Unit>, Any?>
    )
}
