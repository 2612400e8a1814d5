package app.network.result

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResultCallAdapterFactory : ne.c_2.a_2() {
    override fun a(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: ne.u_2
    ): ne.c_2<*, *>? {

        // Returns null, declining the type, unless the raw return type is ne.b_2 wrapping
        // ApiResult.
        if (retrofit2.b_2.e(returnType) != ne.b_2::class.java) {
            return null
        }
        check(returnType is ParameterizedType)
        val callBodyType = retrofit2.b_2.d(0, returnType)
        if (retrofit2.b_2.e(callBodyType) != ApiResult::class.java) {
            return null
        }
        check(callBodyType is ParameterizedType)
        // For ne.b_2<ApiResult<User, ErrorDto>>, bodyType is User and errorBodyType is ErrorDto.
        val bodyType = retrofit2.b_2.d(0, callBodyType)
        val errorBodyType = retrofit2.b_2.d(1, callBodyType)
        val errorBodyConverter =
            retrofit.d<Any?>(errorBodyType, annotations)
        return ResultCallAdapter<Any, Any>(bodyType, errorBodyConverter)
    }
}
