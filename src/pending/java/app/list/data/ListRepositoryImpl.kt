package app.list.data

import app.content.ChipStyle
import app.content.Content
import app.data.search.SearchRepository
import app.list.config.ListConfig
import app.pagination.PageResult
import app.pagination.Pagination

class ListRepositoryImpl(
    private val config: ListConfig,
    private val httpApi: ListHttpApi
): SearchRepository {
    override suspend fun getPage(page: Int, filters: Map<String, *>?): PageResult<Content> {
        // A null map or a missing key yields null. A value of another type throws
        // ClassCastException.
        val query = filters?.get("search_text") as String?
        val tags = (filters?.get("tags") as List<ChipStyle>?)?.map { it.id }
        // listId scopes every request to the configured list. page is passed through unchanged.
        val resp = httpApi.getContents(config.listId, page, query, tags)
        return PageResult(
            resp.data.pageCount.let { Pagination(it.currentPage, it.lastPage, it.total) },
            resp.data.items.map { it.content }
        )
    }

    override suspend fun getContent(query: String): Content {
        return httpApi.getContent(config.listId, query).content
    }
}
