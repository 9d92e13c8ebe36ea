/*
 * Unwraps a link from a JSON "data" envelope and returns it as an Android Uri.
 */
package app.http.model

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class StructuredHttpLink(
    @SerializedName("data")
    private var data: HttpLink
) {

    fun toUri(): Uri = data.toUri()
}
