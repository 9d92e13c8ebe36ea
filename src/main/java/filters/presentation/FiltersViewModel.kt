package filters.presentation

import androidx.lifecycle.MutableLiveData
import app.content.Tag
import app.data.search.RepositoryPagingSource
import app.dispatch.ListItem
import app.pagination.PaginatedUseCase
import app.pagination.PaginatedViewModel
import app.state.FiltersBundle

class FiltersViewModel(getTags: RepositoryPagingSource) : PaginatedViewModel<Tag>() {
    lateinit var filters: FiltersBundle
    override val pageSource: PaginatedUseCase<Tag> = getTags
    /**
     * An item starts checked only if its tag is in the incoming bundle; null items check nothing.
     */
    override val itemMapper: (Tag) -> ListItem = {
        FilterItem(it, filters.items?.contains(it) ?: false)
    }
    val hasChanges = MutableLiveData<Boolean>()

    fun isChanged() : Boolean {
        val changes = items.filterIsInstance<FilterItem>().filter { it.checked.value == true }.map { it.tag }
        // An empty selection against null items counts as unchanged. Otherwise the list comparison
        // is order-sensitive.
        return (changes.isNotEmpty() || filters.items != null) && changes != filters.items
    }
}
