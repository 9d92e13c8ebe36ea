/*
 * Declares the app's analytics calls: list and item views, selections, sign-up and login, screen
 * tracking and dog sharing. FirebaseAnalyticsTracker implements it, and the sign-up fragment gets
 * one from its component.
 */
package app.analytics

import android.app.Activity
import androidx.fragment.app.Fragment
import app.presentation.util.AnalyticsEvent
import kotlin.reflect.KClass

interface AnalyticsTracker {
    fun logViewEventsList()
    fun logViewContentsList()
    /**
     * The screen is given as a Fragment class, not as a name string.
     */
    fun setCurrentScreen(activity: Activity, screen: KClass<out Fragment>)
    fun logSelectContent(itemId: String, itemName: String)
    fun logSignUp(event: AnalyticsEvent)
    fun logLogin(event: AnalyticsEvent)
    fun logViewItem(itemId: String, itemName: String)
    fun logViewNotificationsList()
    fun logSelectNotification(itemId: String)
    fun trackScreenView()
    fun trackSubOwnersScreen()
    fun trackDogShare(dogId: String, dogName: String)
}
