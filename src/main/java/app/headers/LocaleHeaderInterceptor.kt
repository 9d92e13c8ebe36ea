/*
 * Tags every outgoing OkHttp request with two language headers before passing it on.
 */
package app.headers

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class LocaleHeaderInterceptor : Interceptor {

    /**
     * The locale is read once, on the first request, so later changes to the default locale are
     * never sent. For en_US the headers carry "en_US" and "en".
     */
    private val locale by lazy {
        Locale.getDefault()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .addHeader("Accept-Language", locale.toString())
                .addHeader("user-language", locale.language)
                .build()
        )
    }
}
