/*
 * Paging position: the current page, the page size and the page count.
 */
package app.pagination

data class Pagination(val page: Int, val pageSize: Int, val pageCount: Int)
