/*
 * A named, coloured label with an id, Java-serializable but not Parcelable.
 */
package app.api.model

import java.io.Serializable

data class Tag(
    val id: String,
    val name: String,
    val color: String
): Serializable
