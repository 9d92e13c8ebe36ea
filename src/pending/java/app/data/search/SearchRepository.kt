package app.data.search

import app.data.model.SearchResult
import app.pagination.PageLoader

interface SearchRepository : PageLoader<SearchResult> {
    /**
     * One-shot search by text, separate from the inherited paged loading.
     */
    suspend fun searchByQuery(text: String): SearchResult
}
