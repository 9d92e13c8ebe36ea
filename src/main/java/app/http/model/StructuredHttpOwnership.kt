package app.http.model

import app.api.model.Ownership
import be.b_2

data class StructuredHttpOwnership(
    @b_2("data")
    private var data: HttpOwnership
) {

    /**
     * Unwraps data, inheriting HttpOwnership's Role lookup by uppercased value.
     */
    fun toModel(): Ownership = data.toModel()
}
