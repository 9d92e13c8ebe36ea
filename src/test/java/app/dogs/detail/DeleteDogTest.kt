package app.dogs.detail

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.model.DogCreate
import app.api.model.Gender
import app.dogs.viewmodel.DogsListFragment
import app.dogs.viewmodel.HomeFragment
import app.main.MainFragment
import app.session.SessionData
import app.session.SessionRepositoryImpl
import app.ui.binding.DogDetailInfoBinding
import backend.BackendServer
import com.beltarex.bravoto.R
import com.beltarex.bravoto.presentation.BravoToApp
import com.beltarex.bravoto.presentation.MainActivity
import dogs.detail.DogInfoFragment
import kotlinx.coroutines.runBlocking
import onboarding2.OnboardingPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter
import java.time.Instant
import java.util.Date

/**
 * Deleting a dog from its detail screen, reached from the home list, signed in as its owner ann
 * against the stand-in on the app's own base URL.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteDogTest {

    private val app get() = RuntimeEnvironment.getApplication() as BravoToApp
    private lateinit var backend: BackendServer

    @Before
    fun signedInAnn() {
        ShadowNfcAdapter.setNfcHardwareExists(true)
        backend = BackendServer.start(18080)
        val annId = backend.addUser("ann@example.com", "secret-pass-1", true)
        runBlocking {
            SessionRepositoryImpl(app).saveSession(SessionData(backend.newSessionToken(annId), annId, "ann@example.com", true))
        }
        OnboardingPreferences(app.getSharedPreferences("onboarding", 0)).setOnboardingCompleted(true)
    }

    @After
    fun tearDown() = backend.stop()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theOwnerDeletesTheDogAfterConfirmingAndIsBackOnAnEmptyHome() {
        val rex = runBlocking {
            app.provideDogComponent("dogs").dogRepositoryProvider.get()
                .createDog(DogCreate("Rex", "avatar_2", Gender.male, "beagle", Date.from(Instant.parse("2021-05-04T00:00:00Z")), "tan"))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, android.content.Intent(app, MainActivity::class.java).setData(android.net.Uri.parse("https://app.example/home"))).setup().get()
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.main_container)
        fun myDogs(): RecyclerView {
            val home = (shown() as MainFragment).childFragmentManager.findFragmentById(R.id.child_container) as HomeFragment
            idleUntil { home.childFragmentManager.fragments.any { it is DogsListFragment && it.isResumed } }
            val mine = home.childFragmentManager.fragments.filterIsInstance<DogsListFragment>().first { it.isResumed }
            return mine.requireView().findViewById(R.id.recyclerView)
        }
        val list = myDogs()
        idleUntil { list.childCount > 0 }
        list.getChildAt(0).performClick()
        idleUntil { shown() is ContentRouteFragment }
        val detail = shown() as ContentRouteFragment
        idleUntil { detail.childFragmentManager.fragments.any { it is DogInfoFragment && it.view != null } }
        val info = detail.childFragmentManager.fragments.filterIsInstance<DogInfoFragment>().single()

        DataBindingUtil.getBinding<DogDetailInfoBinding>(info.requireView())!!.unlinkButton.performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { backend.dog(rex.id) == null && shown() is MainFragment }

        assertNull(backend.dog(rex.id))
        val emptied = myDogs()
        idleUntil { emptied.adapter?.itemCount == 0 }
        assertEquals(0, emptied.adapter!!.itemCount)
    }
}
