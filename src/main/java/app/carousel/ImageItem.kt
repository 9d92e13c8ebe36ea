/*
 * Serializable base for carousel images, so lists of them can travel in bundles and intents.
 */
package app.carousel

import java.io.Serializable

sealed class ImageItem(
    open val caption: String?
): Serializable
