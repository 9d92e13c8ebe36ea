/*
 * Immutable notification record: text, date and category, plus an optional image, image id and
 * target URI.
 */
package app.notifications

import app.model.Image
import java.net.URI
import java.util.Date

data class Notification(
        val id: String,
        val title: String,
        val body: String,
        val date: Date,
        val category: NotificationCategory,
        val image: Image?,
        val imageId: String?,
        val uri: URI?
)
