package domain.dog

import app.pagination.PaginatedUseCase
import app.report.model.Report
import app.report.model.ReportType
import dates.format
import filter.ReportFilter

class ReportSearchDataSource(
        val repository: DogRepository
                            ) : PaginatedUseCase<Report>() {
    val filter = ReportFilter()
    var reportType: ReportType? = null

    override suspend fun fetchNextPage(): List<Report>? {
        // Only non-empty filters are sent, together with the report type. The place is kept in
        // minAmount (lat) and maxAmount (lon), as the filters screen writes it.
        val map = filter.let {
            mutableMapOf<String, Any>().apply {
                // A date that fails to format is still sent, as an empty string.
                it.date?.let { put("created_at", it.format("yyyy-MM-dd") ?: "") }
                it.maxAmount?.let { put("lon", it) }
                it.minAmount?.let { put("lat", it) }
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
