/*
 * Models an operation's state as success with an optional value, error, or loading.
 */
package app.notifications

sealed interface Result<out T> {
    class Success<T>(val value: T? = null) : Result<T>
    class Error(val exception: Exception) : Result<Nothing>
    data object Loading : Result<Nothing>
}
