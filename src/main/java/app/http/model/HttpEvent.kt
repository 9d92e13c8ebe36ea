/*
 * Gson-mapped treatment event that toEvent converts into the API Treatment.
 */
package app.http.model

import app.api.model.Treatment
import app.api.model.TreatmentType
import com.google.gson.annotations.SerializedName
import java.util.Date

data class HttpEvent(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: EventType,
    @SerializedName("start")
    val start: Date,
    @SerializedName("name")
    val name: String?,
    @SerializedName("renewal_date")
    val renewalDate: Date?,
    @SerializedName("additional_notes")
    val additionalNotes: String?,
) {
    /**
     * A missing name becomes "n/a"; type resolves through its lowercase value, so "vaccine" needs
     * a TreatmentType constant named vaccine, or valueOf throws.
     */
    fun toEvent(): Treatment {
        return Treatment(
            id = id,
            name = name ?: "n/a",
            type = TreatmentType.valueOf(type.value),
            start = start,
            renewalDate = renewalDate,
            additionalNotes = additionalNotes,
        )
    }
}
