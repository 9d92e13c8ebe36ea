package com.beltarex.bravoto.list.data

import app.content.Content
import app.content.Tag
import app.model.Image
import app.model.Link
import com.google.gson.annotations.SerializedName

/**
 * One content as a list route sends it. Missing lists count as empty.
 */
class ContentItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("images")
    val images: List<Image>?,
    @SerializedName("links")
    val links: List<Link>?,
    @SerializedName("tags")
    val tags: List<Tag>?
) {
    val content: Content
        get() = Content(id, title, subtitle, description, images.orEmpty(), links.orEmpty(), tags.orEmpty())
}
