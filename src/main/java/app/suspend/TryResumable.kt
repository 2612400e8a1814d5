/*
 * Declares tryResume, a boolean resume attempt; ContinuationState returns true only when
 * updateState yields 0.
 */
package app.suspend

interface TryResumable<in R> {
    fun tryResume(result: Any?, idempotent: Any?): Boolean
}
