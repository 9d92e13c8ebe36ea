package com.beltarex.bravoto.presentation

import android.app.Application
import com.google.firebase.FirebaseApp
import app.di.AppComponent
import app.di.ContextHolder
import app.di.NetworkModule
import app.notifications2.NotificationsManager
import app.di.messaging.NotificationsComponentProvider
import app.profile.di.ProfileComponentProvider
import bravoto.di.ModuleProvider
import bravoto.di.ModuleScope
import com.beltarex.bravoto.auth.di.BravoToAuthComponentProvider
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import com.beltarex.bravoto.list.ListLayout
import com.beltarex.bravoto.list.di.BravoToListComponentProvider
import com.beltarex.bravoto.reports.di.BravoToReportProvider

/**
 * Builds the dependency graph at start and holds it, with the feature components that live as
 * long as the app.
 */
class BravoToApp : Application(), ModuleProvider, BravoToAuthComponentProvider, BravoToDogComponentProvider,
    BravoToReportProvider, BravoToListComponentProvider, ProfileComponentProvider, NotificationsComponentProvider {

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
        // On a device FirebaseInitProvider has made the default app already, and this returns it.
        FirebaseApp.initializeApp(this)
        appComponent = AppComponent(ContextHolder(this), NetworkModule(this), null)
        appComponent.injectApp(this)
    }

    override fun getModule(): ModuleScope = onboardingComponent

    override fun getConfig(): AppComponent.SettingsFeatureComponent = appComponent.newSettingsBuilder().build()

    override fun provideDogComponent(route: String, roles: Array<String>?): AppComponent.PetsFeatureComponent =
        appComponent.newPetsBuilder().build(route, roles)

    override fun createComponent(
        route: String,
        reportType: app.report.model.ReportType?,
        searchEnabled: Boolean,
        filtersEnabled: Boolean,
        listItemLayout: ListItemViewLayout
    ): AppComponent.ChatFeatureComponent? =
        appComponent.newChatBuilder().build(route, reportType, searchEnabled, filtersEnabled, listItemLayout)

    override fun newListComponent(
        route: String,
        searchEnabled: Boolean,
        filtersEnabled: Boolean,
        listLayout: ListLayout
    ): AppComponent.ListFeatureComponent? =
        appComponent.newListBuilder().build(route, searchEnabled, filtersEnabled, listLayout)

    override fun profileComponent(): AppComponent.ContentFeatureComponent = appComponent.newContentBuilder().build()

    override fun notificationsComponent(): AppComponent.NotificationFeatureComponent = notificationComponent
}
