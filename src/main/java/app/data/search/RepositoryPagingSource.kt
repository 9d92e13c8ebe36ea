/*
 * Adapts a DogListRepository to PaginatedUseCase by returning it as the Tag page loader, with no
 * extra logic.
 */
package app.data.search

import app.content.Tag
import app.pagination.PageLoader
import app.pagination.PaginatedUseCase

class RepositoryPagingSource(private val repository: DogListRepository) : PaginatedUseCase<Tag>() {
    override fun createDataSource(): PageLoader<Tag> {
        return repository
    }
}
