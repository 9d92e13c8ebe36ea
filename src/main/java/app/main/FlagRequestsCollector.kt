/*
 * Listens on the shared refresh-request flow and shows the activity's start fragment with a null
 * argument for each value, ignoring the Boolean itself.
 */
package app.main

import app.refresh.RefreshChannels
import com.beltarex.bravoto.presentation.MainActivity
import kotlinx.coroutines.flow.FlowCollector

class FlagRequestsCollector(private val activity: MainActivity) {
    suspend fun collect() {
        RefreshChannels.refreshRequests.collect(RefreshHandler(activity))
    }

    private class RefreshHandler(private val activity: MainActivity) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            activity.showStartFragment(null)
        }
    }
}
