/*
 * Gson-mapped body for creating a dog, in which every field is non-null.
 */
package app.http.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * gender here is the API Gender, not the wire one, so its JSON text follows that enum's Gson
 * naming.
 */
data class HttpDogCreate(
    @SerializedName("name")
    val name: String,
    @SerializedName("gender")
    val gender: app.api.model.Gender,
    @SerializedName("breed")
    val breed: String,
    @SerializedName("birthday")
    val birthday: Date,
    @SerializedName("mantle")
    val mantle: String,
    @SerializedName("profile_picture")
    val profilePicture: String,
)
