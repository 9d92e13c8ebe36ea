/*
 * Pages ownerships straight from OwnershipRepository. Each fetch sends the values of filters.roles
 * under the custody_roles key. The filters field must be set before the first fetch.
 */
package app.di.factory2

import app.api.model.Ownership
import app.pagination.PageLoader
import app.pagination.PaginatedUseCase
import java.util.Collections

class OwnershipsListPagingSource(private val repository: OwnershipRepository) : PaginatedUseCase<Ownership>() {
    lateinit var filters: OwnershipsListFilters

    override suspend fun fetchNextPage(): List<Ownership>? {
        return fetchNextPage(Collections.singletonMap("custody_roles", filters.roles.map { it.value }))
    }

    override fun createDataSource(): PageLoader<Ownership> {
        return repository
    }
}
