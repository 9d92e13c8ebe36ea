/*
 * Pages through tags from the HTTP API and turns the response's paging data into a Pagination.
 */
package app.list.data

import app.content.Tag
import app.data.search.DogListRepository
import app.pagination.PageResult
import app.pagination.Pagination
import com.beltarex.bravoto.list.data.ListHttpApi

class TagsRepositoryImpl(
    private val httpApi: ListHttpApi
): DogListRepository{

    /**
     * filters is never read, so only page reaches the API.
     */
    override suspend fun loadPage(page: Int, filters: Map<String, Any?>?): PageResult<Tag> {
        val search = httpApi.getTags(page)
        // Same paging mapping as list contents; the items are the tags themselves.
        return PageResult(
            search.data.pagination.let { Pagination(it.page, it.pageSize, it.pageCount) },
            search.data.items
        )
    }
}
