/*
 * Runs ReportSearchDataSource over ReportRepositoryImpl against a BackendServer. It checks which
 * filters reach the report query and that paging walks through to the last page. It also checks
 * that a dog flagged missing through DogHttpApi appears in the missing list until flagDogAsFound
 * removes it. post() creates one report as Ann, source() prepares a data source for one report
 * type, and all() drains a source page by page.
 */
package app.reports.data

import app.http.model.HttpInfoItem
import app.report.http.HttpReportRequest
import app.report.http.HttpReportType
import app.report.http.HttpReporter
import app.report.model.Report
import app.report.model.ReportType
import app.reports.config.ReportConfig
import backend.BackendServer
import backend.retrofitFor
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.dogs.data.DogHttpApi
import com.beltarex.bravoto.reports.data.ReportHttpApi
import domain.dog.ReportSearchDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.util.Date

// Robolectric for android.net.Uri, which the repository class refers to.
@RunWith(RobolectricTestRunner::class)
class ReportRepositoryImplTest {

    private val backend = BackendServer.start(0)
    private val retrofit = backend.retrofitFor("ann@example.com")
    private val reports = ReportRepositoryImpl(ReportConfig("reports", null, true, ListItemViewLayout.CARD), retrofit.create(ReportHttpApi::class.java))

    @After
    fun tearDown() = backend.stop()

    // Noon UTC, so the day is the same in the local time zone the data source formats in.
    private fun day(yyyyMmDd: String) = Date.from(Instant.parse("${yyyyMmDd}T12:00:00Z"))

    /**
     * createDog posts the report with its type, a noon-UTC date, the place and its coordinates,
     * Ann as reporter and no pictures.
     */
    private suspend fun post(type: HttpReportType, day: String, location: String, lat: Double, lon: Double) =
        reports.createDog(HttpReportRequest(type, day(day), null, location, lat, lon,
            HttpReporter(null, "Ann", "Rossi", "ann@example.com", null), emptyList()))

    // As ReportViewModel sets it up for one tab.
    private fun source(type: ReportType) = ReportSearchDataSource(reports).apply {
        reportType = type
        filter.reportType = type
    }

    private suspend fun ReportSearchDataSource.all(): List<Report> {
        val all = mutableListOf<Report>()
        // fetchNextPage returns null after the last page. The elvis operator then breaks the loop,
        // and until then each page is appended.
        while (true) all += fetchNextPage() ?: break
        return all
    }

    @Test
    fun dayAndPlaceFiltersReachTheQuery() = runBlocking {
        post(HttpReportType.found, "2026-03-10", "Milano Duomo", 45.464, 9.190)
        post(HttpReportType.found, "2026-03-11", "Milano Brera", 45.472, 9.187)
        post(HttpReportType.found, "2026-03-10", "Roma", 41.902, 12.496)
        post(HttpReportType.missing, "2026-03-10", "Milano Centrale", 45.486, 9.204)

        // With no filters, the found source returns all three found reports whatever their day and
        // place, and the missing source lists only the missing one.
        assertEquals(setOf("Milano Duomo", "Milano Brera", "Roma"), source(ReportType.found).all().map { it.location }.toSet())
        assertEquals(listOf("Milano Centrale"), source(ReportType.missing).all().map { it.location })

        // The filters screen keeps the place's lat in minAmount and lon in maxAmount.
        val nearMilanOnThe10th = source(ReportType.found).apply {
            filter.date = day("2026-03-10")
            filter.minAmount = 45.465
            filter.maxAmount = 9.189
        }
        val found = nearMilanOnThe10th.all()
        assertEquals(listOf("Milano Duomo"), found.map { it.location })
        assertEquals(ReportType.found, found.single().type)
        assertEquals(day("2026-03-10"), found.single().createdAt)

        // Without the day filter, Brera also passes the place filter, while Roma still does not.
        val nearMilan = source(ReportType.found).apply {
            filter.minAmount = 45.465
            filter.maxAmount = 9.189
        }
        assertEquals(setOf("Milano Duomo", "Milano Brera"), nearMilan.all().map { it.location }.toSet())
    }

    @Test
    fun pagesAreFetchedInOrderUntilTheLastOne() = runBlocking {
        // 45 reports with a page size of 20 give pages of 20, 20 and 5.
        repeat(45) { post(HttpReportType.found, "2026-03-10", "Place $it", 45.0, 9.0) }
        val source = source(ReportType.found)

        // generateSequence stops at the first null page, so sizes lists exactly the pages that
        // were returned.
        val sizes = generateSequence { runBlocking { source.fetchNextPage() } }.map { it.size }.toList()

        assertEquals(listOf(20, 20, 5), sizes)
        // After reset the source starts again from the first page. 45 distinct ids show that no
        // page repeats or skips an item.
        source.reset()
        assertEquals(45, source.all().map { it.id }.toSet().size)
    }

    @Test
    fun aDogFlaggedMissingIsListedUntilFlaggedFound() = runBlocking {
        // This request uses the dogs API's own HttpReportRequest and ReportType, which are
        // distinct from the report types imported above.
        retrofit.create(DogHttpApi::class.java).flagDogAsMissing(app.http.model.HttpReportRequest(
            "dog-1", "Rex", app.http.model.ReportType.MISSING, day("2026-03-12"),
            listOf(HttpInfoItem("Note", "red collar")), "Torino", 45.07, 7.68, listOf("avatar_2"), true))

        val listed = source(ReportType.missing).all().single()
        assertEquals("dog-1", listed.dogId)
        assertEquals("Rex", listed.dogName)
        // The full report, fetched by id, carries the signed-in client's account as its reporter.
        assertEquals("ann@example.com", reports.getReport(listed.id).reporter.email)

        reports.flagDogAsFound("dog-1")

        // ?.firstOrNull() gives null whether the first page is null or empty.
        assertNull(source(ReportType.missing).fetchNextPage()?.firstOrNull())
    }
}
