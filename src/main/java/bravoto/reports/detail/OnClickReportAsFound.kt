/*
 * Opens ReportAsFoundFragment for the loaded report, passing the config route, the report id and a
 * null report. It returns without navigating before a report has loaded.
 */
package bravoto.reports.detail

import androidx.core.os.bundleOf
import app.reports.ReportAsFoundFragment
import app.util.navigateToFragmentWithDefaults

fun BravoToReportDetailsViewModel.onClickReportAsFound() {
    val report = reportLiveData.value?.report ?: return
    navigationChannel.navigateToFragmentWithDefaults(
        fragment = ReportAsFoundFragment::class,
        args = bundleOf(
            "route" to config.routeName,
            "report" to null,
            "report_id" to report.id
        )
    )
}
