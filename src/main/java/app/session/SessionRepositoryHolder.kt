package app.session

/**
 * Holds a repository reference and exposes no members of its own.
 */
class SessionRepositoryHolder(private val repository: SessionRepository)
