package app.pagination

/**
 * Takes a page number and returns a page of results.
 */
interface PageLoader<T> {

    /**
     * @param page the page to fetch.
     * @param arguments extra arguments for the request
     * @return page of requested results
     */
    suspend fun loadPage(page: Int, arguments: Map<String, Any?>?): PageResult<T>
}
