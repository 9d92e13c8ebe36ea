/*
 * Gson-mapped body that carries an ownership role and a token under the JSON keys role and token.
 */
package app.http.model

import com.google.gson.annotations.SerializedName

data class AcceptDogRequest(
    @SerializedName("role")
    val role: OwnershipRole,
    @SerializedName("token")
    val token: String,
)
