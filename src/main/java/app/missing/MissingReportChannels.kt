package app.missing

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Requests to open a missing-report details screen; MainActivity collects them.
 */
object MissingReportChannels {
    val requests = MutableSharedFlow<String>()
}
