package app.data.search

import app.data.model.ChipStyle
import app.pagination.PageLoader
import app.pagination.PaginatedUseCase

class RepositoryPagingSource(private val repository: DogListRepository) : PaginatedUseCase<ChipStyle>() {
    /**
     * Pages are loaded by the repository itself; fetchNextPage keeps the base behaviour.
     */
    override fun createDataSource(): PageLoader<ChipStyle> {
        return repository
    }
}
