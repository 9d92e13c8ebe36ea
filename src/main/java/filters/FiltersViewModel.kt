/*
 * Pages tags from the injected source and maps each one to a TagItem, preselected when the saved
 * filters contain it. It also reports whether the current selection differs from the saved one.
 */
package filters

import androidx.lifecycle.MutableLiveData
import app.api.model.Tag
import app.di.factory2.TreatmentsPagingSource
import app.dispatch.ListItem
import app.pagination.PaginatedUseCase
import app.pagination.PaginatedViewModel
import app.viewstate.SavedItems
import app.filters.tags.TagItem

class FiltersViewModel(getTags: TreatmentsPagingSource) : PaginatedViewModel<Tag>() {

    lateinit var filters: SavedItems

    private val tagSource: PaginatedUseCase<Tag> = getTags

    private val itemFactory: (Tag) -> ListItem = { tag -> TagItem(tag, filters.items.orEmpty().contains(tag)) }

    override val pageSource: PaginatedUseCase<Tag>
        get() = tagSource

    override val itemMapper: (Tag) -> ListItem
        get() = itemFactory

    fun hasActiveFilters(): Boolean {
        val activeFilters = items
            .filterIsInstance<TagItem>()
            .filter { it.selected.value ?: false }
            .map { it.filter }
        // Saved null with nothing selected gives false; saved null with one tag selected gives
        // true.
        return (activeFilters.isNotEmpty() || filters.items != null) && activeFilters != filters.items
    }

    /**
     * Holds no value until a caller assigns the result of hasActiveFilters().
     */
    val hasActiveFilters = MutableLiveData<Boolean>()
}
