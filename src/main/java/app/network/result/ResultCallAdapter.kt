/*
 * Retrofit call adapter that reports the unwrapped body type for conversion and wraps each call in
 * a ResultCall with the error-body converter.
 */
package app.network.result

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter

class ResultCallAdapter<S : Any, E : Any>(
    private val responseType: Type,
    private val errorConverter: Converter<ResponseBody, E?>
) : CallAdapter<S, Call<ApiResult<S, E>>> {
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<S>): Call<ApiResult<S, E>> =
        ResultCall(call, errorConverter)
}
