package app.viewstate

import app.api.model.Tag
import java.io.Serializable

class SavedItems : Serializable {
    /**
     * The saved tags; null until a selection is saved, which selects nothing.
     */
    var items: List<Tag>? = null
}
