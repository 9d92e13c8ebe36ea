package filters.presentation

import androidx.lifecycle.MutableLiveData
import app.data.search.RepositoryPagingSource
import app.dispatch.ListItem
import app.pagination.PaginatedUseCase
import app.pagination.PaginatedViewModel

class FiltersViewModel(getTags: RepositoryPagingSource) : PaginatedViewModel<ChipStyle>() {
    internal lateinit var filters: FiltersBundle
    private val tagSource: PaginatedUseCase<ChipStyle> = getTags
    /**
     * An item starts checked only if its tag is in the incoming bundle; null tags check nothing.
     */
    private val itemMapper: (ChipStyle) -> ListItem = {
        FilterItem(it, filters.tags?.contains(it) ?: false)
    }
    val hasChanges = MutableLiveData<Boolean>()

    override fun getPageSource() = tagSource
    override fun getItemMapper() = itemMapper
    fun isChanged() : Boolean {
        val changes = getItems().filterIsInstance<FilterItem>().filter { it.checked.value == true }.map { it.tag }
        // An empty selection against null tags counts as unchanged. Otherwise the list comparison
        // is order-sensitive.
        return (changes.isNotEmpty() || filters.tags != null) && changes != filters.tags
    }
}
