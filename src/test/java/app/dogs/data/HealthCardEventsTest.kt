package app.dogs.data

import app.api.model.DogCreate
import app.api.model.Gender
import app.api.model.Treatment
import app.api.model.TreatmentType
import app.di.factory2.GetDaysWithEventsUseCase
import backend.BackendServer
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.dogs.data.DogHttpApi
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    private val zone = TimeZone.getDefault()
    private val backend = BackendServer.start(0)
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

    private fun at(instant: String) = Date.from(Instant.parse(instant))

    private fun newHealthCard() = runBlocking {
        dogs.createDog(DogCreate("Rex", "avatar_2", Gender.male, "beagle", at("2021-05-04T00:00:00Z"), "tan")).healthCard.id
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

        assertEquals(listOf(vaccine), vaccines.map { it.copy(id = null) })
        assertEquals(listOf("Pipette"), dogs.getDogTreatments(card, listOf(TreatmentType.antiparasite)).map { it.name })
    }

    @Test
    fun aDeletedTreatmentIsGone() = runBlocking {
        val card = newHealthCard()
        dogs.addTreatment(card, Treatment(null, "Rabies", TreatmentType.vaccine, at("2024-03-01T09:00:00Z"), null, null))
        dogs.addTreatment(card, Treatment(null, "Parvo", TreatmentType.vaccine, at("2024-03-05T09:00:00Z"), null, null))

        dogs.deleteTreatment(dogs.getDogTreatments(card, listOf(TreatmentType.vaccine)).first { it.name == "Rabies" }.id!!)

        assertEquals(listOf("Parvo"), dogs.getDogTreatments(card, listOf(TreatmentType.vaccine)).map { it.name })
    }

    @Test
    fun theCalendarMonthTakesItsFirstAndLastDayOnly() = runBlocking {
        val card = newHealthCard()
        for (start in listOf("2024-01-31T23:59:59Z", "2024-02-01T00:00:00Z", "2024-02-29T23:59:59Z", "2024-03-01T00:00:00Z")) {
            dogs.addTreatment(card, Treatment(null, "Pipette", TreatmentType.antiparasite, at(start), null, null))
        }

        val days = GetDaysWithEventsUseCase(dogs).getDaysWithEvents(cardId = card, monthIso = 1, year = 2024)

        assertEquals(listOf(LocalDate.of(2024, 2, 1), LocalDate.of(2024, 2, 29)), days)
    }
}
