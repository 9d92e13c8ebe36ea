/*
 * Treatment event kinds; value must equal an API TreatmentType constant name because HttpEvent
 * resolves it with valueOf.
 */
package app.http.model

import com.google.gson.annotations.SerializedName

enum class EventType(val value: String) {
    @SerializedName("vaccine")
    vaccine("vaccine"),
    @SerializedName("antiparasite")
    antiparasite("antiparasite"),
}
