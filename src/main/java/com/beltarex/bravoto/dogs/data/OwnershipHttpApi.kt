/*
 * Retrofit calls for ownerships: accepting a dog, listing ownerships from me/ownerships or
 * ownerships with the same filters, fetching or deleting one by id, and paging tags.
 */
package com.beltarex.bravoto.dogs.data

import app.http.model.AcceptDogRequest
import app.http.model.HttpOwnership
import app.http.model.HttpTag
import app.http.model.StructuredHttpOwnership
import app.pagination2.RemotePaginatedList
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OwnershipHttpApi {

    @POST("me/accept_dog")
    suspend fun acceptDog(@Body request: AcceptDogRequest): StructuredHttpOwnership

    /**
     * Each custody role becomes a repeated custody_roles parameter; a null array or a null dogId
     * leaves that filter out.
     */
    @GET("me/ownerships")
    suspend fun getOwnerships(
        @Query("custody_roles") custodyRoles: Array<String>?,
        @Query("page") page: Int,
        @Query("dog_id") dogId: String?
    ): RemotePaginatedList<HttpOwnership>

    @GET("ownerships")
    suspend fun getAllOwnerships(
        @Query("custody_roles") custodyRoles: Array<String>?,
        @Query("page") page: Int,
        @Query("dog_id") dogId: String?
    ): RemotePaginatedList<HttpOwnership>

    @GET("ownerships/{id}")
    suspend fun getOwnership(@Path("id") id: String): StructuredHttpOwnership

    /**
     * Same endpoint and result type as DogHttpApi.getTags.
     */
    @GET("tags")
    suspend fun getTags(@Query("page") page: Int): RemotePaginatedList<HttpTag>

    @DELETE("ownerships/{id}")
    suspend fun deleteOwnership(@Path("id") id: String): Unit
}
