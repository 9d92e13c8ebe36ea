/*
 * Declares the Retrofit suspend POST to auth/login, sending a LogInRequest body and returning an
 * HttpSession.
 */
package com.beltarex.bravoto.auth.login.data

import app.login.request.LogInRequest
import app.session3.HttpSession
import retrofit2.http.Body
import retrofit2.http.POST

interface LogInHttpApi {
    @POST("auth/login")
    suspend fun logIn(
        @Body body: LogInRequest,
    ): HttpSession
}
