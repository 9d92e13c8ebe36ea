/*
 * Declares Retrofit sign-up calls: one checks that a user id is unused and signals only by success
 * or error, and the other registers and returns an HttpSession.
 */
package com.beltarex.bravoto.auth.signup.data

import app.session3.HttpSession
import app.signup.data.model.SignUpRequest
import app.signup.data.model.UserIdRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface SignUpHttpApi {

    @POST("auth/check_unique")
    suspend fun isUserIdAvailable(@Body request: UserIdRequest): Unit

    @POST("auth/signup")
    suspend fun signUp(@Body request: SignUpRequest): HttpSession
}
