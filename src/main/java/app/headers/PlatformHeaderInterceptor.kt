/*
 * Tags every outgoing OkHttp request with a fixed platform header of "android".
 */
package app.headers

import okhttp3.Interceptor
import okhttp3.Response

class PlatformHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder().addHeader("platform", "android").build())
    }
}
