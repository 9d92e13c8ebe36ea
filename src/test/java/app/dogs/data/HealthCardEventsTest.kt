/*
 * Tests treatments on a dog's health card, from the repository up through the treatment list,
 * calendar and add-form view models, against a BackendServer that each test instance starts. The
 * repository uses a hand-built Retrofit that adds one new account's bearer token to every request
 * and sends Dates in the server's instant format. Each test instance switches the default time
 * zone to UTC and tearDown restores it, so calendar ranges and rendered dates line up with the
 * server's UTC instants. The form tests give view models a ReplaySubject as their navigation
 * channel and pump the Robolectric main looper until a command arrives or a time budget runs out.
 */
package app.dogs.data

import android.os.Looper
import app.api.model.DogCreate
import app.api.model.Gender
import app.api.model.Treatment
import app.api.model.TreatmentType
import app.binding4.UiDate
import app.di.factory2.CreateDogUseCase
import app.di.factory2.GetDaysWithEventsUseCase
import app.di.factory2.GetTreatmentsUseCase
import app.dogs.detail2.DogTreatmentsViewModel
import app.dog.antiparassitarie.AddAntiparassitarieViewModel
import app.navigation2.BackPressed
import app.navigation2.NavigationCommand
import app.vaccination.add.AddVaccinationViewModel
import backend.BackendServer
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.dogs.data.DogHttpApi
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import io.reactivex.rxjava3.subjects.ReplaySubject
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import routes.RouteConfig
import java.time.Instant
import java.util.Date
import java.util.TimeZone

