package app.http.model

import app.api.model.Tag
import be.b_2

data class HttpTag(
    @b_2("id")
    private var id: String,
    @b_2("name")
    private var name: String,
    @b_2("color")
    private var color: String
) {

    /**
     * Arguments are positional, so Tag's parameters must stay in id, name, color order.
     */
    fun toModel(): Tag = Tag(id, name, color)
}
