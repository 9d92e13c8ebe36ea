/*
 * Drives the health booklet's screens inside a HostActivity, signed in as the owner of one dog
 * created through the app's own dog component. Each test instance starts the server on a set port.
 * Treatments are added straight through the repository, all dated now, before any screen reads
 * them. Screens are opened through the activity's navigation channel or reached by taps. Each test
 * then waits with idleUntil until the shown fragment, its view model's state and the server's
 * stored treatments agree. The per-kind lists, adding, deleting and the calendar's day view are
 * checked.
 */
package app.dogs.detail2

import app.navigation2.idleUntil
import app.navigation2.all
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.addtreatment.AddTreatmentFragment
import app.api.model.Dog
import app.api.model.DogCreate
import app.api.model.Gender
import app.api.model.Treatment
import app.api.model.TreatmentType
import app.di.factory2.DogRepository
import app.navigation2.HostActivity
import app.navigation2.printUncaughtExceptions
import app.session.SessionData
import app.session.SessionRepositoryImpl
import app.util.navigateToFragmentWithDefaults
import app.vaccination.VaccinationFragment
import app.vaccination.add.AddVaccinationFragment
import app.vaccination.add.AddVaccinationViewModel
import backend.BackendServer
import com.beltarex.bravoto.R
import com.beltarex.bravoto.presentation.BravoToApp
import com.prolificinteractive.materialcalendarview.CalendarDay
import healthcarditem.HealthItemState
import kotlinx.coroutines.runBlocking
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
import org.threeten.bp.LocalDate
import ralbetix.HealthItemViewModel
import ralbetix.RalbeTixFragment
import ui.calendar.CalendarFragment
import ui.calendar.CalendarViewModel
import java.util.Date
import kotlin.reflect.KClass

/** The health booklet's screens, from the dog's booklet tab, on the app's own graph and the stand-in. */
@RunWith(RobolectricTestRunner::class)
class HealthBookletScreensTest {

    private val app get() = RuntimeEnvironment.getApplication() as BravoToApp
    private val backend = BackendServer.start(18080)
    private lateinit var activity: HostActivity
    private lateinit var dogs: DogRepository
    private lateinit var rex: Dog

