/*
 * Reads a treatment record from JSON and converts it into the app's Treatment model, keeping its
 * dates and notes as given.
 */
package app.http.model

import app.api.model.Treatment
import app.api.model.TreatmentType
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * id defaults to null, so it can be left out when one is built in code. type is the only public
 * property.
 */
data class HttpTreatment(
    @SerializedName("id")
    private val id: String? = null,
    @SerializedName("name")
    private val name: String,
    @SerializedName("type")
    val type: EventType,
    @SerializedName("start")
    private val start: Date,
    @SerializedName("renewal_date")
    private val renewalDate: Date?,
    @SerializedName("additional_notes")
    private val additionalNotes: String?
) {

    /**
     * Passes type.value to valueOf unchanged, with no upper-casing, so a TreatmentType constant
     * must carry exactly that string as its name or valueOf throws IllegalArgumentException.
     */
    fun toModel(): Treatment = Treatment(
        id = id,
        name = name,
        type = TreatmentType.valueOf(type.value),
        start = start,
        renewalDate = renewalDate,
        additionalNotes = additionalNotes
    )
}
