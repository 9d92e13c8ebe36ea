package com.beltarex.bravoto.profile.data

import app.profile.UserResponse
import retrofit2.http.Body
import retrofit2.http.GET
import profile.data.UserUpdateRequest
import retrofit2.http.PATCH

/**
 * Both calls use the single "me" resource; the PATCH sends only what UserUpdateRequest carries and reads
 * no response body.
 */
interface UserHttpApi {

  @GET("me")
  suspend fun getUser(): UserResponse

  @PATCH("me")
  suspend fun patchUser(@Body update: UserUpdateRequest): Unit
}
