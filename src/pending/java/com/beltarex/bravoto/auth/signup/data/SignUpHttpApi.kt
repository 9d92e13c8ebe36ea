package com.beltarex.bravoto.auth.signup.data

import retrofit2.http.Body
import retrofit2.http.POST
import signupdata.SignUpRequest
import signupdata.SignUpResponse
import signupdata.UserIdCheckRequest

interface SignUpHttpApi {

    /**
     * Returns Unit, so availability shows only as success or a thrown HTTP error.
     */
    @POST("auth/check_unique")
    suspend fun isUserIdAvailable(@Body request: UserIdCheckRequest): Unit

    @POST("auth/signup")
    suspend fun signUp(@Body request: SignUpRequest): SignUpResponse
}
