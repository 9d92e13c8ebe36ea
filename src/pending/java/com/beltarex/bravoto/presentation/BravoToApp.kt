package com.beltarex.bravoto.presentation

import android.app.Application
import app.di.AppComponent
import app.di.ContextHolder
import app.di.NetworkModule
import app.notifications2.NotificationsManager
import bravoto.di.ModuleProvider
import bravoto.di.ModuleScope

/**
 * Builds the dependency graph at start and holds it, with the feature components that live as
 * long as the app.
 */
class BravoToApp : Application(), ModuleProvider {

    lateinit var appComponent: AppComponent

    /**
     * The same graph as [appComponent], under the name fragments read.
     */
    val component: AppComponent
        get() = appComponent

    /**
     * Set by [AppComponent.injectApp].
     */
    lateinit var notificationsManager: NotificationsManager

    /**
     * Session bindings (repository, notifications manager), read by the session facade.
     */
    val messagingComponent: AppComponent.MessagingFeatureComponent by lazy {
        appComponent.newMessagingBuilder().build()
    }

    /**
     * Push bindings (config, FirebaseMessaging, preferences), read by the notifications manager.
     */
    val notificationComponent: AppComponent.NotificationFeatureComponent by lazy {
        appComponent.newNotificationBuilder().build()
    }

    private val onboardingComponent: AppComponent.AuthFeatureComponent by lazy {
        appComponent.newAuthBuilder().build()
    }

    override fun onCreate() {
        super.onCreate()
        appComponent = AppComponent(ContextHolder(this), NetworkModule(this), null)
        appComponent.injectApp(this)
    }

    override fun getModule(): ModuleScope = onboardingComponent
}
