/*
 * A sealed set of outcomes, so a when can cover them all; the two error kinds carry an optional
 * message.
 */
package state

/** One-off events of a screen's work: offline (InternetError, ResultLoading) or failed. */
sealed class ResultState {
    /** No connection: the screen offers to retry (report sending and map steps). */
    object ResultLoading : ResultState()
    data class ResultError(val message: String?) : ResultState()
    object InternetError : ResultState()
    data class DataError(val message: String?) : ResultState()
}
