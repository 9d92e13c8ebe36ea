package app.refresh

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Requests to show the start screen again; MainActivity collects them.
 */
object RefreshChannels {
    val refreshRequests = MutableSharedFlow<Boolean>()
}
