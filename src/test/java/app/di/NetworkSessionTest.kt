/*
 * Builds the HTTP stack the way the app does: NetworkModule's Gson and OkHttpClient go through
 * NetworkModuleProvider into RetrofitFactory. That stack runs against a BackendServer listening on
 * the port of the api_base_url resource, so requests go where the app would send them. The client
 * gets one extra network interceptor that records the Authorization header of the last request
 * after the app's own interceptors have run. The tests cover a login whose session is stored and
 * then sent as a bearer token, a 401 that clears the session and starts the auth activity, and a
 * login error turned into an error state.
 */
package app.di

import android.app.Application
import app.presentation.util.toErrorState
import app.session.SessionData
import app.session.SessionRepositoryImpl
import backend.BackendServer
import com.beltarex.bravoto.R
import com.beltarex.bravoto.auth.BravoToAuthActivity
import com.beltarex.bravoto.auth.login.data.LogInHttpApi
import com.beltarex.bravoto.profile.data.UserHttpApi
import app.login.request.LogInRequest
import com.google.gson.Gson
import java.net.URI
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * The HTTP stack as the app builds it (NetworkModule's Gson, client and Retrofit) against the
 * stand-in backend, started on the port of the api_base_url setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkSessionTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The server takes the port from the resource, so the base URL the module builds points at it.
     */
    private val backend = BackendServer.start(URI(context.getString(R.string.api_base_url)).port)
    private val module = NetworkModule(context)
    private val sessionStore = SessionRepositoryImpl(context)

    /** Authorization header of the last request, as it left the client. */
    private var sentAuthorization: String? = null

    /**
     * The unchecked casts give the providers the Gson and OkHttpClient types that RetrofitFactory
     * takes.
     */
    @Suppress("UNCHECKED_CAST")
    private val retrofit: Retrofit = RetrofitFactory(
        module,
        NetworkModuleProvider(module, 0) as Provider<Gson>,
        Provider<OkHttpClient> {
            (NetworkModuleProvider(module, 1).get() as OkHttpClient).newBuilder()
                .addNetworkInterceptor { chain ->
                    sentAuthorization = chain.request().header("Authorization")
                    // The request is passed on unchanged; recording it is all this interceptor
                    // does.
                    chain.proceed(chain.request())
                }
                .build()
        },
    ).get()

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun logInStoresTheTokenAndTheNextCallSendsItAsBearer() = runBlocking {
        val userId = backend.addUser("ann@example.com", "secret-pass-1", true)

        val session = retrofit.create(LogInHttpApi::class.java)
            .logIn(LogInRequest("ann@example.com", "secret-pass-1")).unwrap()
        sessionStore.saveSession(session)

        // A fresh SessionRepositoryImpl reads the session back, which shows it was persisted and
        // not only held by sessionStore.
        val stored = SessionRepositoryImpl(context).getSession()!!
        assertEquals(userId, stored.userId)
        assertEquals(session.token, stored.token)

        // The factory result is cast to UserHttpApi and uses the same recording Retrofit, so its
        // request updates sentAuthorization.
        val me = NetworkModuleFactory(module, Provider { retrofit }, 0).get() as UserHttpApi
        assertEquals(userId, me.getUser().toUser().id)
        // The stored token reaches the header with a "Bearer " prefix.
        assertEquals("Bearer ${stored.token}", sentAuthorization)
    }

    @Test
    fun unauthorizedClearsTheSessionAndOpensTheAuthScreen() = runBlocking {
        // The server has never issued this token, so getUser gets a 401.
        sessionStore.saveSession(SessionData("expired-token", "u1", "ann@example.com", true))

        try {
            retrofit.create(UserHttpApi::class.java).getUser()
            // Reached only if the call did not throw.
            fail("expected 401")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }

        // After the 401 the session is gone, and the next started activity is the auth screen.
        assertNull(sessionStore.getSession())
        val started = shadowOf(context as Application).nextStartedActivity
        assertEquals(BravoToAuthActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun serverErrorCodeReachesTheErrorStateMessage() = runBlocking {
        backend.addUser("ann@example.com", "secret-pass-1", true)

        val error = try {
            // A wrong password for an existing user, so the server answers with an error code.
            retrofit.create(LogInHttpApi::class.java).logIn(LogInRequest("ann@example.com", "wrong"))
            null
        } catch (e: HttpException) {
            e
        }

        // toErrorState maps the HttpException to a string resource and to the server's message.
        val state = error!!.toErrorState()
        assertEquals(R.string.error_wrong_credentials, state.errorResId)
        assertEquals("wrong e-mail or password", state.message)
        // A failed login leaves nothing in the session store.
        assertNull(sessionStore.getSession())
    }
}
