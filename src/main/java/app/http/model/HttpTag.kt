/*
 * Maps a tag's id, name and color from JSON into the app's Tag model.
 */
package app.http.model

import app.api.model.Tag
import com.google.gson.annotations.SerializedName

data class HttpTag(
    @SerializedName("id")
    private var id: String,
    @SerializedName("name")
    private var name: String,
    @SerializedName("color")
    private var color: String
) {

    /**
     * The arguments are positional, so their order must match Tag's constructor parameters.
     */
    fun toModel(): Tag = Tag(id, name, color)
}
