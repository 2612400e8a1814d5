package app.sessions.config

/**
 * Nullable values let a source leave a setting unset.
 */
interface SessionConfigSource {
    val sessionEnabled: Boolean?
    val samplingRate: Double?
    val restartTimeout: kd.a_2?
    suspend fun refresh()
}
