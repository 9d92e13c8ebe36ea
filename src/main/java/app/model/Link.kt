/*
 * Gson-mapped, serializable name and URL pair whose equality and hash use both fields.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Link(
    @SerializedName("name") val name: String,
    @SerializedName("link") val url: String,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Link) return false

        return name == other.name && url == other.url
    }

    /**
     * Uses the same fields as equals, so equal links hash alike.
     */
    override fun hashCode(): Int = 31 * name.hashCode() + url.hashCode()

    override fun toString(): String = "Link(name=$name, url=$url)"
}
