/*
 * Backs a paged list of dog ownerships: the base pagination class pulls pages from the injected
 * paging source, and each Ownership becomes a DogListItemUi built with the configured layout.
 * Initialization records a screen view, and a share click logs the dog and opens
 * ContentRouteFragment for that ownership.
 */
package app.dogs.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.model.Ownership
import app.di.factory2.OwnershipsListPagingSource
import app.dispatch.ListItem
import app.dogs.detail.ContentRouteFragment
import app.pagination.PaginatedUseCase
import app.pagination.PaginatedViewModel
import app.analytics.AnalyticsTracker
import app.util.navigateToFragmentWithDefaults
import app.viewstate.SavedItems
import dorlanix.DogEvent
import dorlanix.DogListItemUi
import routes.RouteConfig

class DogListViewModel(
    private val getOwnershipsUseCase: OwnershipsListPagingSource,
    private val bravotoAnalytics: AnalyticsTracker,
    private val config: RouteConfig
) : PaginatedViewModel<Ownership>() {

    val ownershipsSource get() = getOwnershipsUseCase
    override val itemMapper: (Ownership) -> ListItem = {ownership : Ownership -> DogListItemUi(ownership, config.listItemViewLayout) }

    val shareLauncher = SavedItems()

    val navigationEvents = MutableLiveData<DogEvent>()

    private val loading2 = MutableLiveData(false)

    override fun initialize() {
        super.initialize()
        // The screen view is recorded only after the base class has finished its own setup.
        bravotoAnalytics.trackScreenView()
    }

    override val pageSource: PaginatedUseCase<Ownership>
        get() = ownershipsSource

    fun onItemShareClick(item: Ownership) {
        val dog = item.dog
        bravotoAnalytics.trackDogShare(dog.id, dog.name)
        // The arguments carry the route name from config and the ownership id, not the dog id;
        // navigation goes through the inherited navigationChannel.
        navigateToFragmentWithDefaults(
            channel = navigationChannel,
            fragment = ContentRouteFragment::class,
            args = ContentRouteFragment.buildArguments(config.routeName, item.id)
        )
    }

    override fun onCleared() {
        super.onCleared()
    }

}
