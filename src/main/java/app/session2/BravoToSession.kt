/*
 * Adapts the session use cases to AppSession: each operation forwards to a use case built once in
 * init from the messaging component's providers. Several names are aliases, so isLoggedIn and
 * isSignedIn answer like hasSession, clear like clearSession, and saveSession and save like
 * setSession.
 */
package app.session2

import app.di.AppComponent
import app.session.AppSession
import app.session.ClearSessionUseCase
import app.session.HasSessionUseCase
import app.session.SessionData
import app.session.SessionRepositoryHolder
import app.session.SetSessionUseCase
import app.subscriptions.ComponentProvider

class BravoToSession(componentProvider: ComponentProvider) : AppSession {
    private lateinit var hasSessionUseCase: HasSessionUseCase
    private lateinit var clearSessionUseCase: ClearSessionUseCase
    private lateinit var getSessionUseCase: SessionRepositoryHolder
    private lateinit var setSessionUseCase: SetSessionUseCase
    private lateinit var sessionFlowUseCase: SessionRepositoryHolder

    init {
        // Throws ClassCastException unless the provider's component is a
        // MessagingFeatureComponent; every use case below is built from it.
        val messagingComponent: AppComponent.MessagingFeatureComponent = componentProvider.component as AppComponent.MessagingFeatureComponent
        // Each use case gets its repository from a separate sessionRepositoryProvider.get() call;
        // whether these are the same object depends on the provider.
        hasSessionUseCase = HasSessionUseCase(messagingComponent.sessionRepositoryProvider.get())
        clearSessionUseCase = ClearSessionUseCase(messagingComponent.sessionRepositoryProvider.get(), messagingComponent.notificationsManagerProvider.get())
        getSessionUseCase = SessionRepositoryHolder(messagingComponent.sessionRepositoryProvider.get(), 0)
        setSessionUseCase = SetSessionUseCase(messagingComponent.sessionRepositoryProvider.get(), messagingComponent.notificationsManagerProvider.get())
        sessionFlowUseCase = SessionRepositoryHolder(messagingComponent.sessionRepositoryProvider.get(), 1)
    }

    /**
     * Null when no session is stored.
     */
    suspend fun getSession(): SessionData? {
        // Reads straight from the holder's repository, so no use case method runs here.
        return getSessionUseCase.repository.getSession()
    }

    suspend fun hasSession(): Boolean {
        return hasSessionUseCase.hasSession()
    }

    suspend fun isLoggedIn(): Boolean = hasSession()

    suspend fun isSignedIn(): Boolean = hasSession()

    suspend fun clearSession() {
        clearSessionUseCase.clear()
    }

    suspend fun clear() = clearSession()

    suspend fun setSession(session: SessionData) {
        setSessionUseCase.set(session)
    }

    suspend fun saveSession(sessionData: SessionData) = setSession(sessionData)

    /**
     * The AppSession override, so callers going through the interface also end in
     * setSessionUseCase.
     */
    override suspend fun save(sessionData: SessionData) = setSession(sessionData)
}
