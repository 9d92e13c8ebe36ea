package app.list.data

import app.content.ChipStyle
import app.data.search.DogListRepository
import app.pagination.PageResult
import app.pagination.Pagination

class TagsRepositoryImpl(
    private val httpApi: ListHttpApi
): DogListRepository{

    /**
     * filters is ignored; tags are fetched by page number alone.
     */
    override suspend fun getPage(page: Int, filters: Map<String, *>?): PageResult<ChipStyle> {
        val search = httpApi.getTags(page)
        // Same paging mapping as list contents, with each item reduced to its chipStyle.
        return PageResult(
            search.data.pageCount.let { Pagination(it.currentPage, it.lastPage, it.total) },
            search.data.items.map { it.chipStyle }
        )
    }
}
