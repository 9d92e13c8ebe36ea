/*
 * Maps each AnalyticsTracker call to one Firebase Analytics event, with parameters built as a
 * Bundle by bundleOf. The three list views share VIEW_ITEM_LIST and differ only in ITEM_LIST_ID.
 * Selections and item views add an ITEMS array holding one nested item Bundle. The class keeps no
 * state beyond the injected FirebaseAnalytics, and every call builds a fresh Bundle.
 */
package app.analytics

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.presentation.util.AnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.reflect.KClass

class FirebaseAnalyticsTracker(
    private val firebaseAnalytics: FirebaseAnalytics
) : AnalyticsTracker {

    /**
     * ITEM_LIST_ID is "events" here, "contents" and "notifications" in the sibling list methods;
     * nothing else in the payload differs.
     */
    override fun logViewEventsList() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundleOf(
            FirebaseAnalytics.Param.ITEM_LIST_ID to "events"
        ))
    }

    override fun logViewContentsList() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundleOf(
            FirebaseAnalytics.Param.ITEM_LIST_ID to "contents"
        ))
    }

    override fun setCurrentScreen(
        activity: Activity,
        screen: KClass<out Fragment>
    ) {
        // simpleName is null for anonymous or local classes. The null class override lets Firebase
        // take the screen class from the activity.
        firebaseAnalytics.setCurrentScreen(activity, screen.simpleName, null)
    }

    override fun logSelectContent(itemId: String, itemName: String) {
        // ITEMS is an Array of one Bundle, which bundleOf stores as a Parcelable array. Each item
        // carries an ID, a name and the fixed category "content".
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SELECT_ITEM, bundleOf(
                FirebaseAnalytics.Param.ITEM_LIST_ID to "contents",
                FirebaseAnalytics.Param.ITEMS to arrayOf(
                    bundleOf(
                        FirebaseAnalytics.Param.ITEM_ID to itemId,
                        FirebaseAnalytics.Param.ITEM_NAME to itemName,
                        FirebaseAnalytics.Param.ITEM_CATEGORY to "content"
                    )
                )
            )
        )
    }

    /**
     * Sign-up and login both send the AnalyticsEvent's value as METHOD, so one event value
     * describes the method in either event.
     */
    override fun logSignUp(event: AnalyticsEvent) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundleOf(
            FirebaseAnalytics.Param.METHOD to event.value
        ))
    }

    override fun logLogin(event: AnalyticsEvent) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundleOf(
            FirebaseAnalytics.Param.METHOD to event.value
        ))
    }

    override fun logViewItem(itemId: String, itemName: String) {
        // Uses the same item shape as logSelectContent, but adds no ITEM_LIST_ID.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundleOf(
            FirebaseAnalytics.Param.ITEMS to arrayOf(
                bundleOf(
                    FirebaseAnalytics.Param.ITEM_ID to itemId,
                    FirebaseAnalytics.Param.ITEM_NAME to itemName,
                    FirebaseAnalytics.Param.ITEM_CATEGORY to "content"
                )
            )
        ))
    }

    override fun logViewNotificationsList() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundleOf(
            FirebaseAnalytics.Param.ITEM_LIST_ID to "notifications"
        ))
    }

    override fun logSelectNotification(itemId: String) {
        // Notification items carry only an ID. They have no ITEM_NAME, and their category is still
        // "content".
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundleOf(
            FirebaseAnalytics.Param.ITEM_LIST_ID to "notifications",
            FirebaseAnalytics.Param.ITEMS to arrayOf(
                bundleOf(
                    FirebaseAnalytics.Param.ITEM_ID to itemId,
                    FirebaseAnalytics.Param.ITEM_CATEGORY to "content"
                )
            )
        ))
    }

    /**
     * A screen view with no screen class: its only caller is the dogs list, so it is logged as
     * "dogs_list".
     */
    override fun trackScreenView() {
        // Unlike setCurrentScreen, this logs SCREEN_VIEW as an ordinary event with a screen name
        // and no screen class.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to "dogs_list"
        ))
    }

    override fun trackSubOwnersScreen() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to "sub_owners"
        ))
    }

    override fun trackDogShare(dogId: String, dogName: String) {
        // SHARE puts the dog's ID and name at the top level, not inside an ITEMS array.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundleOf(
            FirebaseAnalytics.Param.CONTENT_TYPE to "dog",
            FirebaseAnalytics.Param.ITEM_ID to dogId,
            FirebaseAnalytics.Param.ITEM_NAME to dogName
        ))
    }
}
