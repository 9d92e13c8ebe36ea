/*
 * Wraps one link string, which toUri hands to Uri.parse without validating it.
 */
package app.http.model

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class HttpLink(
    @SerializedName("link")
    val link: String,
) {
    fun toUri(): Uri {
        return Uri.parse(link)
    }
}
