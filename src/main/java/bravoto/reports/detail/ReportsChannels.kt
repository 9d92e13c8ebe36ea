package bravoto.reports.detail

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Requests to open a report's detail screen or an ownership screen; MainActivity collects them.
 */
object ReportsChannels {
    val detailRequests = MutableSharedFlow<String>()
    val ownershipRequests = MutableSharedFlow<String>()
}
