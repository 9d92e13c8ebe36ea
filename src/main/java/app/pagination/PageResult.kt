/*
 * Pairs one page of items with the pagination data describing it.
 */
package app.pagination

class PageResult<T>(val pagination: Pagination, val items: List<T>)
