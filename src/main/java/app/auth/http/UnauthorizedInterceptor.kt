/*
 * Watches each response for HTTP 401; on one it logs, runs logOut, then starts the auth activity
 * as a fresh task, and still returns the response to the caller.
 */
package app.auth.http

import timber.log.Timber
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.beltarex.bravoto.auth.BravoToAuthActivity
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class UnauthorizedInterceptor(private val context: Context) : Interceptor {
    /**
     * Must be assigned before any 401 arrives.
     */
    lateinit var logOut: suspend () -> Unit

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful && response.code == 401) {
            Timber.d("Unauthorized session. Logging out...")

            runBlocking {
                logOut()
                bundleOf(Pair("auth_page", null))

                Intent(context, BravoToAuthActivity::class.java).apply {
                    // NEW_TASK allows starting from a non-activity context; CLEAR_TASK drops the
                    // existing back stack.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context.startActivity(this)
                }
            }
        }
        return response
    }
}
