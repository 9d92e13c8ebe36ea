/*
 * Loads the treatments of one health card that fall on a single calendar day, and returns them as
 * one page. Both lateinit fields must be set before any page is requested, or reading them throws
 * UninitializedPropertyAccessException. The class is its own PageLoader, so PaginatedUseCase pages
 * through loadPage. That method ignores the page number and the filters and returns the same full
 * day on every call.
 */
package app.di.factory2

import app.api.model.Treatment
import app.pagination.PageLoader
import app.pagination.PageResult
import app.pagination.Pagination
import app.pagination.PaginatedUseCase
import org.threeten.bp.LocalDate

class GetRalbeTixUseCase(private val repository: DogRepository) : PaginatedUseCase<Treatment>(), PageLoader<Treatment> {
    lateinit var healthCardId: String
    lateinit var date: LocalDate

    override suspend fun loadPage(page: Int, filters: Map<String, Any?>?): PageResult<Treatment> {
        return fetchRalbeTix(healthCardId, date)
    }

    override fun createDataSource(): PageLoader<Treatment> {
        return this
    }

    private suspend fun fetchRalbeTix(healthCardId: String, date: LocalDate): PageResult<Treatment> {
        val startDate = java.util.GregorianCalendar(java.util.TimeZone.getDefault())
        startDate.set(java.util.Calendar.YEAR, date.year)
        // LocalDate numbers months from 1 to 12, but Calendar.MONTH counts from 0, so March (3) is
        // stored as 2.
        startDate.set(java.util.Calendar.MONTH, date.monthValue - 1)
        startDate.set(java.util.Calendar.DAY_OF_MONTH, date.dayOfMonth)
        startDate.set(java.util.Calendar.YEAR, date.year)
        startDate.set(java.util.Calendar.HOUR_OF_DAY, 0)
        startDate.set(java.util.Calendar.MINUTE, 0)
        startDate.set(java.util.Calendar.SECOND, 0)

        val endDate = java.util.GregorianCalendar(java.util.TimeZone.getDefault())
        endDate.set(java.util.Calendar.YEAR, date.year)
        endDate.set(java.util.Calendar.MONTH, date.monthValue - 1)
        endDate.set(java.util.Calendar.DAY_OF_MONTH, date.dayOfMonth)
        // The end bound is 23:59:59 on the same date, so the query covers the whole local day.
        endDate.set(java.util.Calendar.HOUR_OF_DAY, 23)
        endDate.set(java.util.Calendar.MINUTE, 59)
        endDate.set(java.util.Calendar.SECOND, 59)

        val pagination = Pagination(0, Int.MAX_VALUE, 1)
        val treatments = repository.getTreatmentsBetween(healthCardId, startDate.time, endDate.time)

        return PageResult(pagination, treatments)
    }
}
