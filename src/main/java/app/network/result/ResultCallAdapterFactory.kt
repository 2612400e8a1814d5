package app.network.result

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {

        // Returns null, declining the type, unless the raw return type is Call wrapping
        // ApiResult.
        if (getRawType(returnType) != Call::class.java) {
            return null
        }
        check(returnType is ParameterizedType)
        val callBodyType = getParameterUpperBound(0, returnType)
        if (getRawType(callBodyType) != ApiResult::class.java) {
            return null
        }
        check(callBodyType is ParameterizedType)
        // For Call<ApiResult<User, ErrorDto>>, bodyType is User and errorBodyType is ErrorDto.
        val bodyType = getParameterUpperBound(0, callBodyType)
        val errorBodyType = getParameterUpperBound(1, callBodyType)
        val errorBodyConverter =
            retrofit.responseBodyConverter<Any?>(errorBodyType, annotations)
        return ResultCallAdapter<Any, Any>(bodyType, errorBodyConverter)
    }
}
