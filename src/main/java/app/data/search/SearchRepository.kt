package app.data.search

import app.content.Content
import app.pagination.PageLoader

interface SearchRepository : PageLoader<Content> {
    /**
     * Loads one content by its id, separate from the inherited paged loading.
     */
    suspend fun getContent(query: String): Content
}
