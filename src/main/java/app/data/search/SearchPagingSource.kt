/*
 * Pages Content from a SearchRepository, rebuilding request parameters from the mutable filter
 * state before each page fetch.
 */
package app.data.search

import app.content.Content
import app.pagination.PageLoader
import app.pagination.PaginatedUseCase

class SearchPagingSource(private val repository: SearchRepository) : PaginatedUseCase<Content>() {

    // Holds the current search text (query) and tag filter (chipStyles)
    val filterState = SearchFilterState()

    override suspend fun fetchNextPage(): List<Content>? {
        val params = mutableMapOf<String, Any>()
        filterState.query?.let { params["search_text"] = it }
        filterState.chipStyles?.let { params["tags"] = it }
        // With no query and no tags, null is passed instead of an empty map; a query "rex" alone
        // gives {search_text=rex}.
        return fetchNextPage(params.takeIf { it.isNotEmpty() })
    }

    override fun createDataSource(): PageLoader<Content> {
        return repository
    }
}
