package app.network.result

import java.lang.reflect.Type
import wd.w_2

class ResultCallAdapter<S : Any, E : Any>(
    private val responseType: Type,
    private val errorConverter: ne.f_2<w_2, E?>
) : ne.c_2<S, ne.b_2<ApiResult<S, E>>> {
    override fun a(): Type = responseType

    /**
     * Wraps each call so its outcome is delivered as an ApiResult value.
     */
    override fun b(call: ne.l_2<S>): ne.b_2<ApiResult<S, E>> =
        ResultCall(call, errorConverter)
}
