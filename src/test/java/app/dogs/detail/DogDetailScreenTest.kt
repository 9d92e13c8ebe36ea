/*
 * Drives the real MainActivity under Robolectric, signed in as the owner of one dog, through that
 * dog's detail screen and the screens it leads to. Setup saves a session, marks onboarding done
 * and creates the dog through the app's own dog component before the activity is built, so the
 * home list's first load already holds the dog. Each test opens the detail by tapping that row,
 * then uses the pager's tabs, dialogs or menu. It waits with idleUntil for both the shown fragment
 * and the server's state to change. Each test instance starts the server on a set port, and each
 * test stops it.
 */
package app.dogs.detail

import app.navigation2.idleUntil
import app.navigation2.all
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.api.model.DogCreate
import app.api.model.Gender
import app.dogs.detail2.DogBookletFragment
import app.dogs.detail2.DogTreatmentsFragment
import app.dogs.viewmodel.DogsListFragment
import app.dogs.viewmodel.HomeFragment
import app.main.MainFragment
import app.navigation2.printUncaughtExceptions
import app.ui.binding.DogDetailInfoBinding
import app.ui.binding.ReportStatusBinding
import dogs.weight.CharacterActivity
import app.session.SessionData
import app.session.SessionRepositoryImpl
import backend.BackendServer
import com.beltarex.bravoto.R
import com.beltarex.bravoto.presentation.BravoToApp
import com.beltarex.bravoto.presentation.MainActivity
import dogs.detail.DogInfoFragment
import kotlinx.coroutines.runBlocking
import onboarding2.OnboardingPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import scandevice.ResourceIds
import java.util.Date

