package app.session

/**
 * What LogInUseCase needs of the session: saving the one a log-in returned.
 */
interface AppSession {
    suspend fun save(sessionData: SessionData)
}
