/*
 * Pages one dog's ownerships from OwnershipRepository. Each fetch sends all=true, the dog id as
 * dog_id, and the role values as custody_roles. The filters field must be set before fetching.
 */
package app.di.factory2

import app.api.model.Ownership
import app.pagination.PageLoader
import app.pagination.PaginatedUseCase

class OwnershipsPagingSource(private val repository: OwnershipRepository) : PaginatedUseCase<Ownership>() {
    lateinit var filters: OwnershipsFilters

    override suspend fun fetchNextPage(): List<Ownership>? =
            fetchNextPage(hashMapOf(
                    Pair("all", true),
                    Pair("dog_id", filters.dogId),
                    Pair("custody_roles", filters.roles.map { it.value })))

    override fun createDataSource(): PageLoader<Ownership> {
        return repository
    }
}
