/*
 * Checks the local-time ranges that GetDaysWithEventsUseCase and GetRalbeTixUseCase ask a
 * repository for, and how the first turns returned treatments into days. The repository is a
 * dynamic proxy that accepts only getTreatmentsBetween. It logs the card id and both bounds as
 * local wall-clock text into asked, and returns whatever answer holds at that moment. The default
 * zone is switched to a non-UTC zone when the instance is built and restored after each test.
 */
package app.di.factory2

import app.api.model.Treatment
import app.api.model.TreatmentType
import app.pagination.Pagination
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDate
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The local-time ranges the calendar use cases ask the repository for. */
class DateRangeUseCasesTest {

    private val zone = TimeZone.getDefault()
    private val asked = mutableListOf<String>()
    private var answer = listOf<Treatment>()

    /**
     * zone is declared above, so it captures the old default before this block replaces it, and
     * restoreZone can put it back.
     */
    init {
        // Bounds are local: a zone away from UTC shows it.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Rome"))
    }

    /** Only getTreatmentsBetween is called; it records the range as the wire pattern writes it. */
    private val repository = Proxy.newProxyInstance(
        DogRepository::class.java.classLoader, arrayOf(DogRepository::class.java)
    ) { _, method, args ->
        check(method.name == "getTreatmentsBetween") { method.name }
        // The arguments are the card id, the start and the end. The bounds are formatted in the
        // default zone to whole seconds.
        asked += "${args[0]} ${local(args[1] as Date)} ${local(args[2] as Date)}"
        // Tests set answer before calling the use case; it starts as an empty list.
        answer
    } as DogRepository

    private fun local(date: Date) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(date)

    /**
     * Parsed in the default zone, so each treatment starts at the given local time.
     */
    private fun at(localDateTime: String) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ROOT).parse(localDateTime)!!

    private fun treatment(start: Date) = Treatment("t", "Rabies", TreatmentType.vaccine, start, null, null)

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun aMonthRunsFromItsFirstToItsLastDayWithAZeroBasedMonth() = runBlocking {
        val days = GetDaysWithEventsUseCase(repository)

        // Months are zero-based: 1 is February and 11 is December.
        days.getDaysWithEvents(cardId = "card-1", monthIso = 1, year = 2024)
        days.getDaysWithEvents(cardId = "card-1", monthIso = 11, year = 2023)

        // Each range runs from the first day at 00:00:00 to the last second of the last day. A
        // leap-year February ends on the 29th; December ends on the 31st.
        assertEquals(listOf(
            "card-1 2024-02-01T00:00:00 2024-02-29T23:59:59",
            "card-1 2023-12-01T00:00:00 2023-12-31T23:59:59"
        ), asked)
    }

    @Test
    fun daysWithEventsAreLocalDaysEachOnce() = runBlocking {
        // Two treatments fall on the same local day, one late in the evening and one just after
        // midnight. The one just after midnight local is still the day before in UTC, so grouping
        // by UTC days would give three days instead of two.
        answer = listOf(treatment(at("2024-02-29T23:30")), treatment(at("2024-02-03T08:00")), treatment(at("2024-02-29T00:10")))

        val days = GetDaysWithEventsUseCase(repository).getDaysWithEvents("card-1", 1, 2024)

        // Each day appears once, in the order it is first seen in the answer.
        assertEquals(listOf(LocalDate.of(2024, 2, 29), LocalDate.of(2024, 2, 3)), days)
    }

    @Test
    fun aDayRunsFromMidnightToItsLastSecondInOnePage() = runBlocking {
        answer = listOf(treatment(at("2024-03-31T10:00")))
        val useCase = GetRalbeTixUseCase(repository)
        useCase.healthCardId = "card-1"
        useCase.date = LocalDate.of(2024, 3, 31)

        // Page 3 is asked for, yet the whole day is queried once.
        val page = useCase.loadPage(3, null)

        assertEquals(listOf("card-1 2024-03-31T00:00:00 2024-03-31T23:59:59"), asked)
        // The result is a single page, whatever page number was asked for.
        assertEquals(Pagination(0, Int.MAX_VALUE, 1), page.pagination)
        assertEquals(answer, page.items)
    }
}
