/*
 * Holds a notification as Gson decodes it from JSON keys such as "scheduled_at" and "image_id",
 * and converts it to the app's Notification through toNotification. That conversion passes most
 * fields straight through, but maps the category text to a NotificationCategory and parses uri
 * into a URI. equals, hashCode and toString all cover the same eight fields, so two instances are
 * equal only when every stored value matches.
 */
package app.model.notification

import app.model.Image
import app.notifications.Notification
import app.notifications.NotificationCategory
import java.net.URI
import java.util.Date

class HttpNotification(
        @com.google.gson.annotations.SerializedName("id") private var id: String,
        @com.google.gson.annotations.SerializedName("title") private var title: String,
        @com.google.gson.annotations.SerializedName("message") private var message: String,
        @com.google.gson.annotations.SerializedName("scheduled_at") private var scheduledAt: Date,
        @com.google.gson.annotations.SerializedName("category") private var category: String,
        @com.google.gson.annotations.SerializedName("image") private var image: Image?,
        @com.google.gson.annotations.SerializedName("image_id") private var imageId: String?,
        @com.google.gson.annotations.SerializedName("uri") private var uri: String?
) {

    fun toNotification(): Notification {
        // A null uri stays null. A non-null string that is not valid URI syntax makes URI.create
        // throw IllegalArgumentException, and the whole conversion fails.
        val parsedUri = uri?.let { URI.create(it) }
        return Notification(
                id = id,
                title = title,
                body = message,
                date = scheduledAt,
                category = when (category) {
                    "info" -> NotificationCategory.INFO
                    "alert" -> NotificationCategory.ALERT
                    "warning" -> NotificationCategory.WARNING
                    else -> throw IllegalStateException("Unsupported category $category")
                },
                image = image,
                imageId = imageId,
                uri = parsedUri
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpNotification) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (scheduledAt != other.scheduledAt) return false
        if (category != other.category) return false
        if (image != other.image) return false
        if (imageId != other.imageId) return false
        if (uri != other.uri) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals compares using the multiplier 31, with 0 standing in
        // for each null optional field, so equal objects always get equal hashes.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + scheduledAt.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (imageId?.hashCode() ?: 0)
        result = 31 * result + (uri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HttpNotification(id=$id, title=$title, body=$message, scheduledAt=$scheduledAt, category=$category, image=$image, imageId=$imageId, uri=$uri)"
    }
}
