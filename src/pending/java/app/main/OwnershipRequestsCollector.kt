package app.main

import app.dogs.detail.ContentRouteFragment
import app.util.navigateToFragmentWithDefaults
import com.beltarex.bravoto.presentation.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import bravoto.reports.detail.ReportsChannels

class OwnershipRequestsCollector(private val activity: MainActivity) {
    /**
     * Suspends for as long as collection runs; each emitted string opens ContentRouteFragment.
     */
    suspend fun collect() {
        ReportsChannels.ownershipRequests.collect(OwnershipsNavigator(activity))
    }

    private class OwnershipsNavigator(private val activity: MainActivity) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // The emitted string becomes spec, paired with the fixed "ownerships" message.
            navigateToFragmentWithDefaults(
                activity.getNavigationChannel(),
                fragment = ContentRouteFragment::class,
                args = ContentRouteFragment.newArguments(
                    message = "ownerships",
                    spec = value,
                )
            )
        }
    }
}
