package app.session

/**
 * Holds a repository reference for BravoToSession, which reads it directly. The kind only tells
 * the two holders apart (0 for reading the session, 1 for following it) and is not kept.
 */
class SessionRepositoryHolder(val repository: SessionRepository, @Suppress("UNUSED_PARAMETER") kind: Int)
