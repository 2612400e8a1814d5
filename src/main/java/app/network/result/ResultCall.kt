/*
 * Wraps a Retrofit call so that every completed request, successful or not, reaches the caller as
 * a successful Response holding an ApiResult. ResultCallAdapter builds it around the real call.
 * Enqueue hands the delegate a ResultCallback, which turns the HTTP response or thrown failure
 * into Success, ApiError, NetworkError or UnknownError. It then passes that result to the caller's
 * callback with this ResultCall as the call. The other members forward to the delegate.
 */
package app.network.result

import java.io.IOException
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

internal class ResultCall<S : Any, E : Any>(
    private val delegate: Call<S>,
    private val errorConverter: Converter<ResponseBody, E?>
) : Call<ApiResult<S, E>> {


    override fun enqueue(callback: Callback<ApiResult<S, E>>) {
        // The wrapping callback reports both outcomes through the caller's onResponse, so the
        // caller's onFailure is never called.
        return delegate.enqueue(ResultCallback(callback, this))
    }

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun timeout(): Timeout = delegate.timeout()

    // Only the asynchronous path, the one suspend functions take, maps the outcome.
    override fun execute(): Response<ApiResult<S, E>> =
        throw UnsupportedOperationException("ResultCall supports only enqueue")

    /**
     * Cloning clones the delegate, giving an unexecuted call with the same error converter.
     */
    override fun clone(): ResultCall<S, E> =
        ResultCall(delegate.clone(), errorConverter)

    override fun cancel() {
        delegate.cancel()
    }

    override fun request(): Request = delegate.request()

    private class ResultCallback<S : Any, E : Any>(
        private val callback: Callback<ApiResult<S, E>>,
        private val resultCall: ResultCall<S, E>
    ) : Callback<S> {
        override fun onResponse(call: Call<S>, response: Response<S>) {
            val code: Int = response.code()
            // A 2xx response with a null body, such as 204 No Content, becomes UnknownError
            // because Success needs a non-null value.
            val result = if (response.isSuccessful) {
                val body: S? = response.body()
                if (body != null) {
                    ApiResult.Success(body)
                } else {
                    ApiResult.UnknownError()
                }
            } else {
                // If reading or converting the error body throws, or the converter returns null,
                // the result is UnknownError without the status code.
                val errorBody = try {
                    val errorConverter = resultCall.errorConverter
                    val errorResponseBody = response.errorBody()!!
                    errorConverter.convert(errorResponseBody)
                } catch (ex: java.lang.Exception) {
                    null
                }
                if (errorBody != null) {
                    ApiResult.ApiError(errorBody, code)
                } else {
                    ApiResult.UnknownError()
                }
            }
            callback.onResponse(resultCall, Response.success(result))
        }

        override fun onFailure(call: Call<S>, throwable: Throwable) {
            // Transport failures such as timeouts are IOExceptions and become NetworkError; any
            // other throwable is kept inside UnknownError.
            val result = if (throwable is IOException) {
                ApiResult.NetworkError(throwable)
            } else {
                ApiResult.UnknownError(throwable)
            }
            callback.onResponse(resultCall, Response.success(result))
        }

    }
}
