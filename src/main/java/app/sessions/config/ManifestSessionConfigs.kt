/*
 * Reads session settings from the application's manifest meta-data, fetched once at construction.
 * Each property is null when its key is absent, so a missing setting can be told apart from a
 * stored one. Refresh does nothing.
 */
package app.sessions.config

import android.content.Context
import android.content.pm.PackageManager.GET_META_DATA
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ManifestSessionConfigs(context: Context) : SessionConfigSource {
    /**
     * Missing meta-data falls back to an empty bundle, which makes every property null.
     */
    private val metaData: Bundle =
        context.packageManager.getApplicationInfo(context.packageName, GET_META_DATA)
            .metaData ?: Bundle.EMPTY

    override val sessionEnabled: Boolean?
        get() {
            // containsKey is checked first because getBoolean returns false for a missing key.
            return if (metaData.containsKey("firebase_sessions_enabled")) {
                metaData.getBoolean("firebase_sessions_enabled")
            } else {
                null
            }
        }

    override val samplingRate: Double?
        get() {
            return if (metaData.containsKey("firebase_sessions_sampling_rate")) {
                metaData.getDouble("firebase_sessions_sampling_rate")
            } else {
                null
            }
        }

    override val restartTimeout: Duration?
        get() {
            return if (metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
                // The value is whole seconds, so 1800 gives a 30-minute duration.
                metaData.getInt("firebase_sessions_sessions_restart_timeout").toDuration(DurationUnit.SECONDS)
            } else {
                null
            }
        }

    override suspend fun refresh() {
        // no-op
    }
}
