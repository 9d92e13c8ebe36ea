/*
 * Retrofit calls for reports, file uploads and dogs. A routeName path lets one interface serve
 * several report collections.
 */
package com.beltarex.bravoto.reports.data

import app.pagination2.DataResponse
import app.pagination2.RemotePaginatedList
import app.http.model.FileUploadResponse
import app.http.model.StructuredHttpDog
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import app.report.http.HttpReport
import app.report.http.HttpReportFound
import app.report.http.HttpReportRequest
import app.report.http.StructuredHttpReport

interface ReportHttpApi {

  /**
   * The status=open filter is fixed in the template, so only open reports are fetched; Retrofit
   * appends the page, filter and time queries after it and leaves out those that are null.
   */
  @GET("{routeName}?status=open")
  suspend fun getReports(
    @Path("routeName") routeName: String,
    @Query("page") page: Int,
    @Query("report_types") reportTypes: String?,
    @Query("lat") lat: Double?,
    @Query("lon") lon: Double?,
    @Query("created_at") createdAt: String?
  ): RemotePaginatedList<HttpReport>

  /**
   * Retrofit URL-encodes routeName by default, so a slash in it does not add a path segment.
   */
  @GET("{routeName}/{id}")
  suspend fun getReport(
    @Path("routeName") routeName: String,
    @Path("id") id: String,
  ): StructuredHttpReport

  /**
   * Unit return means the response body is not parsed; HTTP errors still throw HttpException.
   */
  @POST("{routeName}")
  suspend fun postReport(
    @Path("routeName") routeName: String,
    @Body report: HttpReportRequest,
  ): Unit

  /**
   * The found-report body goes to the chosen report's sub-resource.
   */
  @POST("{routeName}/{id}/report-found")
  suspend fun postReportFound(
    @Path("routeName") routeName: String,
    @Path("id") reportId: String,
    @Body report: HttpReportFound,
  ): Unit

  /**
   * The single part carries the file; the reply comes wrapped in DataResponse.
   */
  @Multipart
  @POST("media/upload-file")
  suspend fun uploadFile(@Part file: MultipartBody.Part): DataResponse<FileUploadResponse>

  @GET("dogs/{id}")
  suspend fun getDog(@Path("id") dogId: String): StructuredHttpDog

  /**
   * Sends no body and reads none; only the dog id is used.
   */
  @POST("dogs/{id}/flag-as-found")
  suspend fun flagDogAsFound(@Path("id") dogId: String): Unit
}
