/*
 * Declares suspending operations on reports and dogs, each addressed by a string id, plus a photo
 * upload that returns a Uri. Because it extends PageLoader of Report, ReportSearchDataSource can
 * hand this repository over as its paged data source.
 */
package domain.dog

import android.net.Uri
import app.api.model.Dog
import app.pagination.PageLoader
import app.report.http.HttpReportRequest
import app.report.model.NewReport
import app.report.model.Report
import java.io.InputStream

interface DogRepository : PageLoader<Report> {
    suspend fun getReport(id: String): Report

    suspend fun flagDogAsFound(id: String): Unit

    suspend fun getDog(id: String): Dog

    suspend fun uploadPhoto(id: String,
                            inputStream: InputStream): Uri

    suspend fun updateDog(id: String,
                          newReport: NewReport): Unit

    suspend fun createDog(
            report: HttpReportRequest
                         ): Unit
}
