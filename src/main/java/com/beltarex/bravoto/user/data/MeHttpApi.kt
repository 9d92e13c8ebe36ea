package com.beltarex.bravoto.user.data

import app.profile.UserResponse
import retrofit2.http.GET

interface MeHttpApi {

  /**
   * Same "me" path as UserHttpApi.getUser, parsed into the same UserResponse.
   */
  @GET("me")
  suspend fun getUser(): UserResponse
}
