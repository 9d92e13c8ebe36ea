/*
 * Wire genders; HttpDog passes value unchanged to the API Gender valueOf, so this enum and that
 * one must keep matching names.
 */
package app.http.model

import com.google.gson.annotations.SerializedName

enum class Gender(val value: String) {
    @SerializedName("male")
    male("male"),
    @SerializedName("female")
    female("female"),
    @SerializedName("unknown")
    unknown("unknown"),
}
