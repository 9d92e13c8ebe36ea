/*
 * Collects dog ids from ReportFoundChannels.reportIdBuffer and, for each one, asks the activity's
 * navigation channel to open ContentRouteFragment with arguments built for that id. A private
 * FlowCollector holds the activity and does the navigation for each value, while collect stays
 * suspended for as long as the flow is being collected.
 */
package app.main

import app.dogs.detail.ContentRouteFragment
import app.util.navigateToFragmentWithDefaults
import com.beltarex.bravoto.presentation.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import app.dogs.report.ReportFoundChannels

class OwnershipRequestsCollector(private val activity: MainActivity) {
    suspend fun collect() {
        // Values are handled one at a time, in order; the next is not taken until emit returns.
        ReportFoundChannels.reportIdBuffer.collect(OwnershipsNavigator(activity))
    }

    private class OwnershipsNavigator(private val activity: MainActivity) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // The emitted string is the scanned dog's id, shown on the fixed "ownerships" route.
            navigateToFragmentWithDefaults(
                activity.getNavigationChannel(),
                fragment = ContentRouteFragment::class,
                args = ContentRouteFragment.buildArguments(
                    routeName = "ownerships",
                    dogId = value,
                )
            )
        }
    }
}
