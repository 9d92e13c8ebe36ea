/*
 * Device kinds whose value HttpDevice uppercases to find the matching API DeviceType constant.
 */
package app.http.model

import com.google.gson.annotations.SerializedName

enum class DeviceType(val value: String) {
    @SerializedName("collar")
    COLLAR("collar"),
    @SerializedName("harness")
    HARNESS("harness"),
}
