/*
 * Retrofit interface for dog records and related data: paged dog and tag listings, single dogs by
 * id or device code, create, update and delete, file upload, device links, lost and found flags,
 * sharing links and health card events. Paged calls take a page number and return
 * RemotePaginatedList. Unit-returning calls report failure only by throwing.
 */
package com.beltarex.bravoto.dogs.data

import app.http.model.FileUploadResponse
import app.http.model.HttpDog
import app.http.model.HttpDogCreate
import app.http.model.HttpDogUpdate
import app.http.model.HttpEvent
import app.http.model.HttpLinkDevice
import app.http.model.HttpReportRequest
import app.http.model.HttpTag
import app.http.model.HttpTreatment
import app.http.model.StructuredHttpDog
import app.http.model.StructuredHttpLink
import okhttp3.MultipartBody
import app.pagination2.DataResponse
import app.pagination2.RemotePaginatedList
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface DogHttpApi {

    @GET("me/dogs/{id}/sharing-link")
    suspend fun getDogShareLink(@Path("id") id: String): StructuredHttpLink

    /**
     * Each tag id is sent as a repeated "tags" parameter; an empty or null list adds none, and a
     * null filterText leaves "search_text" out.
     */
    @GET("dogs")
    suspend fun getDogs(
        @Query("page") page: Int,
        @Query("search_text") filterText: String?,
        @Query("tags") tagIds: List<String>?
    ): RemotePaginatedList<HttpDog>

    @GET("dogs/{id}")
    suspend fun getDog(@Path("id") id: String): StructuredHttpDog

    @POST("me/dogs")
    suspend fun createDog(@Body dog: HttpDogCreate): StructuredHttpDog

    @PATCH("me/dogs/{id}")
    suspend fun updateDog(@Path("id") id: String, @Body dog: HttpDogUpdate): StructuredHttpDog

    /**
     * Deletion targets dogs/{dogId}, while create and update go through me/dogs.
     */
    @DELETE("dogs/{dogId}")
    suspend fun deleteDog(@Path("dogId") dogId: String): Unit

    /**
     * Sends one multipart file part to the media upload path; no dog id is sent with it.
     */
    @Multipart
    @POST("media/upload-file")
    suspend fun updateProfile(@Part file: MultipartBody.Part): DataResponse<FileUploadResponse>

    @POST("me/dogs/{dogId}/link-device/{deviceId}")
    suspend fun linkDeviceToDog(
        @Path("dogId") dogId: String,
        @Path("deviceId") deviceId: String,
        @Body device: HttpLinkDevice
    ): Unit

    @DELETE("dogs/{dogId}/devices/{deviceId}")
    suspend fun removeDeviceFromDog(
        @Path("dogId") dogId: String,
        @Path("deviceId") deviceId: String
    ): Unit

    @GET("tags")
    suspend fun getTags(@Query("page") page: Int): RemotePaginatedList<HttpTag>

    @GET("devices/{code}/dog")
    suspend fun getDeviceDog(@Path("code") code: String): StructuredHttpDog

    @POST("dogs/{dogId}/flag-as-found")
    suspend fun flagDogAsFound(@Path("dogId") dogId: String): Unit

    /**
     * The dog to flag is named in the request body, not in the path.
     */
    @POST("me/flag-dog-as-missing")
    suspend fun flagDogAsMissing(@Body request: HttpReportRequest): Unit

    /**
     * Same path as getDogTreatments, but filtered by a date range instead; the date strings are
     * sent exactly as passed.
     */
    @GET("health-cards/{id}/events")
    suspend fun getCalendarTreatments(
        @Path("id") dogId: String,
        @Query("from") dateFrom: String,
        @Query("to") dateTo: String
    ): RemotePaginatedList<HttpEvent>

    /**
     * Each type becomes a repeated treatment_types parameter; an empty list sends none.
     */
    @GET("health-cards/{id}/events")
    suspend fun getDogTreatments(
        @Path("id") dogId: String,
        @Query("treatment_types") treatmentTypes: List<String>
    ): RemotePaginatedList<HttpEvent>

    @POST("health-cards/{id}/events")
    suspend fun addHealthCardTreatment(@Path("id") dogId: String, @Body treatment: HttpTreatment): Unit

    /**
     * Events are deleted by their own id through events/{id}, not under the health card path.
     */
    @DELETE("events/{id}")
    suspend fun deleteTreatment(@Path("id") treatmentId: String): Unit
}