    @Before
    fun signedInOwnerOfRex() {
        printUncaughtExceptions()
        val userId = backend.addUser("ann@example.com", "secret-pass-1", true)
        runBlocking { SessionRepositoryImpl(app).saveSession(SessionData(backend.newSessionToken(userId), userId, "ann@example.com", true)) }
        dogs = app.provideDogComponent("dogs").dogRepositoryProvider.get()
        rex = runBlocking { dogs.createDog(DogCreate("Rex", "avatar_2", Gender.male, "beagle", Date(), "tan")) }
        activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The fragment in the host's container. open and the tests check its type to know which screen
     * is up.
     */
    private fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(HostActivity.CONTAINER_ID)

    private fun open(fragment: KClass<out Fragment>, args: Bundle) {
        navigateToFragmentWithDefaults(activity.getNavigationChannel(), fragment, args)
        // Waits for the fragment to be shown and to have a view, since callers read the view right
        // after.
        idleUntil { fragment.isInstance(shown()) && shown()!!.view != null }
    }

    /**
     * Dated now, so every treatment falls on today. The calendar test depends on that.
     */
    private fun treatment(name: String, type: TreatmentType) = Treatment(null, name, type, Date(), null, "notes")

    private fun addTreatments(vararg treatments: Treatment) = runBlocking {
        treatments.forEach { dogs.addTreatment(rex.healthCard.id, it) }
    }

    private fun storedTreatments(type: TreatmentType) = runBlocking { dogs.getDogTreatments(rex.healthCard.id, listOf(type)) }

    /** The booklet tab of Rex; top to bottom its tiles are vaccines, antiparasites, calendar. */
    private fun openBooklet(): DogBookletFragment {
        // The dog is read fresh from the server and handed to the booklet under the DOG key.
        open(DogBookletFragment::class, bundleOf("DOG" to runBlocking { dogs.getDog(rex.id) }))
        return shown() as DogBookletFragment
    }

    private fun DogBookletFragment.tile(index: Int): View =
        ((requireView() as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(index)

    private fun openTreatments(type: TreatmentType): DogTreatmentsFragment {
        // Tile 0 for vaccines. Any other kind opens tile 1.
        openBooklet().tile(if (type == TreatmentType.vaccine) 0 else 1).performClick()
        idleUntil { shown() is DogTreatmentsFragment && shown()!!.view != null }
        return shown() as DogTreatmentsFragment
    }

    private fun DogTreatmentsFragment.titles() = getViewModel<DogTreatmentsViewModel>().treatmentsItems.value!!.map { it.title }

    @Test
    fun eachTileListsTheTreatmentsOfItsKind() {
        addTreatments(treatment("Rabies", TreatmentType.vaccine), treatment("Frontline", TreatmentType.antiparasite))

        val vaccines = openTreatments(TreatmentType.vaccine)
        idleUntil { vaccines.titles().isNotEmpty() }
        assertEquals(listOf("Rabies"), vaccines.titles())
        // Besides the view model's rows, the RecyclerView must have laid out exactly one row.
        idleUntil { vaccines.requireView().all(RecyclerView::class.java).single().childCount == 1 }

        // After going back, openTreatments opens a new booklet and taps its second tile.
        activity.onBackPressed()
        val antiparasites = openTreatments(TreatmentType.antiparasite)
        idleUntil { antiparasites.titles().isNotEmpty() }
        assertEquals(listOf("Frontline"), antiparasites.titles())
    }

    @Test
    fun theAddFormSavesAVaccineThatTheListThenShows() {
        val vaccines = openTreatments(TreatmentType.vaccine)
        // The empty list is loaded first, so the reload after saving can be seen on this same
        // fragment.
        idleUntil { vaccines.getViewModel<DogTreatmentsViewModel>().treatmentsItems.value?.isEmpty() == true }

        // The add screen is opened directly, with the health card's id as content_id under the
        // health_card route.
        open(AddTreatmentFragment::class, bundleOf("route" to "health_card", "content_id" to rex.healthCard.id))
        val tabs = shown() as AddTreatmentFragment
        assertEquals(2, tabs.requireView().all(ViewPager2::class.java).single().adapter!!.itemCount)
        idleUntil { tabs.childFragmentManager.fragments.any { it is AddVaccinationFragment && it.view != null } }
        val form = tabs.childFragmentManager.fragments.filterIsInstance<AddVaccinationFragment>().single()
        // A custom name is set, and the form's single button submits it.
        form.getViewModel<AddVaccinationViewModel>().customVaccineName.value = "Booster"
        form.requireView().all(android.widget.Button::class.java).single().performClick()

        idleUntil { storedTreatments(TreatmentType.vaccine).isNotEmpty() }
        assertEquals(listOf("Booster"), storedTreatments(TreatmentType.vaccine).map { it.name })
        // The form goes back, and the list, told of the change, reloads.
        idleUntil { shown() is DogTreatmentsFragment }
        // The list fragment held since before the form opened must now show the new vaccine.
        idleUntil { vaccines.titles() == listOf("Booster") }
    }

    @Test
    fun aTreatmentOpensItsDetailWhoseDeleteRemovesIt() {
        addTreatments(treatment("Rabies", TreatmentType.vaccine))
        val vaccines = openTreatments(TreatmentType.vaccine)
        idleUntil { vaccines.requireView().all(RecyclerView::class.java).single().childCount == 1 }

        vaccines.requireView().all(RecyclerView::class.java).single().getChildAt(0).all(View::class.java)
            .first { it.hasOnClickListeners() }.performClick()
        idleUntil { shown() is VaccinationFragment && shown()!!.view != null }
        val detail = shown() as VaccinationFragment
        assertTrue(detail.requireView().all(TextView::class.java).any { it.text.toString() == "Rabies" })

        // The delete menu item removes the treatment on the server and returns to the list, which
        // then empties.
        detail.onOptionsItemSelected(RoboMenuItem(R.id.delete))
        idleUntil { storedTreatments(TreatmentType.vaccine).isEmpty() }
        idleUntil { shown() is DogTreatmentsFragment }
        idleUntil { vaccines.titles().isEmpty() }
    }

    @Test
    fun theCalendarMarksTodayAndATapOpensThatDaysTreatments() {
        addTreatments(treatment("Rabies", TreatmentType.vaccine), treatment("Frontline", TreatmentType.antiparasite))

        openBooklet().tile(2).performClick()
        idleUntil { shown() is CalendarFragment && shown()!!.view != null }
        val calendar = shown() as CalendarFragment
        val today = LocalDate.now()
        // Both treatments fall on today, so the month's days with events are today, listed once.
        idleUntil { calendar.getViewModel<CalendarViewModel>().daysWithEvents.value == listOf(today) }

        val todayCell = calendar.binding.calendarView.all(TextView::class.java).single { it.tag == CalendarDay(today) }
        // A background on the day cell marks it as a day with events.
        assertTrue(todayCell.background != null)
        todayCell.performClick()

        idleUntil { calendar.childFragmentManager.fragments.any { it is RalbeTixFragment && it.view != null } }
        val day = calendar.childFragmentManager.fragments.filterIsInstance<RalbeTixFragment>().single()
        val rows = day.getViewModel<HealthItemViewModel>().items
        idleUntil { rows.size == 2 }
        // The day view lists both treatments in the order they were added, whatever their kind.
        assertEquals(listOf("Rabies", "Frontline"), rows.map { (it as HealthItemState).label })
    }
}
