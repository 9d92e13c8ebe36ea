package app.http.model

import app.api.model.Treatment
import app.api.model.TreatmentType
import be.b_2
import java.util.Date

data class HttpTreatment(
    @b_2("id")
    private val id: String? = null,
    @b_2("name")
    private val name: String,
    @b_2("type")
    val type: EventType,
    @b_2("start")
    private val start: Date,
    @b_2("renewal_date")
    private val renewalDate: Date?,
    @b_2("additional_notes")
    private val additionalNotes: String?
) {

    fun toModel(): Treatment = Treatment(
        id = id,
        name = name,
        type = TreatmentType.valueOf(type.value),
        start = start,
        renewalDate = renewalDate,
        additionalNotes = additionalNotes
    )
}
