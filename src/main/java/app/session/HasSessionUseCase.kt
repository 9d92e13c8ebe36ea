/*
 * Reports whether the repository currently returns any stored session.
 */
package app.session

class HasSessionUseCase(private val repository: SessionRepository) {

    suspend fun hasSession(): Boolean = repository.getSession() != null
}
