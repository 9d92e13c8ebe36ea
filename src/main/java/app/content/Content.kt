package app.content

import app.model.Image
import app.model.Link
import java.io.Serializable

/**
 * Domain model: Content item
 */
data class Content(
        val id: String,
        val title: String,
        val subtitle: String?,
        val description: String?,
        val images: List<Image>,
        val links: List<Link>,
        val tags: List<Tag>
) : Serializable {
    /**
     * Primary image (first image in the list)
     */
    val primaryImage: Image? = images.firstOrNull()
}
