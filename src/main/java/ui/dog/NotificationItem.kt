/*
 * Turns a Notification into display-ready fields once, at construction. These are the title, an
 * HTML body with its first email address and first phone number turned into links, an avatar
 * source, and a time relative to construction. checked holds the row's selection state as
 * LiveData.
 */
package ui.dog

import android.text.Html
import android.text.Spanned
import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import app.dispatch.ListItem
import app.notifications.Notification
import app.notifications.NotificationCategory
import com.beltarex.bravoto.R
import android.util.Patterns.EMAIL_ADDRESS
import android.util.Patterns.PHONE
import text.isGuid
import java.util.Date

class NotificationItem(val notification: Notification, val isUnread: Boolean) :
    ListItem {

    val title: String?
    val body: Spanned?
    val category: NotificationCategory = notification.category
    val avatarName: String?
    val avatarRes: Int?
    val relativeTime: CharSequence?
    var checked: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        title = notification.title

        var bodyText = notification.body

        // replaceFirst links only the first email match, and the next line only the first phone
        // match. $0 inserts the whole matched text into the link.
        bodyText = EMAIL_ADDRESS.matcher(bodyText).replaceFirst("<a href=\"mailto:$0\">$0</a>")
        bodyText = PHONE.matcher(bodyText).replaceFirst("<a href=\"tel:$0\">$0</a>")
        body = Html.fromHtml(bodyText)

        val imageId = notification.imageId
        // A non-null imageId sets exactly one avatar field: a GUID (an uploaded image) goes to
        // avatarName, anything else is a DogAvatar name; valueOf throws if no DogAvatar has it.
        avatarName = if (imageId == null || !imageId.isGuid()) null else imageId
        avatarRes = if (imageId == null || imageId.isGuid()) null else DogAvatar.valueOf(imageId).drawableRes
        // Computed against the clock at construction with one-minute resolution. A notification 90
        // seconds old therefore reads as one minute ago, and the value is never recomputed.
        relativeTime =
            DateUtils.getRelativeTimeSpanString(notification.date.time, Date().time, 60000L)
    }

    private val layoutRes = R.layout.list_item_notification

    override fun getLayoutRes() = layoutRes
}
