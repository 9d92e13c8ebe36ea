/*
 * Collects report ids from ReportFoundChannels.reportIdChannel and opens ReportDetailsFragment for
 * each one through the activity's navigation channel. The private collector builds a bundle with a
 * fixed route, so the id "42" yields route=reports and report_id=42.
 */
package app.main

import app.util.navigateToFragmentWithDefaults
import androidx.core.os.bundleOf
import com.beltarex.bravoto.presentation.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import bravoto.reports.detail.ReportDetailsFragment
import app.dogs.report.ReportFoundChannels

class ReportRequestsCollector(private val activity: MainActivity) {
    suspend fun collect() {
        ReportFoundChannels.reportIdChannel.collect(ReportDetailNavigator(activity))
    }

    private class ReportDetailNavigator(private val activity: MainActivity) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Passed under the keys ReportDetailsFragment reads.
            navigateToFragmentWithDefaults(
                activity.getNavigationChannel(),
                ReportDetailsFragment::class,
                bundleOf("route" to "reports", "report_id" to value)
            )
        }
    }
}
