package app.content

import app.model.LinkItem
import app.model.NotificationImage
import java.io.Serializable

/**
 * Domain model: Content item
 */
data class Content(
        val id: String,
        val title: String,
        val subtitle: String?,
        val description: String?,
        val images: List<NotificationImage>,
        val links: List<LinkItem>,
        val tags: List<Tag>
) : Serializable {
    /**
     * Primary image (first image in the list)
     */
    val primaryImage: NotificationImage? = images.firstOrNull()
}
