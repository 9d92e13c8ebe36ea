/*
 * Carousel image identified by a URL. Equality and hashing use both url and caption, so the same
 * URL with different captions counts as two images.
 */
package app.carousel

class UrlImage(
    val url: String,
    override val caption: String?
) : ImageItem(caption) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is UrlImage && url == other.url && caption == other.caption
    }

    override fun hashCode(): Int {
        // A null caption contributes 0, so UrlImage("a", null) hashes to 31 * "a".hashCode().
        return 31 * url.hashCode() + (caption?.hashCode() ?: 0)
    }

    override fun toString(): String = "UrlImage(url=$url, caption=$caption)"
}
