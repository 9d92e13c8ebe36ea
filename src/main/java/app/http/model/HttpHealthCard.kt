/*
 * Gson-mapped health card whose mixed event list toHealthCard splits by type into vaccines and
 * antiparasites.
 */
package app.http.model

import app.api.model.HealthCard
import com.google.gson.annotations.SerializedName

data class HttpHealthCard(
    @SerializedName("id")
    val id: String,
    @SerializedName("events")
    val events: List<HttpTreatment>,
) {
    fun toHealthCard(): HealthCard {

        // Each filter keeps the events in their original order; an empty events list gives a card
        // with two empty lists.
        val vaccines = events
            .filter { it.type == EventType.vaccine }
            .map { it.toModel() }
        val antiparasites = events
            .filter { it.type == EventType.antiparasite }
            .map { it.toModel() }

        return HealthCard(
            id = id,
            vaccines = vaccines,
            antiparasites = antiparasites,
        )
    }
}
