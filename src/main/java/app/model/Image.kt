/*
 * Gson-mapped, serializable image with a URL, an optional thumbnail and a caption; equality and
 * hash cover all three fields.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Image(
    @SerializedName("url") val url: String,
    @SerializedName("thumbnail_url") private val nullableThumbnailUrl: String?,
    @SerializedName("caption") val caption: String?
) : Serializable {
    /**
     * Falls back to the full URL when no thumbnail is set.
     */
    fun getThumbnailOrUrl() = nullableThumbnailUrl ?: url

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Image) return false

        return url == other.url &&
            nullableThumbnailUrl == other.nullableThumbnailUrl &&
            caption == other.caption
    }

    override fun hashCode(): Int {
        // Combines the three hashes as 31*(31*a+b)+c, with null fields counting as 0.
        return 31 * (31 * url.hashCode() + (nullableThumbnailUrl?.hashCode() ?: 0)) + (caption?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "Image(url=$url, nullableThumbnailUrl=$nullableThumbnailUrl, caption=$caption)"
}
