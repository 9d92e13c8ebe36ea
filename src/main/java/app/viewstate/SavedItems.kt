package app.viewstate

import app.api.model.Tag
import java.io.Serializable

class SavedItems : Serializable {
    /**
     * Must be assigned before any read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var items: List<Tag>
}
