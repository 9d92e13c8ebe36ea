package com.beltarex.bravoto.auth.login.data

import app.auth.Credentials
import app.di.factory.LogInRepository
import app.login.request.LogInRequest
import app.session.SessionData

class LogInRepositoryImpl(
    private val httpApi: LogInHttpApi,
) : LogInRepository {
    /**
     * Only e-mail and password log in here; wrong credentials come back as the server's HTTP error.
     */
    override suspend fun logIn(credentials: Credentials): SessionData =
        when (credentials) {
            is Credentials.EmailLogin -> httpApi.logIn(LogInRequest(credentials.email, credentials.password)).unwrap()
            is Credentials.TokenLogin -> throw NotImplementedError("currently not supported")
        }
}
