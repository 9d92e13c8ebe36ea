/*
 * Gson-mapped body carrying only a name string under the key name.
 */
package app.http.model

import com.google.gson.annotations.SerializedName

data class HttpLinkDevice(
    @SerializedName("name")
    val name: String,
)
