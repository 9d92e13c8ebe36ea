/*
 * Loads pages of content for the configured route from the HTTP API, taking an optional search
 * text and tag list from the filter map. It also fetches a single content item by query.
 */
package app.list.data

import app.content.Tag
import app.content.Content
import app.data.search.SearchRepository
import app.pagination.PageResult
import app.pagination.Pagination
import com.beltarex.bravoto.list.data.ListHttpApi
import routes.RouteConfig

class ListRepositoryImpl(
    private val config: RouteConfig,
    private val httpApi: ListHttpApi
): SearchRepository {
    override suspend fun loadPage(page: Int, filters: Map<String, Any?>?): PageResult<Content> {
        // Missing filters or missing keys give a null query and null tags, and tags reach the API
        // as ids only.
        val query = filters?.get("search_text") as String?
        val tags = (filters?.get("tags") as List<Tag>?)?.map { it.id }
        // routeName scopes every request to the configured list. page is passed through unchanged.
        val resp = httpApi.getContents(config.routeName, page, query, tags)
        return PageResult(
            resp.data.pagination.let { Pagination(it.page, it.pageSize, it.pageCount) },
            resp.data.items.map { it.content }
        )
    }

    override suspend fun getContent(query: String): Content {
        return httpApi.getContent(config.routeName, query).content
    }
}
