package app.http.model

import app.api.model.Dog
import be.b_2

data class StructuredHttpDog(
    @b_2("data")
    private var data: HttpDog
) {

    fun toModel(): Dog = data.toDog()
}