/** A dog's detail, opened by a tap on its home row, signed in as its owner, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DogDetailScreenTest {

    private val app get() = RuntimeEnvironment.getApplication() as BravoToApp
    private val backend = BackendServer.start(18080)
    private lateinit var activity: MainActivity
    private lateinit var rexId: String

    @Before
    fun ownerOfRexOnTheHomeTab() {
        printUncaughtExceptions()
        val annId = backend.addUser("ann@example.com", "secret-pass-1", true)
        // The token is minted by the server for the new user, so the saved session names an
        // account the server knows.
        runBlocking { SessionRepositoryImpl(app).saveSession(SessionData(backend.newSessionToken(annId), annId, "ann@example.com", true)) }
        OnboardingPreferences(app.getSharedPreferences("onboarding", 0)).setOnboardingCompleted(true)
        // Created before the activity is built, so the home list's single row is this dog.
        rexId = runBlocking {
            app.provideDogComponent("dogs").dogRepositoryProvider.get()
                .createDog(DogCreate("Rex", "avatar_2", Gender.male, "beagle", Date(), "tan")).id
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The fragment in the activity's main container. Tests check its type to tell which screen is
     * up.
     */
    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.main_container)

    /** Taps Rex's row on "My dogs" and waits for the detail's pages. */
    private fun openRex(): ContentRouteFragment {
        val main = shown() as MainFragment
        val home = main.childFragmentManager.findFragmentById(R.id.child_container) as HomeFragment
        idleUntil { home.childFragmentManager.fragments.any { it is DogsListFragment && it.isResumed } }
        // The list is picked for being resumed, not for being the only one of its type.
        val list = home.childFragmentManager.fragments.filterIsInstance<DogsListFragment>().first { it.isResumed }
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for both the adapter's count and a laid-out child, since the click below needs a
        // row view.
        idleUntil { list.adapter?.itemCount == 1 && list.childCount == 1 }
        // The row's first view with a click listener serves as its tap target.
        list.getChildAt(0).all(View::class.java).first { it.hasOnClickListeners() }.performClick()
        idleUntil { shown() is ContentRouteFragment }
        val detail = shown() as ContentRouteFragment
        idleUntil { detail.childFragmentManager.fragments.any { it is DogInfoFragment && it.view != null } }
        return detail
    }

    @Test
    fun aRowOpensTheDetailWhoseBookletTabLeadsToTheVaccines() {
        val detail = openRex()
        val pager = detail.requireView().all(ViewPager2::class.java).first()
        // Three pages: item 1 is the booklet and item 2 the devices tab, as the tests below use
        // them.
        assertEquals(3, pager.adapter!!.itemCount)
        val info = detail.childFragmentManager.fragments.filterIsInstance<DogInfoFragment>().single()
        assertTrue(info.requireView().all(TextView::class.java).any { it.text.toString() == "beagle" })

        pager.currentItem = 1
        idleUntil { detail.childFragmentManager.fragments.any { it is DogBookletFragment && it.view != null } }
        val booklet = detail.childFragmentManager.fragments.filterIsInstance<DogBookletFragment>().single()
        ((booklet.requireView() as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        idleUntil { shown() is DogTreatmentsFragment }

        // Back from the vaccines, the detail shows the booklet's tiles under its selected tab.
        activity.onBackPressed()
        idleUntil { shown() is ContentRouteFragment && shown()!!.isResumed }
        val back = shown() as ContentRouteFragment
        idleUntil { back.childFragmentManager.fragments.any { it is DogBookletFragment && it.view?.parent != null } }
        // After the back press the pager still holds item 1, and the info page is not visible.
        assertEquals(1, back.requireView().all(ViewPager2::class.java).first().currentItem)
        assertTrue(back.childFragmentManager.fragments.none { it is DogInfoFragment && it.view?.isShown == true })
    }

    @Test
    fun deleteAfterItsConfirmationRemovesTheDog() {
        val detail = openRex()
        val info = detail.childFragmentManager.fragments.filterIsInstance<DogInfoFragment>().single()
        // The info page has a single button, the delete. Its confirmation dialog's positive button
        // carries out the delete.
        info.requireView().all(Button::class.java).single().performClick()
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        idleUntil { shown() is MainFragment }
        val dogs = app.provideDogComponent("dogs").dogRepositoryProvider.get()
        // Once the dog is deleted, reading it back must fail.
        assertTrue(runCatching { runBlocking { dogs.getDog(rexId) } }.isFailure)
    }

    @Test
    fun theDevicesTabListsTheDogsDevicesAndRemovesOneAfterItsDialog() {
        backend.addDevice("tag-1", "collar")
        val dogs = app.provideDogComponent("dogs").dogRepositoryProvider.get()
        // Linked on the server before the detail opens, so the devices tab's first load shows it.
        runBlocking { dogs.linkDeviceToDog(rexId, "tag-1", "Red collar") }
        val detail = openRex()
        detail.requireView().all(ViewPager2::class.java).first().currentItem = 2
        idleUntil { detail.childFragmentManager.fragments.any { it is DogDetailDevicesFragment && it.view != null } }
        val tab = detail.childFragmentManager.fragments.filterIsInstance<DogDetailDevicesFragment>().single()
        idleUntil { tab.requireView().all(RecyclerView::class.java).single().childCount == 1 }
        val row = tab.requireView().all(RecyclerView::class.java).single().getChildAt(0)
        assertTrue(row.all(TextView::class.java).any { it.text.toString() == "Red collar" })

        // The row's last clickable view serves as its remove control, and its dialog's positive
        // button confirms.
        row.all(View::class.java).last { it.hasOnClickListeners() }.performClick()
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // First the server drops the device, then the list drops its row.
        idleUntil { runBlocking { dogs.getDog(rexId) }.devices.isEmpty() }
        idleUntil { tab.requireView().all(RecyclerView::class.java).single().childCount == 0 }
    }

    @Test
    fun aMissingDogsReportButtonFlagsItAsFound() {
        val dogs = app.provideDogComponent("dogs").dogRepositoryProvider.get()
        // The dog is reported lost before the detail opens, so the status button starts with the
        // found label. A tap must clear the report on the server and switch the label to the lost
        // one.
        runBlocking { dogs.reportLostDog(rexId, "Rex", emptyMap(), "Torino", 45.0, 7.6, emptyList(), false) }
        val detail = openRex()
        val binding = DataBindingUtil.getBinding<ReportStatusBinding>(detail.requireView())!!
        idleUntil { binding.mboundView4.text == app.getString(R.string.reports_as_found) }

        binding.mboundView4.performClick()
        idleUntil { runBlocking { dogs.getDog(rexId) }.reportId == null }
        idleUntil { binding.mboundView4.text == app.getString(R.string.reports_as_lost) }
    }

    @Test
    fun anInfoFieldIsEditedInItsStepAndSavedOnTheDog() {
        val detail = openRex()
        val info = detail.childFragmentManager.fragments.filterIsInstance<DogInfoFragment>().single()
        DataBindingUtil.getBinding<DogDetailInfoBinding>(info.requireView())!!.weightItem.performClick()
        idleUntil { shown() is CharacterActivity && shown()!!.view != null }
        val step = shown()!!.requireView()
        val field = step.all(EditText::class.java).single()
        field.setText("12.5")
        // A second point typed inside the number is dropped, not the last digit.
        field.setSelection(1)
        field.text.insert(1, ".")
        // Had the second point been kept, the text would read 1.2.5.
        assertEquals("12.5", field.text.toString())
        // The step's single button saves the value on the dog.
        step.all(Button::class.java).single().performClick()

        // The server's weight_kg may be JSON null before the save, so that is checked before
        // asDouble.
        idleUntil { backend.dog(rexId).get("weight_kg")?.takeUnless { it.isJsonNull }?.asDouble == 12.5 }
        idleUntil { shown() is ContentRouteFragment }
        // The info tab shows the saved value, not the one the detail was opened with.
        idleUntil {
            (shown() as ContentRouteFragment).childFragmentManager.fragments.filterIsInstance<DogInfoFragment>()
                .any { page -> page.view?.all(TextView::class.java)?.any { it.text.contains("12.5") } == true }
        }
    }

    @Test
    fun theAddMenuOpensTheScanScreenForTheDogsNewDevice() {
        val detail = openRex()
        // The menu is used only once the view model has loaded the dog, whose id the next screen
        // must receive as its dog_id argument.
        idleUntil { ContentRouteFragment.getViewModel(detail).dogLiveData.value != null }
        detail.onOptionsItemSelected(RoboMenuItem(R.id.add))
        idleUntil { shown() is ResourceIds }
        assertEquals(rexId, shown()!!.requireArguments().getString("dog_id"))
    }
}
