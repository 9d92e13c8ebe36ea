/*
 * Gson-mapped device record that toDevice turns into the API Device, copying name and linkedAt as
 * they are, null included.
 */
package app.http.model

import app.api.model.Device
import com.google.gson.annotations.SerializedName
import java.util.Date

data class HttpDevice(
    @SerializedName("id")
    val id: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("type")
    val type: DeviceType,
    @SerializedName("name")
    val name: String?,
    @SerializedName("linked_at")
    val linkedAt: Date?,
) {
    /**
     * Maps the type by uppercasing its wire value, so "collar" becomes COLLAR; valueOf throws
     * IllegalArgumentException if the API enum lacks that name.
     */
    fun toDevice(): Device {
        return Device(
            id = id,
            code = code,
            type = app.api.model.DeviceType.valueOf(type.value.uppercase()),
            name = name,
            linkedAt = linkedAt,
        )
    }
}
