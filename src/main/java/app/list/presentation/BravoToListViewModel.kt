/*
 * Drives the paged content list: pages come from the search paging source, and each Content is
 * wrapped in a ContentItemState using the route's configured layout. Selecting an item logs it and
 * navigates to the detail screen with the route name and the content object.
 */
package app.list.presentation

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.content.Content
import app.contentdetail.ContentDetailFragment
import app.state.FiltersBundle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.navigateToFragmentWithDefaults
import app.pagination.PaginatedUseCase
import app.pagination.PaginatedViewModel
import app.data.search.SearchPagingSource
import routes.RouteConfig
import state.ContentItemState
import app.dispatch.ListItem

class BravoToListViewModel(
    internal val getContents: SearchPagingSource,
    internal val bravotoAnalytics: AnalyticsTracker,
    private val config: RouteConfig
): PaginatedViewModel<Content>() {
    private var searchJob: Job? = null
    /**
     * Exposed for binding; taken once from the route config.
     */
    val searchEnabled = config.searchBarEnabled

    override val pageSource: PaginatedUseCase<Content> = getContents

    /**
     * The search field's text (two-way bound); the fragment observes it to run the debounced search.
     */
    @JvmField
    val searchText = MutableLiveData<String>()

    /**
     * The filters screen receives this bundle, and the fragment's onStart copies its items into
     * the paging filter state's chipStyles.
     */
    internal val filters: FiltersBundle = FiltersBundle()

    override val itemMapper: (content: Content) -> ListItem = {
        ContentItemState(it, config.listItemViewLayout)
    }
    /**
     * Logs the list view each time initialize runs, after the base setup.
     */
    override fun initialize() {
        super.initialize()
        bravotoAnalytics.logViewContentsList()
    }

    fun openContent(item: Content) {
        bravotoAnalytics.logSelectContent(item.id, item.title)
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
        // Cancelling first keeps at most one search job alive, so a newer text supersedes an older
        // search; onCleared cancels the last one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(block = SearchTextChangedJob(this, text))
    }

    override fun onCleared() {
        super.onCleared()
        searchJob?.cancel()
    }
}
