/*
 * Gson model of a paged response: the items and the pagination block both sit under "data", and
 * the pagination block gives the current page, the page size and the total page count from
 * snake_case keys.
 */
package app.pagination2

import com.google.gson.annotations.SerializedName

data class RemotePaginatedList<T>(
    @SerializedName("data")
    val data: Data<T>
) {
    data class Data<T>(
        @SerializedName("pagination")
        val pagination: Pagination,
        @SerializedName("items")
        val items: List<T>
    )

    data class Pagination(
        @SerializedName("current_page")
        val page: Int,
        @SerializedName("page_size")
        val pageSize: Int,
        @SerializedName("total_pages")
        val pageCount: Int
    )
}
