package app.http.model

import android.net.Uri
import be.b_2

data class StructuredHttpLink(
    @b_2("data")
    private var data: HttpLink
) {

    /**
     * Only unwraps data; building the Uri is left to HttpLink.toUri.
     */
    fun toUri(): Uri = data.toUri()
}
