package app.list.presentation

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.presentation.util.BravoToAnalytics
import content.ContentItem
import app.contentdetail.ContentDetailFragment
import filtermodel.FiltersBundle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.navigateToFragmentWithDefaults
import app.pagination.PaginatedUseCase
import app.pagination.PaginatedViewModel
import app.data.search.SearchPagingSource
import settings.ListConfig
import state.ContentItemState
import app.dispatch.ListItem

class BravoToListViewModel(
    internal val getContents: SearchPagingSource,
    internal val bravotoAnalytics: BravoToAnalytics,
    private val config: ListConfig
): PaginatedViewModel<ContentItem>() {
    private var searchJob: Job? = null
    val searchEnabled = config.searchEnabled

    /**
     * This is the same instance as getContents, so changes to its filterState apply to the paging
     * source.
     */
    override val contentSource: PaginatedUseCase<ContentItem> = getContents

    @JvmField
    val errorMessage = MutableLiveData<String>()

    /**
     * The filters screen receives this bundle, and the fragment's onStart copies its chipStyles
     * into the paging filter state.
     */
    internal val filters: FiltersBundle = FiltersBundle()

    override val itemMapper: (content: ContentItem) -> ListItem = {
        ContentItemState(it, config.itemConfig)
    }
    override fun initialize() {
        super.initialize()
        bravotoAnalytics.trackListLoaded()
    }

    fun openContent(item: ContentItem) {
        bravotoAnalytics.trackContentSelected(item.id, item.kind)
        navigationChannel.navigateToFragmentWithDefaults(
            ContentDetailFragment::class,
            bundleOf(
                "route" to config.routeName,
                "content" to item,
                "content_id" to null
            )
        )
    }

    fun onSearchTextChanged(text: String?) {
        // Cancelling the pending job restarts the 300 ms wait, so only the last text within that
        // window runs a query.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Debounce typing before querying
            delay(300L)
            getContents.run {
                // Queries of two characters or fewer clear the search
                val query = text?.let { string ->
                    if(string.length > 2) {
                        string
                    } else {
                        null
                    }
                }
                // Does nothing when both the new and the active query are null. For example,
                // typing "ab" with no active search causes no reload.
                if(query != null || filterState.query != null) {
                    filterState.query = query
                    reset()
                    this@BravoToListViewModel.refresh()
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Also stops a search that is still waiting on its delay.
        searchJob?.cancel()
    }
}
