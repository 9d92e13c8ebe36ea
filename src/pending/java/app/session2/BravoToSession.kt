package app.session2

import app.di.AppComponent
import app.session.ClearSessionUseCase
import app.session.HasSessionUseCase
import app.session.SessionData
import app.session.SessionRepositoryHolder
import app.session.SetSessionUseCase
import app.subscriptions.ComponentProvider

class BravoToSession(componentProvider: ComponentProvider){
    private lateinit var hasSessionUseCase: HasSessionUseCase
    private lateinit var clearSessionUseCase: ClearSessionUseCase
    private lateinit var getSessionUseCase: SessionRepositoryHolder
    private lateinit var setSessionUseCase: SetSessionUseCase
    private lateinit var sessionFlowUseCase: SessionRepositoryHolder

    init {
        // Throws ClassCastException unless the provider's component is a
        // NotificationFeatureComponent; every use case below is built from it.
        val notificationComponent: AppComponent.NotificationFeatureComponent = componentProvider.component as AppComponent.NotificationFeatureComponent
        // sessionRepositoryProvider.get() is called once per use case; whether they share one
        // repository depends on the provider's scope.
        hasSessionUseCase = HasSessionUseCase(notificationComponent.sessionRepositoryProvider.get())
        // Clear and set also take the notifications manager, unlike hasSession.
        clearSessionUseCase = ClearSessionUseCase(notificationComponent.sessionRepositoryProvider.get(), notificationComponent.notificationsManagerProvider.get())
        getSessionUseCase = SessionRepositoryHolder(notificationComponent.sessionRepositoryProvider.get(), 0)
        setSessionUseCase = SetSessionUseCase(notificationComponent.sessionRepositoryProvider.get(), notificationComponent.notificationsManagerProvider.get())
        sessionFlowUseCase = SessionRepositoryHolder(notificationComponent.sessionRepositoryProvider.get(), 1)
    }

    suspend fun getSession(): SessionData {
        // Reads through the holder's repository directly instead of a use case.
        return getSessionUseCase.repository.getSession()
    }

    suspend fun hasSession(): Boolean {
        return hasSessionUseCase.hasSession()
    }

    suspend fun clearSession() {
        clearSessionUseCase.clear()
    }

    suspend fun setSession(session: SessionData) {
        setSessionUseCase.set(session)
    }
}
