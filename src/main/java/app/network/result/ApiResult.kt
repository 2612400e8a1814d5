package app.network.result

import java.io.IOException

/**
 * T is the success body type and U the decoded error body type; the Nothing-typed cases fit any
 * ApiResult<T, U> through covariance.
 */
sealed class ApiResult<out T : Any, out U : Any> {
    /**
     * Success response with body
     */
    data class Success<T : Any>(val data: T) : ApiResult<T, Nothing>()

    /**
     * Failure response with body
     */
    data class ApiError<U : Any>(val bodyError: U?, val code: Int) : ApiResult<Nothing, U>()

    /**
     * Network error
     */
    data class NetworkError(val error: IOException) : ApiResult<Nothing, Nothing>()

    /**
     * For example, json parsing error
     */
    data class UnknownError(val error: Throwable? = null) : ApiResult<Nothing, Nothing>()
}