/** Treatments on a dog's health card, through DogRepositoryImpl and the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class HealthCardEventsTest {

    /**
     * Read before the init block below switches to UTC. Property initializers and init blocks run
     * in declaration order, so this holds the original zone for tearDown to restore.
     */
    private val zone = TimeZone.getDefault()
    private val backend = BackendServer.start(0)
    /**
     * The token belongs to a newly added user, and the interceptor below puts it on every request.
     */
    private val token = backend.newSessionToken(backend.addUser("ann@example.com", "secret-pass-1", true))
    private val dogs = DogRepositoryImpl(
        RouteConfig("dogs", null, false, false, ListItemViewLayout.CARD),
        Retrofit.Builder()
            .baseUrl(backend.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
            }.build())
            // Dates travel as the stand-in's UTC instants.
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ ->
                    JsonPrimitive(BackendServer.formatDate(date.toInstant()))
                })
                .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ ->
                    Date.from(Instant.parse(json.asString))
                })
                .create()))
            .build()
            .create(DogHttpApi::class.java)
    )

    init {
        // The calendar range goes out in local time, which the stand-in reads as UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    /**
     * An ISO-8601 instant, so test times are fixed UTC moments whatever the default zone.
     */
    private fun at(instant: String) = Date.from(Instant.parse(instant))

    /**
     * Returns the health card's id, not the dog's. The two are equal, which is why getDog(card)
     * below finds the dog.
     */
    private fun newHealthCard() = runBlocking {
        dogs.createDog(DogCreate("Rex", "avatar_2", Gender.male, "beagle", at("2021-05-04T00:00:00Z"), "tan")).healthCard.id
    }

    /** Runs the main looper until the view model has navigated back (its submit ends with that). */
    private fun awaitBack(navigation: ReplaySubject<NavigationCommand>) {
        // At most 200 rounds of idling plus a 10 ms sleep, roughly two seconds. The loop returns
        // at the first command, so the assertion after it runs only when none came, and then it
        // fails showing an empty list.
        repeat(200) {
            if (navigation.values.isNotEmpty()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf(BackPressed), navigation.values.toList())
    }

    @After
    fun tearDown() {
        backend.stop()
        TimeZone.setDefault(zone)
    }

    @Test
    fun addedTreatmentsComeBackFilteredByType() = runBlocking {
        val card = newHealthCard()
        val vaccine = Treatment(null, "Rabies", TreatmentType.vaccine, at("2024-03-01T09:00:00Z"), at("2025-03-01T09:00:00Z"), "left leg")
        dogs.addTreatment(card, vaccine)
        dogs.addTreatment(card, Treatment(null, "Pipette", TreatmentType.antiparasite, at("2024-03-02T09:00:00Z"), null, null))

        val vaccines = dogs.getDogTreatments(card, listOf(TreatmentType.vaccine))

        // The server assigns the id, so it is cleared before the compare. Every other field of the
        // vaccine must come back unchanged, and the antiparasite must not pass the vaccine filter.
        assertEquals(listOf(vaccine), vaccines.map { it.copy(id = null) })
        assertEquals(listOf("Pipette"), dogs.getDogTreatments(card, listOf(TreatmentType.antiparasite)).map { it.name })
        // The dog's own health card lists the vaccine and not the antiparasite.
        assertEquals(listOf("Rabies"), dogs.getDog(card).healthCard.vaccines.map { it.name })
    }

    @Test
    fun aDeletedTreatmentIsGone() = runBlocking {
        val card = newHealthCard()
        dogs.addTreatment(card, Treatment(null, "Rabies", TreatmentType.vaccine, at("2024-03-01T09:00:00Z"), null, null))
        dogs.addTreatment(card, Treatment(null, "Parvo", TreatmentType.vaccine, at("2024-03-05T09:00:00Z"), null, null))

        // The id is the one the server assigned, read back and picked by name so that only Rabies
        // is deleted.
        dogs.deleteTreatment(dogs.getDogTreatments(card, listOf(TreatmentType.vaccine)).first { it.name == "Rabies" }.id!!)

        assertEquals(listOf("Parvo"), dogs.getDogTreatments(card, listOf(TreatmentType.vaccine)).map { it.name })
    }

    @Test
    fun theTreatmentsScreenListsOneKindAsDatedRows() = runBlocking {
        val card = newHealthCard()
        dogs.addTreatment(card, Treatment(null, "Rabies", TreatmentType.vaccine, at("2024-03-01T09:00:00Z"), null, null))
        dogs.addTreatment(card, Treatment(null, "Pipette", TreatmentType.antiparasite, at("2024-03-02T09:00:00Z"), null, null))
        val screen = DogTreatmentsViewModel(GetTreatmentsUseCase(dogs))
        screen.healthCareId = card
        screen.treatments.value = TreatmentType.vaccine

        // refresh loads only the kind set in treatments, here vaccines, into treatmentsItems.
        screen.refresh()

        val rows = screen.treatmentsItems.value!!
        assertEquals(listOf("Rabies"), rows.map { it.title })
        // The start is shown as day/month/year. Under UTC a start at 09:00Z stays on its own
        // calendar day.
        assertEquals(listOf("01/03/2024"), rows.map { it.date })
        assertEquals(listOf(TreatmentType.vaccine), rows.map { it.provider })
    }

    @Test
    fun aFailedTreatmentsRefreshDoesNotStopTheNextOne() = runBlocking {
        val card = newHealthCard()
        dogs.addTreatment(card, Treatment(null, "Rabies", TreatmentType.vaccine, at("2024-03-01T09:00:00Z"), null, null))
        val screen = DogTreatmentsViewModel(GetTreatmentsUseCase(dogs))
        screen.healthCareId = "no-such-card"
        screen.treatments.value = TreatmentType.vaccine
        // An unknown card makes refresh throw. The second refresh below, with the real card, must
        // still fill the list.
        assertTrue(runCatching { screen.refresh() }.isFailure)

        screen.healthCareId = card
        screen.refresh()

        assertEquals(listOf("Rabies"), screen.treatmentsItems.value!!.map { it.title })
    }

    @Test
    fun theCalendarMonthTakesItsFirstAndLastDayOnly() = runBlocking {
        val card = newHealthCard()
        // Four starts: the last second before the month, its first second, its last second and the
        // first second of the next month. Only the two inside the month may count.
        for (start in listOf("2024-01-31T23:59:59Z", "2024-02-01T00:00:00Z", "2024-02-29T23:59:59Z", "2024-03-01T00:00:00Z")) {
            dogs.addTreatment(card, Treatment(null, "Pipette", TreatmentType.antiparasite, at(start), null, null))
        }

        // monthIso 1 yields days of the year's second month, as the expected list below shows, so
        // the value counts from zero.
        val days = GetDaysWithEventsUseCase(dogs).getDaysWithEvents(cardId = card, monthIso = 1, year = 2024)

        // Events on the month's first and last second land on its first and last day, and the two
        // just outside are dropped.
        assertEquals(listOf(LocalDate.of(2024, 2, 1), LocalDate.of(2024, 2, 29)), days)
    }

    @Test
    fun aPickedVaccineIsSavedUnderItsListedNameAndTheFormGoesBack() {
        val card = newHealthCard()
        val form = AddVaccinationViewModel(CreateDogUseCase(dogs))
        val navigation = ReplaySubject.create<NavigationCommand>()
        form.navigationChannel = navigation
        form.contentId = card
        // What the form's binding and list do: the picked entry's text, then its position.
        form.vaccineName.value = "Rabies"
        form.onItemClick(null, null, 17, 17)
        form.dateGiven.value = UiDate(at("2024-03-01T09:00:00Z"), "dd/MM/yyyy")

        // submit returns before the save is done, so the server is read only after awaitBack has
        // seen the navigation.
        form.submit()
        awaitBack(navigation)

        val saved = runBlocking { dogs.getDogTreatments(card, listOf(TreatmentType.vaccine)) }.single()
        assertEquals("Rabies", saved.name)
        assertEquals(at("2024-03-01T09:00:00Z"), saved.start)
        assertEquals(listOf(BackPressed), navigation.values.toList())
    }

    @Test
    fun anAntiparasiteIsNamedAfterItsNotes() {
        val card = newHealthCard()
        val form = AddAntiparassitarieViewModel(CreateDogUseCase(dogs))
        val navigation = ReplaySubject.create<NavigationCommand>()
        form.navigationChannel = navigation
        form.contentId = card
        form.notes.value = "Pipette"
        form.date.value = UiDate(at("2024-03-02T09:00:00Z"), "dd/MM/yyyy")
        form.endDate.value = UiDate(at("2024-04-02T09:00:00Z"), "dd/MM/yyyy")

        form.submit()
        awaitBack(navigation)

        val saved = runBlocking { dogs.getDogTreatments(card, listOf(TreatmentType.antiparasite)) }.single()
        // With no separate name field, the form uses its notes as both the treatment's name and
        // its notes, and endDate becomes the renewal date.
        assertEquals(listOf("Pipette", "Pipette"), listOf(saved.name, saved.additionalNotes))
        assertEquals(at("2024-04-02T09:00:00Z"), saved.renewalDate)
    }

    @Test
    fun treatmentFormsThatFailToSaveStayOpen() {
        val navigation = ReplaySubject.create<NavigationCommand>()
        val vaccination = AddVaccinationViewModel(CreateDogUseCase(dogs))
        vaccination.navigationChannel = navigation
        vaccination.contentId = "no-such-card"
        vaccination.vaccineName.value = "Rabies"
        vaccination.onItemClick(null, null, 17, 17)
        vaccination.dateGiven.value = UiDate(at("2024-03-01T09:00:00Z"), "dd/MM/yyyy")
        val antiparasite = AddAntiparassitarieViewModel(CreateDogUseCase(dogs))
        antiparasite.navigationChannel = navigation
        antiparasite.contentId = "no-such-card"
        antiparasite.notes.value = "Pipette"
        antiparasite.date.value = UiDate(at("2024-03-02T09:00:00Z"), "dd/MM/yyyy")

        // Both forms share one channel, so a navigation from either one would appear in the
        // assertion below.
        vaccination.submit()
        antiparasite.submit()
        // A failure sends no event to wait for, so the looper is pumped a fixed 50 rounds, about
        // half a second, before checking that nothing navigated.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(emptyList<NavigationCommand>(), navigation.values.toList())
    }
}
