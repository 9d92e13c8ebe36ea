package app.http.model

import app.api.model.Dog
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Dog as read from the API; nullable fields may be absent from the JSON.
 */
data class HttpDog(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("gender")
    val gender: Gender,
    @SerializedName("breed")
    val breed: String,
    @SerializedName("neutered")
    val neutered: Boolean?,
    @SerializedName("diet")
    val diet: List<String>,
    @SerializedName("birthday")
    val birthday: Date?,
    @SerializedName("discipline")
    val discipline: List<String>,
    @SerializedName("temperament")
    val temperament: List<String>,
    @SerializedName("intollerance")
    val intollerance: String?,
    @SerializedName("report_id")
    val reportId: String?,
    @SerializedName("weight_kg")
    val weight_kg: Double?,
    @SerializedName("profile_picture")
    val profile_picture: String,
    @SerializedName("chip_code")
    val chip_code: String?,
    @SerializedName("owner_name")
    val ownerName: String?,
    @SerializedName("owners_count")
    val ownersCount: Int?,
    @SerializedName("mantle")
    val mantle: String?,
    @SerializedName("devices")
    val devices: List<HttpDevice>,
    @SerializedName("health_card")
    val healthCard: HttpHealthCard,
    @SerializedName("mine")
    val mine: Boolean?,
) {
    /**
     * A missing owner name becomes "" and a missing neutered flag becomes false. Gender resolves
     * by wire value, e.g. "male" needs an API constant named male, or valueOf throws. The three
     * emptyList arguments are positional, so they must stay in Dog's parameter order between
     * healthCard and mine.
     */
    fun toDog(): Dog {
        return Dog(
            id = id,
            name = name,
            ownerName = ownerName ?: "",
            gender = app.api.model.Gender.valueOf(gender.value),
            chipCode = chip_code,
            breed = breed,
            reportId = reportId,
            profilePicture = profile_picture,
            birthday = birthday,
            weight = weight_kg,
            neutered = neutered ?: false,
            diet = diet,
            temperament = temperament,
            intollerance = intollerance,
            mantle = mantle,
            discipline = discipline,
            devices = devices.map { it.toDevice() },
            healthCard = healthCard.toHealthCard(),
            // The API does not send these lists; they start out empty.
            emptyList(),
            emptyList(),
            emptyList(),
            mine = mine,
            ownersCount = ownersCount,
        )
    }
}
