package app.http.model

import app.api.model.Dog
import com.google.gson.annotations.SerializedName

data class StructuredHttpDog(
    @SerializedName("data")
    private var data: HttpDog
) {

    fun toModel(): Dog = data.toDog()
}
