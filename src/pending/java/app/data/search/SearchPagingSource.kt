package app.data.search

import androidx.appcompat.widget.v_2
import app.data.model.SearchResult
import app.pagination.PageLoader
import app.pagination.PaginatedUseCase

class SearchPagingSource(private val repository: SearchRepository) : PaginatedUseCase<SearchResult>() {

    // Holds the current search text (r) and tag filter (s)
    private val filterState = v_2(8)

    override suspend fun fetchNextPage(): FetchResult<SearchResult> {
        val params = mutableMapOf<String, Any>()
        filterState.r?.let { params["search_text"] = it }
        filterState.s?.let { params["tags"] = it }
        // Only filters that are set become params; with neither set, null is passed rather than an
        // empty map.
        return fetchNextPage(params.takeIf { it.isNotEmpty() })
    }

    override fun createDataSource(): PageLoader<SearchResult> {
        return repository
    }
}
