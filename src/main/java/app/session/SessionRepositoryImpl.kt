/*
 * Stores the login session as four entries in a private preferences file named session and
 * rebuilds it on read. Every write uses commit, so each suspend call returns only after the file
 * write has finished, on whatever thread the caller runs it.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the session in its own preferences file; a session is stored only as a whole, so a
 * missing token means no session.
 */
class SessionRepositoryImpl(context: Context) : SessionRepository {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override suspend fun getSession(): SessionData? {
        // When a token is present, an absent user id or email reads as an empty string and an
        // absent verified flag as false.
        val token = sharedPreferences.getString(KEY_TOKEN, null) ?: return null
        return SessionData(
            token = token,
            userId = sharedPreferences.getString(KEY_USER_ID, null).orEmpty(),
            email = sharedPreferences.getString(KEY_EMAIL, null).orEmpty(),
            verified = sharedPreferences.getBoolean(KEY_VERIFIED, false),
        )
    }

    override suspend fun saveSession(sessionData: SessionData) {
        sharedPreferences.edit()
            .putString(KEY_TOKEN, sessionData.token)
            .putString(KEY_USER_ID, sessionData.userId)
            .putString(KEY_EMAIL, sessionData.email)
            .putBoolean(KEY_VERIFIED, sessionData.verified)
            .commit()
    }

    /**
     * Removes only the four session keys; clearLocalData empties the whole file, including any
     * other keys in it.
     */
    override suspend fun clearSession() {
        sharedPreferences.edit()
            .remove(KEY_TOKEN)
            .remove(KEY_USER_ID)
            .remove(KEY_EMAIL)
            .remove(KEY_VERIFIED)
            .commit()
    }

    override suspend fun clearLocalData() {
        sharedPreferences.edit().clear().commit()
    }

    companion object {
        private const val PREFS_NAME = "session"
        private const val KEY_TOKEN = "token"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_EMAIL = "email"
        private const val KEY_VERIFIED = "verified"
    }
}
