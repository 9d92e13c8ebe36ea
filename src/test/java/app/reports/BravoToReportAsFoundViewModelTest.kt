/*
 * Builds BravoToReportAsFoundViewModel with a real GetUserUseCase and DogUpdateUseCase over
 * Retrofit clients pointed at a BackendServer. It checks that construction alone loads the
 * signed-in user into reportState and the user property. The test creates the user on the server
 * and issues a session token for it. An OkHttp interceptor then adds that token as a Bearer header
 * to every request, so the server answers as that user.
 */
package app.reports

import android.os.Looper
import app.reports.config.ReportConfig
import app.reports.data.ReportRepositoryImpl
import app.user.GetUserUseCase
import backend.BackendServer
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.profile.data.UserHttpApi
import com.beltarex.bravoto.reports.data.ReportHttpApi
import domain.dog.DogUpdateUseCase
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.data.UserRepositoryImpl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// The "I found this dog" form: the view model loads the signed-in user (GetUserUseCase →
// UserRepositoryImpl → stand-in) to show who reports the dog as found.
@RunWith(RobolectricTestRunner::class)
class BravoToReportAsFoundViewModelTest {

    private val backend = BackendServer.start(0)

    @After
    fun tearDown() = backend.stop()

    @Test
    fun construction_loadsTheSignedInUserIntoTheForm() {
        val userId = backend.addUser("bob@example.com", "secret-pass-1", true)
        // The names are set after the user is created, so the title can be checked as the first
        // and last names joined by a space.
        backend.user(userId).apply { firstName = "Bob"; lastName = "Verdi" }
        val token = backend.newSessionToken(userId)
        val retrofit = Retrofit.Builder()
            .baseUrl(backend.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // Only the user part is asserted. The report repository exists so that the constructor
        // receives both use cases.
        val viewModel = BravoToReportAsFoundViewModel(
            GetUserUseCase(UserRepositoryImpl(retrofit.create(UserHttpApi::class.java))),
            DogUpdateUseCase(ReportRepositoryImpl(
                ReportConfig("reports", "missing", false, ListItemViewLayout.CARD),
                retrofit.create(ReportHttpApi::class.java)))
        )

        // The fetch runs on IO; the form values are set back on the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        // The loop ends as soon as the title is set or after 10 s. idle runs what was posted to
        // the main looper, and the sleep gives the background fetch time to finish. On timeout the
        // assertions below report the failure.
        while (viewModel.reportState.title.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("Bob Verdi", viewModel.reportState.title.value)
        assertEquals("bob@example.com", viewModel.reportState.subtitle.value)
        assertEquals(userId, viewModel.user.id)
        // loading must be back to false once the user has arrived. The !! fails the test if
        // loading was never set.
        assertFalse(viewModel.loading.value!!)
    }
}
