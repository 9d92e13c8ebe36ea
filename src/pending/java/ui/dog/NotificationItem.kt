package ui.dog

import android.text.Html
import android.text.Spanned
import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import app.dispatch.ListItem
import app.notifications.Notification2
import app.notifications.NotificationCategory
import com.beltarex.bravoto.R
import text.EMAIL_ADDRESS
import text.PHONE
import text.isGuid
import java.util.Date

class NotificationItem(val notification: Notification2, val isUnread: Boolean) :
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

        // Only the first email, then the first phone number, becomes a link; $0 is the whole
        // match.
        bodyText = EMAIL_ADDRESS.matcher(bodyText).replaceFirst("<a href=\"mailto:$0\">$0</a>")
        bodyText = PHONE.matcher(bodyText).replaceFirst("<a href=\"tel:$0\">$0</a>")
        body = Html.fromHtml(bodyText)

        val imageId = notification.imageId
        // A non-null imageId sets exactly one avatar field; valueOf throws if no DogAvatar has
        // that name.
        avatarName = if (imageId == null || imageId.isGuid()) null else imageId
        avatarRes = if (imageId == null || !imageId.isGuid()) null else DogAvatar.valueOf(imageId).drawableRes
        // One-minute resolution, computed once at construction.
        relativeTime =
            DateUtils.getRelativeTimeSpanString(notification.date.time, Date().time, 60000L)
    }

    private val layoutRes = R.layout.list_item_notification

    override fun getLayoutRes() = layoutRes
}
