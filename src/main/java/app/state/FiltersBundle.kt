/*
 * Serializable holder for an optional list of Tag items, null until set.
 */
package app.state

import app.content.Tag
import java.io.Serializable

class FiltersBundle : Serializable {
    var items: List<Tag>? = null
}
