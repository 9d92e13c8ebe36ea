/*
 * Loads pages in order from a fresh data source per call, tracking position so fetchNextPage
 * returns null after the last page until reset.
 */
package app.pagination

abstract class PaginatedUseCase<T> {
    protected abstract fun createDataSource(): PageLoader<T>
    protected var currentPage: Int? = null
    private var nextPage: Int? = null

    fun reset() {
        currentPage = null
        nextPage = null
    }

    suspend fun fetchNextPage(params: Map<String, Any?>?): List<T>? =
        if (currentPage == null || nextPage != null) {
            createDataSource().loadPage((currentPage ?: -1) + 1, params).let {
                with(it.pagination) {
                    currentPage = page
                    // With pageCount 3, page 2 gives nextPage null, so the next call returns null.
                    nextPage = if (page + 1 < pageCount) page + 1 else null
                    it.items
                }
            }
        } else {
            null
        }

    open suspend fun fetchNextPage(): List<T>? = fetchNextPage(null)

}
