package app.network.result

import java.io.IOException
import wd.t_2
import wd.w_2

internal class ResultCall<S : Any, E : Any>(
    private val delegate: ne.b_2<S>,
    private val errorConverter: ne.f_2<w_2, E?>
) : ne.b_2<ApiResult<S, E>> {


    override fun B(callback: ne.d_2<ApiResult<S, E>>) {
        // The wrapping callback reports both outcomes through the caller's success method b, so
        // the caller's c is never called.
        return delegate.B(ResultCallback(callback, this))
    }

    override fun h(): Boolean = delegate.h()

    override fun clone(): ResultCall<S, E> =
        ResultCall(delegate.clone(), errorConverter)

    override fun cancel() {
        delegate.cancel()
    }

    override fun k(): t_2 = delegate.k()

    private class ResultCallback<S : Any, E : Any>(
        private val callback: ne.d_2<ApiResult<S, E>>,
        private val resultCall: ResultCall<S, E>
    ) : ne.d_2<S> {
        override fun b(call: ne.b_2<S?>, response: ne.t_2<S?>) {
            val code: Int = response.a.s
            // A successful status with a null body becomes UnknownError, because Success requires
            // a non-null body.
            val result = if (response.a.D) {
                val body: S? = response.b
                if (body != null) {
                    ApiResult.Success(body)
                } else {
                    ApiResult.UnknownError()
                }
            } else {
                // Any failure here, including a missing error body hitting the !!, yields null and
                // therefore UnknownError.
                val errorBody = try {
                    val errorConverter = resultCall.errorConverter
                    val errorResponseBody = response.c!!
                    errorConverter.b(errorResponseBody)
                } catch (ex: java.lang.Exception) {
                    null
                }
                if (errorBody != null) {
                    ApiResult.ApiError(errorBody, code)
                } else {
                    ApiResult.UnknownError()
                }
            }
            callback.b(resultCall, ne.t_2.b(result))
        }

        override fun c(call: ne.b_2<S>, throwable: Throwable) {
            // IOException is reported as NetworkError; any other throwable becomes UnknownError
            // and keeps the cause.
            val result = if (throwable is IOException) {
                ApiResult.NetworkError(throwable)
            } else {
                ApiResult.UnknownError(throwable)
            }
            callback.b(resultCall, ne.t_2.b(result))
        }

    }
}
