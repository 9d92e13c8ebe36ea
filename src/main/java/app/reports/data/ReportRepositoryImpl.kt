/*
 * Implements DogRepository over ReportHttpApi and converts HTTP responses into app models. Report
 * calls use config.routeName as their route, while the dog calls take only an id. loadPage turns a
 * loosely typed filter map into query arguments and wraps the response in a PageResult.
 * uploadPhoto reads the whole image into memory, sends it as a multipart part and returns the
 * public URL from the reply as a Uri.
 */
package app.reports.data

import android.net.Uri
import app.api.model.Dog
import app.pagination.PageResult
import app.pagination.Pagination
import app.report.http.HttpReportFound
import app.report.http.HttpReportRequest
import app.reports.config.ReportConfig
import com.beltarex.bravoto.reports.data.ReportHttpApi
import domain.dog.DogRepository
import app.report.model.NewReport
import app.report.model.Report
import app.report.model.ReportType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlin.math.max

class ReportRepositoryImpl constructor(
    private val config: ReportConfig,
    private val reportHttpApi: ReportHttpApi
) : DogRepository {
    override suspend fun getReport(reportId: String) =
        reportHttpApi.getReport(config.routeName, reportId).toReport()

    override suspend fun createDog(request: HttpReportRequest) {
        reportHttpApi.postReport(config.routeName, request)
    }

    override suspend fun flagDogAsFound(dogId: String) {
        reportHttpApi.flagDogAsFound(dogId)
    }

    override suspend fun getDog(dogId: String): Dog {
        return reportHttpApi.getDog(dogId).toModel()
    }

    /**
     * Sends a found-report for reportId that carries the reporter's id, name, email and phone from
     * the NewReport.
     */
    override suspend fun updateDog(reportId: String, report: NewReport) {
        reportHttpApi.postReportFound(
            config.routeName, reportId,
            HttpReportFound(
                report.id, report.firstName, report.lastName,
                report.email, report.phoneNumber
            )
        )
    }

    override suspend fun loadPage(page: Int, filters: Map<String, Any?>?): PageResult<Report> {
        // Safe casts turn a missing key or a value of the wrong type into null: a "lat" stored as
        // the Int 45 is sent as null, not 45.0.
        val createdAt: String? = filters?.get("created_at") as? String
        val lat: Double? = filters?.get("lat") as? Double
        val lon: Double? = filters?.get("lon") as? Double
        val type: ReportType? = filters?.get("type") as? ReportType
        // Only the type's value goes on the request, and null filters are passed through as null.
        val response = reportHttpApi.getReports(config.routeName, page, type?.value, lat, lon, createdAt)
        return PageResult(
            Pagination(response.data.pagination.page, response.data.pagination.pageSize, response.data.pagination.pageCount),
            response.data.items.map { it.toReport() })
    }

    override suspend fun uploadPhoto(fileName: String, stream: InputStream): Uri {
        // available() is only an estimate, so capacity starts at 8192 or more and the buffer grows
        // as needed.
        val byteBuffer = ByteArrayOutputStream(max(8192, stream.available()))
        val data = ByteArray(8192)
        // read returns -1 at end of stream, which ends the loop. The stream is not closed here.
        var n: Int = stream.read(data)
        while (n >= 0) {
            byteBuffer.write(data, 0, n)
            n = stream.read(data)
        }

        // Wildcard image type; toMediaTypeOrNull gives null rather than throwing on a malformed
        // string.
        val mediaType = "image/*".toMediaTypeOrNull()
        val requestBody: RequestBody = byteBuffer.toByteArray().toRequestBody(mediaType)
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("image", fileName, requestBody)
        // Throws NullPointerException if the response carries no data.
        return Uri.parse(reportHttpApi.uploadFile(body).data!!.publicURL)
    }
}
