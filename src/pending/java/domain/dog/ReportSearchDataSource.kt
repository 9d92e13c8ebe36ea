package domain.dog

import app.pagination.PaginatedUseCase
import dates.format
import filter.ReportFilter
import report.Report
import report.ReportType

class ReportSearchDataSource(
        val repository: DogRepository
                            ) : PaginatedUseCase() {
    val filter = ReportFilter(3)
    var reportType: ReportType? = null

    override suspend fun fetchNextPage(): List<Report> {
        // Only non-empty filters are sent, together with the report type
        val map = filter.let {
            mutableMapOf<String, Any>().apply {
                // A date that fails to format is still sent, as an empty string.
                it.createdAt?.let { put("created_at", it.format("yyyy-MM-dd") ?: "") }
                it.lon?.let { put("lon", it) }
                it.lat?.let { put("lat", it) }
                it.reportType?.let { put("report_type", it) }
            }
        }.takeIf { it.isNotEmpty() }
                  ?.toMutableMap()
                  ?.apply {
                      // Defaults to missing when reportType is unset.
                      put("type", reportType ?: ReportType.missing)
                  }
        return fetchNextPage(map)
    }

    override fun createDataSource() = repository
}
