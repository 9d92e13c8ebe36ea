/*
 * Pages Tag items straight from TreatmentPageRepository, overriding only the data source.
 */
package app.di.factory2

import app.api.model.Tag
import app.pagination.PageLoader
import app.pagination.PaginatedUseCase

class TreatmentsPagingSource(private val repository: TreatmentPageRepository) : PaginatedUseCase<Tag>() {
    override fun createDataSource(): PageLoader<Tag> {
        return repository
    }
}
