/*
 * Suspending store for reading, saving and clearing the current session.
 */
package app.session

interface SessionRepository {
    suspend fun getSession(): SessionData?

    suspend fun saveSession(sessionData: SessionData)

    suspend fun clearSession()

    suspend fun clearLocalData()
}
