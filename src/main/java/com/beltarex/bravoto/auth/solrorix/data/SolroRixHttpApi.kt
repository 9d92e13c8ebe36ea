/*
 * Retrofit calls for one-time-code login: requesting a code, exchanging the code or a token for an
 * HttpSession, and changing the current user's password.
 */
package com.beltarex.bravoto.auth.solrorix.data

import app.solrorix.request.OtpLoginRequest
import app.solrorix.request.OtpRequest
import app.solrorix.request.PasswordRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import app.session3.HttpSession

interface SolroRixHttpApi {

    @POST("auth/otp/request")
    suspend fun requireOtp(@Body request: OtpRequest): Unit

    @POST("auth/otp/login")
    suspend fun logInWithOtp(@Body request: OtpLoginRequest): HttpSession

    /**
     * The token travels as a URL query parameter rather than in a body.
     */
    @GET("auth/token/login")
    suspend fun logInWithOtpToken(@Query("token") token: String): HttpSession

    @PUT("me/password")
    suspend fun modifyPassword(@Body request: PasswordRequest): Unit
}
