/*
 * Contract for session settings, where null means the value is unset.
 */
package app.sessions.config

import kotlin.time.Duration

interface SessionConfigSource {
    val sessionEnabled: Boolean?
    val samplingRate: Double?
    val restartTimeout: Duration?
    suspend fun refresh()
}
