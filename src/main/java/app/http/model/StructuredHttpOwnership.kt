/*
 * Unwraps an ownership from a JSON "data" envelope and returns its converted model, which throws
 * if the role is unknown.
 */
package app.http.model

import app.api.model.Ownership
import com.google.gson.annotations.SerializedName

data class StructuredHttpOwnership(
    @SerializedName("data")
    private var data: HttpOwnership
) {

    fun toModel(): Ownership = data.toModel()
}
