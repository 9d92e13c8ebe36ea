/*
 * Turns each string from the report event flow into navigation to ReportMissingDetailsFragment
 * over the activity's navigation channel.
 */
package app.main

import app.util.navigateToFragmentWithDefaults
import com.beltarex.bravoto.presentation.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import bravoto.reports.detail.ReportMissingDetailsFragment
import dogs.missing.ReportEvents

class NavigationRequestsCollector(private val activity: MainActivity) {
    suspend fun collect() {
        ReportEvents.events.collect(ReportsNavigator(activity))
    }

    private class ReportsNavigator(private val activity: MainActivity) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // The string is passed to newArguments together with the fixed "reports" route, so
            // "abc" gives arguments built from ("reports", "abc").
            navigateToFragmentWithDefaults(
                activity.getNavigationChannel(),
                ReportMissingDetailsFragment::class,
                ReportMissingDetailsFragment.newArguments("reports", value)
            )
        }
    }
}
