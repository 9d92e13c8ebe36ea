package ui.dog

import app.notifications.Notification
import app.notifications.NotificationCategory
import com.beltarex.bravoto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

// Robolectric for Html, DateUtils and the resources.
@RunWith(RobolectricTestRunner::class)
class NotificationItemTest {

    private fun notification(category: NotificationCategory, date: Date, imageId: String?) =
        Notification("n1", "New co-owner", "Bob now shares Rex", date, category, null, imageId, null)

    @Test
    fun rowKeepsTheCategoryAndTellsTheTimeToTheMinute() {
        val fiveMinutesAgo = Date(System.currentTimeMillis() - 5 * 60_000L - 20_000L)

        val item = NotificationItem(notification(NotificationCategory.ALERT, fiveMinutesAgo, null), true)

        assertEquals(NotificationCategory.ALERT, item.category)
        assertEquals("5 minutes ago", item.relativeTime.toString())
        assertEquals(R.layout.list_item_notification, item.getLayoutRes())
    }

    @Test
    fun anAvatarNameGivesItsDrawableAndAGuidGivesTheImageName() {
        val guid = "0b7d3c1e-5f0a-4e9b-9c1d-2a3b4c5d6e7f"

        val avatar = NotificationItem(notification(NotificationCategory.INFO, Date(), "avatar_3"), false)
        val photo = NotificationItem(notification(NotificationCategory.INFO, Date(), guid), false)

        assertEquals(R.drawable.img_add_dog_avatar_3, avatar.avatarRes)
        assertNull(avatar.avatarName)
        assertEquals(guid, photo.avatarName)
        assertNull(photo.avatarRes)
    }
}
