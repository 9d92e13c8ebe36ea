/*
 * Adds a bearer Authorization header to each request when sessionProvider yields a token;
 * otherwise the request proceeds unchanged.
 */
package app.auth.http

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor : Interceptor {
    /**
     * Must be set before the first request, or intercept throws.
     */
    lateinit var sessionProvider: suspend () -> String?

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val origRequest = original.newBuilder()
        runBlocking {
            sessionProvider()?.let {
                origRequest.addHeader("Authorization", "Bearer %s".format(it))
            }
        }
        val newRequest = origRequest.build()
        return chain.proceed(newRequest)
    }
}
