package app.content

import java.io.Serializable

/**
 * Domain model: Tag with a name and a color
 */
data class Tag(val id: String, val name: String, val color: String) : Serializable
