/*
 * Serves paged Tag lists from OwnershipHttpApi.getTags for the TreatmentPageRepository contract.
 * It converts the server's pagination metadata and each item into a PageResult.
 */
package app.dogs.data

import app.api.model.Tag
import app.di.factory2.TreatmentPageRepository
import app.pagination.PageResult
import app.pagination.Pagination
import com.beltarex.bravoto.dogs.data.OwnershipHttpApi

class TagsRepositoryImpl(
    private val api: OwnershipHttpApi

) : TreatmentPageRepository {

    /**
     * The filters argument is ignored, so only the page number reaches the request.
     */
    override suspend fun loadPage(page: Int, filters: Map<String, Any?>?): PageResult<Tag> {
        val response = api.getTags(page)
        val meta = response.data.pagination

        return PageResult(
            pagination = Pagination(
                page = meta.page,
                pageSize = meta.pageSize,
                pageCount = meta.pageCount
            ),
            items = response.data.items.map { it.toModel() }
        )
    }

}
