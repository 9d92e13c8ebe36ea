package bravoto.reports.detail

import androidx.core.os.bundleOf
import app.util.navigateToFragmentWithDefaults
import reports.found.ReportFoundFragment

fun BravoToReportDetailsViewModel.onClickReportAsFound() {
    val report = reportLiveData.value?.report ?: return
    navigateToFragmentWithDefaults(
        navigationChannel = navigationChannel,
        fragment = ReportFoundFragment::class,
        data = bundleOf(
            "route" to config.routeName,
            "report" to null,
            "report_id" to report.id
        )
    )
}
