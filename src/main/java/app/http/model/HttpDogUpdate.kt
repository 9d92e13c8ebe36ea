/*
 * Partial-update body for a dog in which every field defaults to null; with a default Gson setup,
 * null fields are left out of the JSON, so only the fields a caller sets are sent.
 */
package app.http.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * weight is a String even though its key is weight_kg, so it goes out as whatever text the caller
 * supplies; gender takes the API enum directly.
 */
data class HttpDogUpdate(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("gender")
    val gender: app.api.model.Gender? = null,
    @SerializedName("breed")
    val breed: String? = null,
    @SerializedName("birthday")
    val birthday: Date? = null,
    @SerializedName("mantle")
    val mantle: String? = null,
    @SerializedName("profile_picture")
    val profilePicture: String? = null,
    @SerializedName("chip_code")
    val chip_code: String? = null,
    @SerializedName("weight_kg")
    val weight: String? = null,
    @SerializedName("temperament")
    val temperament: List<String>? = null,
    @SerializedName("diet")
    val diet: List<String>? = null,
    @SerializedName("intollerance")
    val intollerance: String? = null,
    @SerializedName("discipline")
    val discipline: List<String>? = null,
    @SerializedName("neutered")
    val neutered: Boolean? = null,
)
