package com.beltarex.bravoto.user.data

import app.user.MeResponse
import retrofit2.http.GET

interface MeHttpApi {

  /**
   * Same "me" path as UserHttpApi.getUser, but parsed as MeResponse.
   */
  @GET("me")
  suspend fun getUser(): MeResponse
}
